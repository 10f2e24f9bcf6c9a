/*
 * Converts the intimaciones response, whose data is a single object rather than an array, between
 * JSON text and PortalCFIntimacionesResponse. fromJsonString gives the whole top-level object to
 * the inherited response properties and reads comienzo and montoTotal from data. toJsonString
 * writes those two values and then appends the response properties string. A JSONException during
 * parsing makes the result null.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.intimaciones;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class IntimacionesConverter {

    public static String DATA_KEY = "data";

    // Keys
    public static String COMIENZO_KEY = "comienzo";
    public static String MONTO_TOTAL_KEY = "montoTotal";


    public static PortalCFIntimacionesResponse fromJsonString(String jsonString) throws IOException {

        PortalCFIntimacionesResponse portalCFIntimacionesResponse = new PortalCFIntimacionesResponse();

        try{

            JSONObject jsonObject = new JSONObject(jsonString);
            portalCFIntimacionesResponse.setResponseProperties(jsonObject);

            // optJSONObject gives null when data is absent or is not an object, and that value is
            // passed to JsonUtil as it is.
            JSONObject dataJsonObject = jsonObject.optJSONObject(DATA_KEY);

            PortalCFIntimaciones intimaciones = new PortalCFIntimaciones();

            Long comienzo = JsonUtil.optLong(dataJsonObject, COMIENZO_KEY);
            Double montoTotal = JsonUtil.optDouble(dataJsonObject, MONTO_TOTAL_KEY);

            intimaciones.setComienzo(comienzo);
            intimaciones.setMontoTotal(montoTotal);

            portalCFIntimacionesResponse.setData(intimaciones);

        } catch (JSONException e) {
            return null;
        }

        return portalCFIntimacionesResponse;

    }

    public static String toJsonString(PortalCFIntimacionesResponse portalCFIntimacionesResponse) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
        // Two keys are opened before the pairs are added: the named data key and an unnamed object
        // inside it. montoTotal passes true because it is the last pair.
        jsonStringBuilder.openKey(DATA_KEY);
        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(COMIENZO_KEY, portalCFIntimacionesResponse.getData().getComienzo(), false);
        jsonStringBuilder.addKeyValue(MONTO_TOTAL_KEY, portalCFIntimacionesResponse.getData().getMontoTotal(), true);

        // Append response properties string
        jsonStringBuilder.appendJsonString(portalCFIntimacionesResponse.getResponsePropertiesString());

        jsonStringBuilder.closeKey(true);

        return jsonStringBuilder.build();

    }

}
