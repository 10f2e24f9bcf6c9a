/*
 * Reads the running package's name and version through the package manager and builds an agent
 * suffix from them. getVersionName falls back to null when the lookup fails, and getAppUserAgent
 * tests for that null to pick a default version. getWebUserAgent appends the suffix to a WebView's
 * agent string, and getMozillaUserAgent strips it back out. The strip works only when both calls
 * get contexts that yield the same package and version.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.helpers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class AppHelper {

    public static String getAppVersion(Context context) {

        String version;
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // A failed lookup yields the literal "N/A" instead of null, so the result can be shown
            // as is.
            version = "N/A";
        }
        return version;
    }

    public static int getAppVersionCode(Context context) {
        int version;
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException nnfe) {
            // A failed lookup returns -1 instead of throwing.
            version = -1;
        }
        return version;
    }

    public static String getVersionName(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException nnfe) {
            // The null here is what getAppUserAgent checks before it switches to its default
            // version.
            version = null;
        }
        return version;
    }
    //Devuelve el user agent para construir el WebKit
    public static String getAppUserAgent(Context context){
        String userAgent;
        String appPackage;
        String appVersion;

        // A null context skips every lookup and takes both defaults below.
        if (context != null) {
            if (context.getPackageName() != null) {
                appPackage = context.getPackageName();
            } else {
                appPackage = "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip";
            }

            if (getVersionName(context) != null) {
                appVersion = getVersionName(context);
            } else {
                appVersion = "1.0.0";
            }
        } else {
            appPackage = "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip";
            appVersion = "1.0.0";
        }

        // The leading space lets the suffix be appended directly to another agent string; for
        // package p and version 2.3 it ends in "/Android/p/2.3", and for a failed version lookup
        // in "/1.0.0".
        userAgent = " /AFIP/Android/" + appPackage + "/" + appVersion;


        return userAgent;
    }

    public static String getWebUserAgent(WebView webView, Context context) {
        WebSettings webSettings = webView.getSettings();
        // The WebView must be non-null, but a null context still gives the default suffix.
        return webSettings.getUserAgentString() + AppHelper.getAppUserAgent(context);
    }

    /**
     * Removes the app suffix from the WebView's current agent string. The suffix is matched as
     * literal text, and it only matches when the context gives the same package and
     * version that built it.
     */
    public static String getMozillaUserAgent(WebView webView, Context context) {
        WebSettings webSettings = webView.getSettings();
        String originalAgent = webSettings.getUserAgentString();
        // String.replace removes every occurrence of the suffix, and if none is found the agent
        // string comes back unchanged.
        originalAgent = originalAgent.replace(AppHelper.getAppUserAgent(context), "");
        return originalAgent;
    }


}
