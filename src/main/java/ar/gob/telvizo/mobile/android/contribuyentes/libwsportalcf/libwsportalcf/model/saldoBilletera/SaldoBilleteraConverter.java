/*
 * Converts between a JSON text and PortalCFSaldoBilleteraResponse in both directions. Parsing
 * reads the shared response properties from the top-level object and a single saldo number from
 * the nested data object. Serializing writes the data object with saldo, then appends the shared
 * properties text before closing. Both directions use the same public static key fields, so
 * changing one key changes reading and writing together.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.saldoBilletera;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SaldoBilleteraConverter {

    public static String DATA_KEY = "data";
    public static String SALDO_KEY = "saldo";

    // JSONObject from String
    public static PortalCFSaldoBilleteraResponse fromJsonString(String jsonString) throws IOException {

        PortalCFSaldoBilleteraResponse portalCFSaldoBilleteraResponse = new PortalCFSaldoBilleteraResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            portalCFSaldoBilleteraResponse.setResponseProperties(jsonObject);

            // optJSONObject yields null when data is absent or is not an object, instead of
            // throwing, so that case never reaches the catch below.
            JSONObject jsonObjectData = jsonObject.optJSONObject(DATA_KEY);

            PortalCFSaldoBilletera portalCFSaldoBilletera = new PortalCFSaldoBilletera();
            portalCFSaldoBilletera.setSaldo(JsonUtil.optLong(jsonObjectData, SALDO_KEY));

            portalCFSaldoBilleteraResponse.setData(portalCFSaldoBilletera);

        } catch (JSONException jsonException) {
            // Unparsable input yields null rather than the declared IOException, so callers must
            // null-check the result.
            return null;
        }

        return portalCFSaldoBilleteraResponse;
    }

    // String from JSONObject
    public static String toJsonString(PortalCFSaldoBilleteraResponse portalCFSaldoBilleteraResponse) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey(DATA_KEY);
        jsonStringBuilder.openKey();

        // getData() is dereferenced here, so the response must carry a non-null data object or
        // this line throws NullPointerException.
        jsonStringBuilder.addKeyValue(SALDO_KEY, portalCFSaldoBilleteraResponse.getData().getSaldo(), true);

        jsonStringBuilder.appendJsonString(portalCFSaldoBilleteraResponse.getResponsePropertiesString());
        jsonStringBuilder.closeKey(true);

        return jsonStringBuilder.build();
    }

}
