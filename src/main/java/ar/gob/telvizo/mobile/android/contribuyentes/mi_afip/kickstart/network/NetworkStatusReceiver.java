/*
 * Broadcast receiver whose onReceive has an empty body, so each broadcast delivered to it is
 * accepted and ignored.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
    }

}
