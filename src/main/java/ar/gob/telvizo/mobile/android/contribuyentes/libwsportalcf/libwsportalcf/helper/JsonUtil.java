/*
 * Static helpers that read a field of an org.json object as a boxed value, returning null when the
 * key is missing, holds JSON null, or cannot be read as the requested type, plus a small formatter
 * for quoted strings.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * isNull is true both for an absent key and for JSON null, and the catch maps a failed
     * conversion to null too, so callers cannot tell a missing field from a malformed one.
     */
    public static Integer optInt(JSONObject jsonObject, String key) {
        if(jsonObject.isNull(key)) {
            return null;
        }
        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Long optLong(JSONObject jsonObject, String key) {
        if(jsonObject.isNull(key)) {
            return null;
        }
        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Boolean optBoolean(JSONObject jsonObject, String key) {
        if(jsonObject.isNull(key)) {
            return null;
        }
        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static Double optDouble(JSONObject jsonObject, String key) {
        if(jsonObject.isNull(key)) {
            return null;
        }
        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String optString(JSONObject jsonObject, String key) {
        if(jsonObject.isNull(key)) {
            return null;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Wraps the value in double quotes as given, and returns the unquoted literal null for null.
     */
    public static String formatStringKey(String value) {
        if(value == null) return "null";
        return "\"" + value + "\"";
    }

    /**
     * Returns the field's raw string form with no date parsing, following the same null rules as
     * optString.
     */
    public static String getTimestamp(JSONObject jsonObject, String key) {
        if(jsonObject.isNull(key)) {
            return null;
        }

        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
            return null;
        }
    }
}
