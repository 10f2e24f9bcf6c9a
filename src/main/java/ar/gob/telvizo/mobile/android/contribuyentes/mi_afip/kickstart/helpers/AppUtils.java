/*
 * Reads this app's own package metadata and builds user-agent strings from it. Version lookups ask
 * the PackageManager for the app's own package and, if it cannot be found, report the exception to
 * Firebase and fall back to a sentinel value. getAppUserAgent builds a suffix that getWebUserAgent
 * appends to a WebView's agent and getMozillaUserAgent strips from it again.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.webkit.WebView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;

public class AppUtils {



    public static String getAppVersion(Context context) {
        String version = "N/A";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
            // Non-production builds get the version code and a marker appended, so name 2.1 with
            // code 45 gives "2.1 (45) Testing"; production returns the bare name.
            if (!context.getResources().getBoolean(R.bool.service_environment_production)) {
                version += " (" + pInfo.versionCode + ") Testing";
            }
        } catch (PackageManager.NameNotFoundException e) {
            MiAFIPFirebaseService.logException(e);
            e.printStackTrace();
        }
        return version;
    }


    public static int getAppVersionCode(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            MiAFIPFirebaseService.logException(e);
            e.printStackTrace();
        }
        // -1 signals that the app's own package could not be resolved.
        return -1;
    }


    public static String getVersionName(@NonNull Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MiAFIPFirebaseService.logException(e);
            e.printStackTrace();
        }
        return null;
    }


    public static String getAppPackageName(@NonNull Context context) {
        return context.getPackageName();
    }


    public static String getAppName(@NonNull Context context) {
        return context.getString(R.string.app_name);
    }


    /**
     * Falls back to the fixed package name and "1.0.0" when context is null or a lookup yields
     * null, so package p.q at version 3.0 gives a suffix that starts with a space and ends in
     * /p.q/3.0.
     */
    public static String getAppUserAgent(@Nullable Context context) {
        String appName = "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip";
        String appVersion = "1.0.0";
        if (context != null) {
            if (context.getPackageName() != null) {
                appName = context.getPackageName();
            }
            if (getVersionName(context) != null) {
                appVersion = getVersionName(context);
            }
        }

        return " /AFIP/Android/" + appName + "/" + appVersion;
    }


    public static String getWebUserAgent(@NonNull WebView webView, @NonNull Context context) {
        return webView.getSettings().getUserAgentString() + getAppUserAgent(context);
    }


    /**
     * The suffix is removed only if it matches exactly what getAppUserAgent produces now for this
     * context; otherwise the WebView agent is returned unchanged.
     */
    public static String getMozillaUserAgent(@NonNull WebView webView, @Nullable Context context) {
        String userAgent = webView.getSettings().getUserAgentString();
        return userAgent.replace(AppUtils.getAppUserAgent(context), "");
    }

}
