/*
 * Wraps a private ComplexPreferences store named "mi_afip_preferences" holding the
 * push-notification switch, the registered email and the registered CUIT string, behind one shared
 * instance. Push notification lists are not read from this store but from
 * PushNotificationsDBManager, filtered by idPersona. Turning notifications on or off also updates
 * the OneSignal subscription.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences;

import android.content.Context;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.database.PushNotificationsDBManager;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.PushNotification;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.complex.ComplexPreferences;

import com.onesignal.OneSignal;

import java.util.ArrayList;

public class MiAFIPPreferences {
    private static final String LOGGED_IN_USER_ALERTS_ENABLED = "local_notifications";
    private static final String APP_PREFERENCES = "mi_afip_preferences";
    private static final String PUSH_NOTIFICATIONS_ENABLED = "push_notifications";
    private static final String REGISTERED_EMAIL = "registered_email";
    private static final String REGISTERED_CUIT = "registered_cuit";
    private static MiAFIPPreferences instance;
    private final ComplexPreferences mSharedPreferences;

    private MiAFIPPreferences(Context context) {
        this.mSharedPreferences = ComplexPreferences.getComplexPreferences(context, APP_PREFERENCES, Context.MODE_PRIVATE);
    }

    public static synchronized MiAFIPPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new MiAFIPPreferences(context);
        }
        return instance;
    }

    /**
     * The empty list is only a placeholder; the manager's result replaces it.
     */
    public ArrayList<PushNotification> getUnreadPushNotificationsForUser(Context context, long idPersona) {
        ArrayList<PushNotification> notifications = new ArrayList<>();
        PushNotificationsDBManager dbManager = PushNotificationsDBManager.getInstance(context);
        notifications = dbManager.getUnreadNotificationsForUserId(idPersona);
        return notifications;
    }

    public void clear() {
        mSharedPreferences.clear();
    }

    public ArrayList<PushNotification> getAllPushNotificationsForUser(Context context, long idPersona) {
        ArrayList<PushNotification> notifications = new ArrayList<>();
        PushNotificationsDBManager dbManager = PushNotificationsDBManager.getInstance(context);
        notifications = dbManager.getAllNotificationsForUserId(idPersona);
        return notifications;
    }

    /**
     * A missing key means enabled, so a fresh install reports true until the user turns
     * notifications off.
     */
    public boolean notificationsEnabled() {
        if (!mSharedPreferences.hasKey(PUSH_NOTIFICATIONS_ENABLED)) {
            return true;
        }
        return mSharedPreferences.getObject(PUSH_NOTIFICATIONS_ENABLED, Boolean.class);
    }

    /**
     * The stored flag is written first and the OneSignal subscription is then set to match, so the
     * two stay in step.
     */
    public void setNotificationsEnabled(boolean enabled) {
        mSharedPreferences.putObject(PUSH_NOTIFICATIONS_ENABLED, enabled);
        OneSignal.setSubscription(enabled);
    }

    /**
     * Returns null when no email has been registered. getRegisteredCUIT below follows the same
     * rule.
     */
    public String getRegisteredEmail() {
        if (mSharedPreferences.hasKey(REGISTERED_EMAIL)) {
            return mSharedPreferences.getObject(REGISTERED_EMAIL, String.class);
        }
        return null;
    }

    public String getRegisteredCUIT() {
        if (mSharedPreferences.hasKey(REGISTERED_CUIT)) {
            return mSharedPreferences.getObject(REGISTERED_CUIT, String.class);
        }
        return null;
    }

    public void setRegisteredEmail(String registeredEmail) {
        mSharedPreferences.putObject(REGISTERED_EMAIL, registeredEmail);
    }

    public void setRegisteredCUIT(String registeredCUIT) {
        mSharedPreferences.putObject(REGISTERED_CUIT, registeredCUIT);
    }
}
