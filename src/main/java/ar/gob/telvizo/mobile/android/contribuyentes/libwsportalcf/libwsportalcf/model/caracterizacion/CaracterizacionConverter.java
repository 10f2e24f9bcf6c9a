/*
 * Converts the characterization response between JSON text and model objects. fromJsonString
 * parses the envelope, passes the whole parsed object to the inherited response properties, and
 * maps each element of the data array into a PortalCFCaracterizacion through JsonUtil.
 * toJsonString walks the other way with JsonStringBuilder, writing the data array first and then
 * the inherited properties string.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.caracterizacion;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaracterizacionConverter {

    /**
     * Field names shared by both directions, so a key renamed here changes what is read and what
     * is written.
     */
    public static String DATA_KEY = "data";
    public static String ID_KEY = "id";
    public static String DESCRIPCION_CARACTERIZACION_KEY = "descripcionCaracterizacion";
    public static String DESCRIPCION_IMPUESTO_KEY = "descripcionImpuesto";
    public static String TS_KEY = "ts";

    public static PortalCFCaracterizacionResponse fromJsonString(String jsonString) throws IOException {
        PortalCFCaracterizacionResponse portalCFCaracterizacionResponse = new PortalCFCaracterizacionResponse();
        JSONObject jsonResponse;
        try {
            jsonResponse = new JSONObject(jsonString);
            portalCFCaracterizacionResponse.setResponseProperties(jsonResponse);

            // optJSONArray yields null when data is absent or not an array, and that case leaves
            // the response's data as null rather than as an empty list.
            JSONArray jsonArray = jsonResponse.optJSONArray(DATA_KEY);
            List<PortalCFCaracterizacion> dataList = new ArrayList<>();

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    PortalCFCaracterizacion data = new PortalCFCaracterizacion();
                    // Throws JSONException if an element is not an object, which ends the whole
                    // parse with a null result.
                    JSONObject json = jsonArray.getJSONObject(i);
                    data.setID(JsonUtil.optLong(json, ID_KEY));
                    data.setDescripcionCaracterizacion(JsonUtil.optString(json, DESCRIPCION_CARACTERIZACION_KEY));
                    data.setDescripcionImpuesto(JsonUtil.optString(json, DESCRIPCION_IMPUESTO_KEY));
                    data.setTs(JsonUtil.optLong(json, TS_KEY));
                    dataList.add(data);
                }
            } else dataList = null;
            portalCFCaracterizacionResponse.setData(dataList);
            return portalCFCaracterizacionResponse;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * For one entry with id 5, descriptions "a" and null, and ts 7, the output is
     * {"data":[{"id":5,"descripcionCaracterizacion":"a","descripcionImpuesto":null,"ts":7}], then
     * a comma, the properties string, and }.
     */
    public static String toJsonString(PortalCFCaracterizacionResponse response) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
        jsonStringBuilder.openKey(DATA_KEY);
        jsonStringBuilder.openArray();

        boolean first = true;
        for(PortalCFCaracterizacion data : response.getData()) {
            // separate array elements with a comma
            if(!first)
                jsonStringBuilder.appendJsonString("");
            first = false;
            jsonStringBuilder.openKey();
            jsonStringBuilder.addKeyValue(ID_KEY, data.getID(), false);
            jsonStringBuilder.addKeyValue(DESCRIPCION_CARACTERIZACION_KEY, data.getDescripcionCaracterizacion(), false);
            jsonStringBuilder.addKeyValue(DESCRIPCION_IMPUESTO_KEY, data.getDescripcionImpuesto(), false);
            // lastKey true closes this element's object with a brace, matching the openKey()
            // above.
            jsonStringBuilder.addKeyValue(TS_KEY, data.getTs(), true);
        }
        jsonStringBuilder.closeArray();

        // The comma comes from appendJsonString, and the text that follows is whatever
        // getResponsePropertiesString returns, placed inside the outer object.
        jsonStringBuilder.appendJsonString(response.getResponsePropertiesString());

        jsonStringBuilder.closeKey(true);

        return jsonStringBuilder.build();
    }
}
