/*
 * Reports whether the device has an active network that is currently connected.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Estado de la conexión a internet del dispositivo.
 */
public class ConnectivityHelper {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both become null here, so
        // the method returns false instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
