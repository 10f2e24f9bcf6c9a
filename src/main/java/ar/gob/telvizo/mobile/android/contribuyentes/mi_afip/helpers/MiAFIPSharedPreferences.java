/*
 * Keeps app settings in one private SharedPreferences file behind a process-wide singleton. It
 * stores the onboarding and notification flags, an RSA-wrapped key string, a portal token, the
 * selected Entorno and a list of TipoCBU. The portal token and Entorno pass through
 * MiAfipKeystore.encryptData before storage and decryptData on read, so they come back only while
 * the same keystore key exists. Decryption or parse failures on those reads return null instead of
 * throwing, and every write uses apply(), which commits asynchronously.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Entorno;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class MiAFIPSharedPreferences {

    private static MiAFIPSharedPreferences mInstance = null;
    private static Context mContext = null;
    private SharedPreferences mSharedPreferences;

    private final String kOnboardingCompleted = "ONBOARDING_OK";
    /**
     * Same key string as MiAfipKeystore.ENCRYPTED_KEY; generateKeyAPI23Less writes the RSA-wrapped
     * AES key here and getSecretKey reads it back.
     */
    private static final String ENCRYPTED_KEY = "encrypted_key";
    private final String kIsNotificationEnabled = "is_notification_enabled";

    private final String KEY_ENVIRONMENT = "ENVIRONMENT";
    private final String KEY_PORTAL_TOKEN = "PORTAL_TICKET";

    private final String LISTA_TIPOS_CBU = "LISTA_TIPOS_CBU";
    private static final String EMPTY_JSON = "{}";
    private static final String JSON_EMPTY_ARRAY = "[]";

    private MiAFIPSharedPreferences(SharedPreferences sharedPreferences) {
        this.mSharedPreferences = sharedPreferences;
    }

    /**
     * Each call replaces the static mContext with the caller's application context. The preferences
     * file is still the one bound by the first call.
     */
    public static MiAFIPSharedPreferences getInstance(Context context) {
        mContext = context.getApplicationContext();
        if (mInstance == null) {
            mInstance = new MiAFIPSharedPreferences(context
                    .getSharedPreferences("DEFAULT_PREFERENCES", Context.MODE_PRIVATE));
        }
        return mInstance;
    }

    public boolean didCompleteOnboarding() {
        // Defaults to false, so a fresh install is treated as not onboarded.
        return mSharedPreferences.getBoolean(kOnboardingCompleted, false);
    }

    public void setDidCompleteOnboarding(boolean didCompleteOnboarding) {
        mSharedPreferences.edit().putBoolean(kOnboardingCompleted, didCompleteOnboarding).apply();
    }

    public boolean isNotificationEnabled() {
        // Defaults to true when the flag was never written.
        return mSharedPreferences.getBoolean(kIsNotificationEnabled, true);
    }

    public void setkIsNotificationEnabled(boolean isNotificationEnabled) {
        mSharedPreferences.edit().putBoolean(kIsNotificationEnabled, isNotificationEnabled).apply();
    }

    public String getEncryptedKey() {
        // Null means no wrapped key exists yet; generateKeyAPI23Less uses that to decide whether
        // to create one.
        return mSharedPreferences.getString(ENCRYPTED_KEY, null);
    }

    public void setEncryptedKey(String encryptedKey) {
        mSharedPreferences.edit().putString(ENCRYPTED_KEY, encryptedKey).apply();
    }

    public void savePortalToken(final Context context, final String portalToken) {
        try {
            // encryptData returns null on failure, and putString with null acts like remove, so a
            // failed encryption clears any previous token. An exception from getInstance skips the
            // write entirely.
            String encryptedData = MiAfipKeystore.getInstance().encryptData(context, portalToken);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_PORTAL_TOKEN, encryptedData);
            editor.apply();
        } catch (Exception e) { }
    }

    public String getPortalToken(final Context context) {
        // With nothing stored, "" decodes to an empty array, the 12-byte IV split then throws
        // inside decryptDataAPI23Plus, and that null makes decryptData throw, so this method
        // returns null.
        String encryptedData = mSharedPreferences.getString(KEY_PORTAL_TOKEN, "");
        try {
            return MiAfipKeystore.getInstance().decryptData(context, encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

    public Entorno getEnvironment(final Context context) {
        // The "{}" default is not valid ciphertext, so a missing entry also ends in the catch and
        // returns null.
        String jsonString = mSharedPreferences.getString(KEY_ENVIRONMENT, EMPTY_JSON);
        Type itemsListType = new TypeToken<Entorno>() {
        }.getType();

        try {
            String decryptedData = MiAfipKeystore.getInstance().decryptData(context, jsonString);
            return new Gson().fromJson(decryptedData, itemsListType);
        } catch (JsonSyntaxException e) {
            Log.e("SharePreference", "getEnvironmentJSON", e);
            return null;
        } catch (Exception e) {
            Log.e("SharePreference", "getEnvironmentJSON", e);
            return null;
        }
    }

    public void saveEnvironment(Context context, Entorno entorno){
        Type itemsListType = new TypeToken<Entorno>() {
        }.getType();

        Gson gson = new Gson();
        String jsonListaEntornosDB = gson.toJson(entorno, itemsListType);

        try {
            String encryptedData = MiAfipKeystore.getInstance().encryptData(context, jsonListaEntornosDB);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(KEY_ENVIRONMENT, encryptedData);
            editor.apply();
        } catch (Exception e) { }
    }


    // CBU
    public void saveCBUTypes(List<TipoCBU> listaTipos) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        Type itemsListType = new TypeToken<List<TipoCBU>>() {
        }.getType();
        Gson gson = new Gson();
        // A null list is written as the JSON text null, which reads back as null.
        String json = gson.toJson(listaTipos, itemsListType);
        editor.putString(LISTA_TIPOS_CBU, json);
        editor.apply();
    }

    public List<TipoCBU> getTiposCBUJSON() {
        // The "[]" default makes an unset entry read as an empty list rather than null.
        String jsonDatosCBU = mSharedPreferences.getString(LISTA_TIPOS_CBU, JSON_EMPTY_ARRAY);
        Type type = new TypeToken<List<TipoCBU>>() {
        }.getType();
        try {
            return new Gson().fromJson(jsonDatosCBU, type);
        } catch (JsonSyntaxException e) {
            Log.e("cosa", "getTiposCBUJSON", e);
            // Only malformed JSON reaches here; callers get null rather than an empty list.
            return null;
        }
    }
}
