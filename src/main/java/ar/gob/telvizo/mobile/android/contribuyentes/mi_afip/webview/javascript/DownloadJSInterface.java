/*
 * Bridges a page running in a WebView to native PDF viewing. getDownloadScript produces JavaScript
 * that fetches a URL with the page's cookies, reads the body as a data URL, and reports to
 * window.AndroidListener through openDocument or jsError, the two methods exposed here with
 * @JavascriptInterface. openDocument decodes the Base64 payload and writes it to a timestamped
 * file under the app's files directory in tmp. It then starts PDFPagerViewActivity with the file
 * path, mTitle and a file provider authority.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview.javascript;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;

import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.PDFPagerViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

/**
 * Interface asociada al javascript que descarga el pdf para poder abrir
 * el archivo descargado en la aplicacion
 */
public class DownloadJSInterface {
    private static String TAG = "DownloadJSInterface";
    Context mContext;
    /**
     * This is read when openDocument starts the viewer, so setTitle only affects documents opened
     * afterwards.
     */
    String mTitle;

    public DownloadJSInterface(Context context, String title) {
        mContext = context;
        mTitle = title;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * Backslashes must be escaped before quotes: it's becomes it\'s, whereas the reverse order
     * would double the quote's backslash and end the literal. A null url produces the literal text
     * 'null'.
     */
    public static String getDownloadScript(String url) {
        // La url va dentro de un literal de JavaScript entre comillas simples
        String safeUrl = url == null ? null : url.replace("\\", "\\\\").replace("'", "\\'");
        return "(async function download() {" +
                "const url = '" + safeUrl + "';" +
                "try {" +
                "  let res;" +
                "  try {" +
                "     res = await fetch(url, {" +
                "         credentials: \"include\"" +
                "     });" +
                " } catch (err) {" +
                "     window.AndroidListener.jsError(`fetch threw, error: ${err}, url: ${url}`);" +
                "     return;" +
                " } " +
                " if (!res.ok) {" +
                " window.AndroidListener.jsError(`Response status was not ok, status: ${res.status}, url: ${url}`);" +
                "     return;" +
                " } " +
                " var contentDisp = res.headers.get('content-disposition');" +
                "if (!contentDisp) {" +
                "    contentDisp = \"attachment\"" +
                "}" +
                "    filename = 'recibo.pdf'; " +
                "if (!filename) {" +
                "     const contentType = res.headers.get('content-type');" +
                "     if (contentType) {" +
                "         if (contentType.indexOf('application/json') === 0) {" +
                "             filename = 'unnamed.pdf';" +
                "         } else if (contentType.indexOf('image/tiff') === 0) {" +
                "             filename = 'unnamed.tiff';" +
                "         }" +
                "    }" +
                "} " +
                "if (!filename) {" +
                "    window.AndroidListener.jsError(`Could not determine filename from content-disposition nor content-type, content-dispositon: ${contentDispositon}, content-type: ${contentType}, url: ${url}`); " +
                "}" +
                " let data;" +
                "try {" +
                "     data = await res.blob(); " +
                "} catch (err) {" +
                "     window.AndroidListener.jsError(`res.blob() threw, error: ${err}, url: ${url}`);" +
                "     return; " +
                "} " +
                "const fr = new FileReader();" +
                "fr.onload = () => {" +
                "    window.AndroidListener.openDocument(`${filename};${fr.result}`)" +
                "};" +
                "fr.addEventListener('error', (err) => {" +
                "    window.AndroidListener.jsError(`FileReader threw, error: ${err}`); " +
                "});" +
                "fr.readAsDataURL(data);" +
                "} catch (err) { " +
                "    window.AndroidListener.jsError(`JSError while downloading document, url: ${url}, err: ${err}`)" +
                "  } " +
                "})();" +
                "  null;";
    }

    @JavascriptInterface
    public void jsError(String data) {
        Log.d(TAG, "jsError : " + data);
    }

    @JavascriptInterface
    public void openDocument(String data) {
        Log.d(TAG, "openDocument : " + data);
        // For recibo.pdf;data:application/pdf;base64,AAAA the split gives three parts, so
        // params[2] is base64,AAAA, and the comma split below leaves AAAA for the decoder. This
        // layout relies on the data URL carrying exactly one parameter between its semicolon and
        // its comma.
        String[] params = data.split(";");

        String content = params[2];

        content = content.split(",")[1];

        // Malformed Base64 throws IllegalArgumentException here, outside the try below, so this
        // method does not catch it.
        final byte[] binaryData = Base64.getDecoder().decode(content);

        try {
            File dir = new File(mContext.getFilesDir(), "tmp");
            File file;
            // The tmp directory is created on first use. If it can neither be found nor created,
            // the document is dropped without an error being logged.
            if (dir.exists() || dir.mkdir()) {
                // The millisecond timestamp keeps file names distinct across calls, and an
                // existing file with the same name is deleted before writing.
                String fileName = "downloaded" + System.currentTimeMillis() + ".pdf";
                file = new File(dir, fileName);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                return;
            }

            String filePath = file.getCanonicalPath();

            try (FileOutputStream stream = new FileOutputStream(filePath)) {
                stream.write(binaryData);
            }

            // The viewer receives a path rather than the bytes, along with the provider authority
            // it can use to share the file.
            Intent i = new Intent(mContext, PDFPagerViewActivity.class);
            i.putExtra("file_path", filePath);
            i.putExtra("title", mTitle);
            i.putExtra("file_provider", "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.provider");
            mContext.startActivity(i);

        } catch (Exception e) {
            Log.e(TAG, "openDocument failed", e);
        }
    }
}
