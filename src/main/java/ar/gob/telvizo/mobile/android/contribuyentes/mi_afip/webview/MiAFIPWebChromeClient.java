/*
 * Lets a WebView file input open the system content picker. onShowFileChooser keeps the page's
 * callback in mUploadMessage and starts a chooser for any openable type from the WebView's hosting
 * Activity, using request code FILECHOOSER_RESULTCODE.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MiAFIPWebChromeClient extends WebChromeClient {
    private final static int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri[]> mUploadMessage;
    private Activity mActivity;

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier chooser is first completed with null, because
        // the WebView waits for an answer on each callback it hands out.
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = filePathCallback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        if (webView.getContext() instanceof Activity) {
            mActivity = (Activity) webView.getContext();
        }
        // mActivity keeps its value from an earlier call when the current context is not an
        // Activity. If no Activity is known, the request is answered with null at once, and
        // returning true still tells the WebView that the chooser was handled.
        if (mActivity == null) {
            mUploadMessage = null;
            filePathCallback.onReceiveValue(null);
            return true;
        }
        mActivity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        return true;
    }
}
