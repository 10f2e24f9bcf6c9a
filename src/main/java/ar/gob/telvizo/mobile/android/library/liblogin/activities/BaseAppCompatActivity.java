/*
 * Keeps a connectivity flag for subclasses: onCreate registers a not-exported receiver for
 * CONNECTIVITY_ACTION, onResume posts a check to the main looper, and both paths end in
 * updateInternetConnectionState, which reads the active network, stores the result and passes it
 * to onConnectionStatusChanged. The callback fires on every resume and every delivered broadcast,
 * even when the value has not changed. The receiver stays registered from onCreate to onDestroy,
 * not only while the activity is resumed.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Activity base que sigue el estado de la conexión a internet: lo guarda en cada onResume y en
 * cada cambio de conectividad, y lo informa con onConnectionStatusChanged.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    private boolean mInternetConnectionStatus;

    private BroadcastReceiver mConnectionChangedReceiver;

    public abstract void onConnectionStatusChanged(boolean connected);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Se asume conexión hasta el primer chequeo
        mInternetConnectionStatus = true;
        mConnectionChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateInternetConnectionState(context);
            }
        };
        ContextCompat.registerReceiver(this, mConnectionChangedReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted rather than run inline, so the check and the subclass callback run after onResume
        // has returned, on a later pass of the main loop.
        new Handler(Looper.getMainLooper()).post(() -> updateInternetConnectionState(BaseAppCompatActivity.this));
    }

    @Override
    protected void onDestroy() {
        if (mConnectionChangedReceiver != null) {
            // Clearing the field means a repeated call skips the unregister, which would throw
            // IllegalArgumentException for a receiver that is already removed.
            unregisterReceiver(mConnectionChangedReceiver);
            mConnectionChangedReceiver = null;
        }
        super.onDestroy();
    }

    private void updateInternetConnectionState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false, and so does a
        // network that exists but is not yet connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        mInternetConnectionStatus = info != null && info.isConnected();
        onConnectionStatusChanged(mInternetConnectionStatus);
    }

    /**
     * Último estado guardado de la conexión.
     */
    public boolean hasInternetConnection() {
        return mInternetConnectionStatus;
    }
}
