package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.complex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Complex preferences allow storing complex objects in preferences using
 * gson.
 * <p/>
 * Works as a singleton.
 */
public class ComplexPreferences {


    private static ComplexPreferences complexPreferences;
    private static Gson GSON = new Gson();
    Type typeOfObject = new TypeToken<Object>() {
    }.getType();
    private SharedPreferences preferences;

    /**
     * A null or empty name falls back to "complex_preferences", so both calls share that one file.
     */
    private ComplexPreferences(android.content.Context context, String namePreferences, int mode) {
        if (namePreferences == null || namePreferences.equals("")) {
            namePreferences = "complex_preferences";
        }

        this.preferences = context.getSharedPreferences(namePreferences, mode);

    }

    /**
     * Retrieve an instance of ComplexPreferences
     *
     * @param context          context is necessary in order to load preferences
     * @param namePreferences  preferences filename
     * @param mode             preferences operating mode
     * @return the shared instance
     */
    public static ComplexPreferences getComplexPreferences(
            android.content.Context context, String namePreferences, int mode) {

        // Only the first call's context, name and mode are used. Later calls return that same
        // instance and ignore their arguments. This check is not synchronized.
        if (complexPreferences == null) {
            complexPreferences = new ComplexPreferences(context,
                    namePreferences, mode);
        }
        return complexPreferences;
    }

    /**
     * This method will save object to shared preferences using gson.
     *
     * @param key
     * @param object
     */
    public void putObject(String key, Object object) {
        if (object == null) {
            throw new IllegalArgumentException("object is null");
        }

        if (key == null || key.equals("")) {
            throw new IllegalArgumentException("key is empty or null");
        }

        // The object is stored as its Gson JSON string. apply() writes to disk asynchronously, but
        // reads through these preferences see the new value at once.
        preferences.edit().putString(key, GSON.toJson(object)).apply();
    }


    public boolean hasKey(String key) {
        return preferences.contains(key);
    }


    /**
     * This method will retrieve an object into key entrance.
     * <p/>
     * if object is not present this will return null; if it cannot be
     * read as the given class an IllegalArgumentException is thrown
     *
     * @param key
     * @param classOfT
     * @return the stored object or null
     */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        } else {

            // Any Gson failure, including malformed JSON, reaches the caller as
            // IllegalArgumentException rather than as Gson's own exception type.
            try {
                return GSON.fromJson(json, classOfT);
            } catch (Exception e) {
                throw new IllegalArgumentException("Object storaged with key "
                        + key + " is instanceof other class");
            }
        }
    }


    /**
     * Remove the value for this key from the map
     *
     * @param key
     *
     * @return the editor
     */
    public SharedPreferences.Editor remove(String key) {
        // Nothing is removed until the caller calls apply() or commit() on the returned editor.
        return preferences.edit().remove(key);
    }


    /**
     * Remove all preferences
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Retrieve all keys in this prefs beginning with a given prefix
     *
     * @return a list who has partial keys
     */
    public List<String> allKeysWithPrefix(String keyPrefix) {
        List<String> keys = new ArrayList<String>();
        // An empty prefix matches every key. The order of the list follows the map's key set and
        // is not guaranteed.
        Set<String> mapKeys = preferences.getAll().keySet();
        for (String key : mapKeys) {
            if (key.startsWith(keyPrefix)) {
                keys.add(key);
            }
        }
        return keys;

    }
}
