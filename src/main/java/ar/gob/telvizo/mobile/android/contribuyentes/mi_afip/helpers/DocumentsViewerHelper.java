package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.app.Activity;
import android.content.Intent;

import ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.PDFPagerViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Opens documents that a web service page links to (such as a payment credential) in the app's PDF
 * viewer.
 */
public class DocumentsViewerHelper {

    /**
     * Result of viewCredencial: the Intent that opens the document, or null with an error (which
     * may be null too, for the general message). requiresLogin is true when the session has
     * expired and the sign-in page came back instead of the document.
     */
    public interface ViewCredencialDePagoInterface {
        void onTaskFinished(Intent credencialIntent, String error, boolean requiresLogin);
    }

    /**
     * Downloads the document at url through the application's request queue (the session's
     * cookies go with it), saves it under files/tmp and hands back an Intent for the PDF viewer
     * with the given title.
     */
    public static void viewCredencial(Activity activity, String url, String title, MiAFIPApplication application,
                                      ViewCredencialDePagoInterface listener) {
        Request<byte[]> request = new Request<byte[]>(Request.Method.GET, url,
                error -> listener.onTaskFinished(null, null, false)) {
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected void deliverResponse(byte[] data) {
                // The same sign of an expired session as the portal's answers: an HTML page.
                if (new String(data, StandardCharsets.ISO_8859_1).contains("<!DOCTYPE html>")) {
                    listener.onTaskFinished(null, null, true);
                    return;
                }
                File dir = new File(activity.getFilesDir(), "tmp");
                File file = new File(dir, "credencial" + System.currentTimeMillis() + ".pdf");
                try {
                    if (!dir.exists() && !dir.mkdir()) {
                        throw new IOException("No se pudo crear " + dir);
                    }
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        stream.write(data);
                    }
                } catch (IOException e) {
                    listener.onTaskFinished(null, null, false);
                    return;
                }
                Intent intent = new Intent(activity, PDFPagerViewActivity.class);
                intent.putExtra(PDFPagerViewActivity.FILE_PATH, file.getAbsolutePath());
                intent.putExtra(PDFPagerViewActivity.TITLE, title);
                intent.putExtra(PDFPagerViewActivity.FILE_PROVIDER, activity.getPackageName() + ".provider");
                listener.onTaskFinished(intent, null, false);
            }
        };
        application.getRequestQueue().add(request);
    }
}
