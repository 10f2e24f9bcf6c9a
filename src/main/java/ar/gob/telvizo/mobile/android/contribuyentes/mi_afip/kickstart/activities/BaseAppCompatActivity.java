/*
 * Base activity that reports screen views and custom events to a Google Analytics tracker, keeps a
 * cached internet-connection flag, and applies slide animations to its activity starts, finish and
 * back press. onCreate takes the tracker from the application object and registers a receiver for
 * connectivity changes; onDestroy unregisters it. Each connectivity broadcast, and a posted check
 * after every resume, re-reads the connection through ConnectivityHelper, stores the result and
 * passes it to the subclass. The two URL helpers read the cached flag before tracking the visit
 * and launching a browser intent.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.IntentHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.network.ConnectivityHelper;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Abstract AppCompatActivity with builtin Tracker.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Estado de conexión a internet
     */
    private boolean mInternetConnectionStatus;

    /**
     * Receiver de cambio de estado de conexión a internet.
     */
    private BroadcastReceiver mConnectionChangedReceiver;

    /**
     * Read on every resume to name the screen view that is sent right after it.
     */
    abstract public String screenName();

    private Tracker mTracker;

    /**
     * Called from updateInternetConnectionState on each connectivity broadcast and once after
     * every resume, so it can receive the same value several times in a row.
     */
    abstract public void onConnectionStatusChanged(boolean connected);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts as connected so the URL helpers do not refuse to open a page before the first
        // connectivity check has run.
        mInternetConnectionStatus = true;
        // The cast requires the application class to be MiAFIPApplication; the tracker must be set
        // here because onResume and trackCustomEvent use it without a null check.
        mTracker = ((MiAFIPApplication) getApplication()).getDefaultTracker();

        registerConnectionReceiver();
    }

    @Override
    protected void onDestroy() {
        unregisterConnectionReceiver();

        super.onDestroy();
    }

    /**
     * Registra un evento de UI en Google Analytics
     * @param category
     * @param action
     * @param label
     * @param value
     */
    public void trackCustomEvent(String category, String action, String label, long value) {

        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label).setValue(value)
                .build());

    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(screenName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The Handler binds to the calling thread's looper, and posting defers the connectivity
        // check until the whole onResume chain, including a subclass's own body, has returned.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                updateInternetConnectionState(BaseAppCompatActivity.this);

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // overridePendingTransition must follow the super call to apply; left-in/right-out marks
        // backward navigation, and the start methods below use the mirrored pair for forward
        // navigation.
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Método Android para finalizar una actividad
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);
    }

    /**
     * Método Android para lanzar una actividad
     *
     * @param intent
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // The three-argument super call runs only on Jelly Bean and later; the forward transition
        // is applied in both cases.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            super.startActivityForResult(intent, requestCode, options);
        }

        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

        overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    }

    private void registerConnectionReceiver() {
        final IntentFilter filter = new IntentFilter();
        // This is the system connectivity-change action; the receiver is registered at runtime
        // against this activity and lives until onDestroy.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        mConnectionChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Uses the context delivered with the broadcast rather than the activity
                // reference.
                updateInternetConnectionState(context);

            }
        };

        registerReceiver(mConnectionChangedReceiver, filter);
    }

    /**
     * Actualiza el estado de la conexi'on a internet
     */
    private void updateInternetConnectionState(Context context) {
        boolean connected = ConnectivityHelper.isConnected(context);

        setInternetConnectionStatus(connected);

        onConnectionStatusChanged(connected);
    }

    private void unregisterConnectionReceiver() {
        if (mConnectionChangedReceiver != null) {
            unregisterReceiver(mConnectionChangedReceiver);
        }

        // Cleared so a repeated call skips unregisterReceiver.
        mConnectionChangedReceiver = null;
    }

    public boolean hasInternetConnection() {
        return mInternetConnectionStatus;
    }

    private void setInternetConnectionStatus(boolean status) {
        mInternetConnectionStatus = status;
    }

    /**
     * Visualiza una URL en un internal browser.
     *
     * @param url         URL de WebView
     * @param screenTitle Título de ventana de WebView
     */
    public void viewURLInInternalBrowser(String url, String screenTitle) {
        // Checks the cached flag, so a change not yet broadcast is not seen here.
        if (!hasInternetConnection()) {
            Toast.makeText(BaseAppCompatActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        // The URL goes in the event label with a fixed value of 1, so each visit counts once under
        // "View Website".
        trackCustomEvent("View Website", "Internal Browser", url, 1);

        Intent intent = IntentHelper.viewURLInInternalBrowserIntent(BaseAppCompatActivity.this, url, screenTitle);
        startActivity(intent);
    }

    /**
     * Visualiza una URL en un external browser.
     *
     * @param url
     */
    public void viewURLInExternalBrowser(String url) {
        // Same cached check and toast as the internal browser; only the action name and the intent
        // differ.
        if (!hasInternetConnection()) {
            Toast.makeText(BaseAppCompatActivity.this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }

        trackCustomEvent("View Website", "External Browser", url, 1);

        startActivity(IntentHelper.viewURLInExternalBrowserIntent(url));
    }
}
