/*
 * Reads optional fields from an org.json JSONObject into boxed types, so an absent key, an
 * explicit JSON null and a value that cannot be converted all come back as null instead of a
 * default or an exception. formatStringKey works the other way, rendering a string for hand-built
 * JSON text.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * isNull is true both for a missing key and for a JSON null. getInt then converts numbers, so
     * 3.7 becomes 3, and any value it cannot convert throws and gives null.
     */
    public static Integer optInt(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }else{
            try{
                return jsonObject.getInt(key);
            }catch (JSONException e){
                return null;
            }
        }
    }

    public static Long optLong(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }else{
            try{
                return jsonObject.getLong(key);
            }catch (JSONException e){
                return null;
            }
        }
    }

    public static Boolean optBoolean(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }else{
            try{
                return jsonObject.getBoolean(key);
            }catch (JSONException e){
                return null;
            }
        }
    }

    public static Double optDouble(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }else{
            try{
                return jsonObject.getDouble(key);
            }catch (JSONException e){
                return null;
            }
        }
    }

    public static String optString(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }else{
            try{
                return jsonObject.getString(key);
            }catch (JSONException e){
                return null;
            }
        }
    }

    /**
     * Returns the unquoted word null for a null argument; otherwise it returns the text wrapped in
     * double quotes exactly as it is.
     */
    public static String formatStringKey(String s){
        if(s==null){
            return "null";
        }else{
            return "\""+ s+"\"";
        }
    }

    /**
     * Returns the raw string without parsing any date, so the same rules as optString apply.
     */
    public static String getTimestamp(JSONObject jsonObject, String key){
        if(jsonObject.isNull(key)){
            return null;
        }else{
            try{
                return jsonObject.getString(key);
            }catch (JSONException e){
                return null;
            }
        }
    }

}
