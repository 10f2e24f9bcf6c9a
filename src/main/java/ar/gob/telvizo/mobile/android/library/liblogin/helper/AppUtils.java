package ar.gob.telvizo.mobile.android.library.liblogin.helper;

import android.content.Context;
import android.webkit.WebView;

public class AppUtils {

    /**
     * User agent del WebView con el sufijo de la app.
     */
    public static String getWebUserAgent(WebView webView, Context context) {
        return ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils.getWebUserAgent(webView, context);
    }
}
