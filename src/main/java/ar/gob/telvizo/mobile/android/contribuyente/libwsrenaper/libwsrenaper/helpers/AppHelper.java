package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;

/**
 * Helper para obtener valores de la app
 */

public class AppHelper{
    /**
     * Obtiene la versión del aplicativo
     * @param context Contexto de la app
     * @return Versión del aplicativo
     */
    public static String getAppVersion(Context context){
        try {
            String appVersionName = getVersionName(context);
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return appVersionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "N/A";
        }
    }

    /**
     * Obtiene el código de versión del aplicativo
     * @param context  Contexto de la app
     * @return Código de versión del aplicativo
     */
    public static int getAppVersionCode(Context context){
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Obtiene el nombre de la versión de la app
     * @param context  Contexto de la app
     * @return Nombre de la versión
     */
    public static String getVersionName(Context context){
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Obtiene la cadena del custom del user agent para el aplicativo
     * @param context Contexto de la app
     * @return String con el formato del user agent para el aplicativo
     */
    public static String getAppUserAgent(Context context) {
        String packageName = "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip";
        String version = "1.0.0";

        if(context != null){
            if(context.getPackageName() != null)
                packageName = context.getPackageName();

            if(AppHelper.getVersionName(context) != null)
                version = AppHelper.getVersionName(context);
        }

        String appUserAgent = " /AFIP/Android/" + packageName + "/" + version;
        return appUserAgent;
    }

    /**
     * Obtiene el user agent incluyendo el aplicativo
     * @param webView WebView del aplicativo
     * @param context Contexto de la aplicación
     * @return Cadena con el user agent para pasar al request
     */
    public static String getWebUserAgent(WebView webView, Context context) {
        //Agregamos al user agent de la vista web el user agent del aplicativo
        String userAgent = webView.getSettings().getUserAgentString() + getAppUserAgent(context);
        return userAgent;
    }
    /**
     * Obtiene el user agent para el browser Mozilla
     * @param webView WebView del aplicativo
     * @param context Contexto de la aplicación
     * @return Cadena con el user agent para el browser
     */
    public static String getMozillaUserAgent(WebView webView, Context context){
        //Obtenemos el user agent de la vista web y de ahi removemos el user agent agregado a las request de volley para trabajo con WebView
        String userAgent = webView.getSettings().getUserAgentString();
        userAgent = userAgent.replace(getAppUserAgent(context), "");//Quitamos el user agent del aplicativo;
        return userAgent;
    }
}
