package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json Helper
 */
public class JsonUtil {
    /**
     * Obtiene el valor el Int del objeto Json en esa llave, si no existe la llave regresa null
     * @param jsonObject Json Objeto
     * @param key Llave del valor
     * @return Int del valor, null si es que no existe
     */
    public static Integer optInt(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key))
            return null;

        try {
            return jsonObject.getInt(key);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Obtiene el valor del long Int del objeto Json en esa llave, si no existe la llave regresa null
     * @param jsonObject Json Objeto
     * @param key Llave del valor
     * @return Long del valor, null si es que no existe
     */
    public static Long optLong(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key))
            return null;

        try {
            return jsonObject.getLong(key);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Obtiene el valor del Boolean del objeto Json en esa llave, si no existe la llave regresa null
     * @param jsonObject Json Objeto
     * @param key Llave del valor
     * @return Boolean del valor, null si es que no existe
     */
    public static Boolean optBoolean(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key))
            return null;

        try {
            return jsonObject.getBoolean(key);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Obtiene el valor del Double del objeto Json en esa llave, si no existe la llave regresa null
     * @param jsonObject Json Objeto
     * @param key Llave del valor
     * @return Double del valor, null si es que no existe
     */
    public static Double optDouble(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key))
            return null;

        try {
            return jsonObject.getDouble(key);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Obtiene el valor del String del objeto Json en esa llave, si no existe la llave regresa null
     * @param jsonObject Json Objeto
     * @param key Llave del valor
     * @return String del valor, null si es que no existe
     */
    public static String optString(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key))
            return null;

        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
        }

        return null;
    }

    /**
     * Obtiene una String formateado de la llave para JSON
     * @param key Llave del valor
     * @return Regresa el string formateado para JSON
     */
    public static String formatStringKey(String key){
        if(key == null)
            return "null";

        return "\"" + key + "\"";
    }

    /**
     * Obtiene el timeStamp
     * @param jsonObject Objeto JSON
     * @param key el tag del valor
     * @return String el valor
     */
    public static String getTimestamp(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }
        try {
            return jsonObject.getString(key);
        } catch (JSONException e) {
        }
        return null;
    }
}
