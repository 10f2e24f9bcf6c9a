/*
 * Converts between a String-to-String map and its Gson JSON text; a null input string parses to
 * null, and malformed JSON makes Gson throw JsonSyntaxException.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class StringMapConverter {
    public static Map<String, String> fromString(String value) {
        Type mapType = new TypeToken<Map<String, String>>() {
        }.getType();
        return new Gson().fromJson(value, mapType);
    }

    public static String fromStringMap(Map<String, String> map) {
        return new Gson().toJson(map);
    }

}
