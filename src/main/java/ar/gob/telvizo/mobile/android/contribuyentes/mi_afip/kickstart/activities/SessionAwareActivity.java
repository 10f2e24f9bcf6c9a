package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.common.annotation.KeepName;

/**
 * Esta clase debe ser usada por todas las actividades post-login de la aplicacion
 * ya que permite manejar la logica de expiración de sesión.
 */

@Keep
@KeepName
public abstract class SessionAwareActivity extends BaseAppCompatActivity {

    /**
     * Broadcast intent-action
     */
    private static final String LOGOUT_BROADCAST_ACTION = "__LOGOUT_BROADCAST_ACTION__";

    /**
     * Broadcast Intent
     */
    public static final Intent LOGOUT_BROADCAST_INTENT = new Intent(LOGOUT_BROADCAST_ACTION);

    /**
     * Receptor del broadcast.
     */
    private LogoutBroadcastReceiver mLogoutReceiver;

    /**
     * Indica si se registró en el sistema el listener para closeExpiredSession
     */
    private boolean mLogoutReceiverRegistered;

    /**
     * The receiver is created once here but only registered between onResume and onPause, so only
     * the foreground activity reacts to the logout broadcast.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //No registrado
        mLogoutReceiverRegistered = false;

        mLogoutReceiver = new LogoutBroadcastReceiver();
    }

    /**
     * Set by closeExpiredSession so that repeated expiry signals give one toast and one
     * navigation. It is cleared on each resume.
     */
    private boolean exiting = false;

    @Override
    protected void onResume() {
        super.onResume();

        exiting = false;

        // Prevents registering the same receiver twice.
        if (!mLogoutReceiverRegistered) {
            try {
                registerReceiver(mLogoutReceiver, new IntentFilter(LOGOUT_BROADCAST_ACTION));

                mLogoutReceiverRegistered = true;
            } catch (Exception ex) {
                //Ignorar x ahora
                mLogoutReceiverRegistered = false;
                // A failed registration leaves the flag false, so the next onResume tries again.
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mLogoutReceiverRegistered) {

            // The flag is cleared before unregistering so a failing unregister is not retried.
            // Unregistering a receiver that is not registered throws IllegalArgumentException.
            mLogoutReceiverRegistered = false;

            try {
                unregisterReceiver(mLogoutReceiver);
            } catch (Exception ex) {
                //Ignorar x ahora
                ex.printStackTrace();
            }
        }
    }

    /**
     * This is an inner, non-static class: it holds this activity and calls its
     * closeExpiredSession.
     */
    @Keep
    @KeepName
    public class LogoutBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //Comprobar que sea el mismo broadcast...
            if (LOGOUT_BROADCAST_ACTION.equals(intent.getAction())) {

                //Notificar de la terminación de la sesión.
                closeExpiredSession();

            } //Fin broadcast equals
        } //Fin onReceive
    } //Fin LogoutBroadcastReceiver

    /**
     * Determina si la actividad debe cerrarse al expirar la sesión
     *
     * @return Verdadero/ Falso
     */
    public boolean exitOnExpiredSession() {
        // Default for post-login screens. Subclasses return false to stay open when the session
        // expires.
        return true;
    } //Fin exitOnExpiredSession


    /**
     * Muestra el mensaje de expiración de sesión.
     */
    public final void closeExpiredSession() {
        // The opt-out is checked before the guard, so an activity returning false never sets
        // exiting.
        if (!exitOnExpiredSession()) {
            return;
        }

        if(exiting) {
            return;
        }
        exiting = true;

        // Logged once per handled expiry, after both guards.
        Answers.getInstance().logCustom(new CustomEvent("SESSION_EXPIRED"));

        // Callers include broadcast receivers and WebView callbacks, so the UI work is posted to
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), getString(R.string.tu_sesion_ha_expirado), Toast.LENGTH_LONG).show();

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP finishes the activities above an existing MainActivity in its task and
                // returns to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This goes through BaseAppCompatActivity.startActivity, so the forward transition
                // applies.
                startActivity(intent);

            }
        });
    }
}
