package ar.gob.telvizo.mobile.android.library.liblogin.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebView;

public class AppUtils {

    /**
     * Sufijo de user agent de la app: " /AFIP/Android/&lt;paquete&gt;/&lt;versión&gt;". Sin contexto, o si
     * la versión no se puede leer, usa el paquete de la app y "1.0.0".
     */
    public static String getAppUserAgent(Context context) {
        String appName = "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip";
        String appVersion = "1.0.0";
        if (context != null) {
            appName = context.getPackageName();
            try {
                String versionName = context.getPackageManager().getPackageInfo(appName, 0).versionName;
                if (versionName != null) {
                    appVersion = versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return " /AFIP/Android/" + appName + "/" + appVersion;
    }

    /**
     * User agent del WebView con el sufijo de la app.
     */
    public static String getWebUserAgent(WebView webView, Context context) {
        return webView.getSettings().getUserAgentString() + getAppUserAgent(context);
    }
}
