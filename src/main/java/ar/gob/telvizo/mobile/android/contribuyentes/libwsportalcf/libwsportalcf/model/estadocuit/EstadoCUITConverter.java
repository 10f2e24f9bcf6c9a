/*
 * Converts the CUIT status reply between JSON text and PortalCFEstadoCUITResponse, whose data
 * holds the flags activa and conLimitaciones and the string estado. Parsing first copies the
 * shared response properties from the top-level object, then fills data only if a "data" object
 * exists. Serializing writes the data fields, then the response-properties string, and closes the
 * outer object, so toJsonString needs a response whose data has been set.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Estado CUIT response converter
 */
public class EstadoCUITConverter {
    public static String DATA_KEY = "data";
    public static String ACTIVA_KEY = "activa";
    public static String CON_LIMITACIONES_KEY = "conLimitaciones";
    public static String ESTADO_KEY = "estado";

    /**
     * Convert a json string to an Estado CUIT response
     *
     * @param response json
     * @return response, or null if the json is invalid
     */
    public static PortalCFEstadoCUITResponse fromJsonString(String response)
            throws IOException {
        PortalCFEstadoCUITResponse convertedResponse = new PortalCFEstadoCUITResponse();
        try {
            JSONObject json = new JSONObject(response);
            convertedResponse.setResponseProperties(json);

            JSONObject dataJson = json.optJSONObject(DATA_KEY);
            // Without a data object the reply still keeps its response properties, but data stays
            // null, and toJsonString would then fail on getData().
            if (dataJson == null) {
                return convertedResponse;
            }
            PortalCFEstadoCUIT estadoCUIT = new PortalCFEstadoCUIT();
            // optBoolean gives false and optString gives an empty string for missing keys, so
            // absent fields leave no nulls in the data.
            Boolean activa = dataJson.optBoolean(ACTIVA_KEY);
            Boolean conLimitaciones = dataJson.optBoolean(CON_LIMITACIONES_KEY);
            String estado = dataJson.optString(ESTADO_KEY);
            estadoCUIT.setActiva(activa);
            estadoCUIT.setConLimitaciones(conLimitaciones);
            estadoCUIT.setEstado(estado);

            convertedResponse.setData(estadoCUIT);

        } catch (JSONException e) {
            // Malformed text yields null, so callers tell null (unparseable) apart from a response
            // with null data (no data object).
            convertedResponse = null;
        }
        return convertedResponse;
    }

    /**
     * Convert a estado CUIT response to json
     *
     * @param response response
     * @return string
     */
    public static String toJsonString(PortalCFEstadoCUITResponse response) {
        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey(DATA_KEY);
        builder.openKey();
        builder.addKeyValue(ACTIVA_KEY, response.getData().getActiva().booleanValue(), false);
        builder.addKeyValue(CON_LIMITACIONES_KEY, response.getData().getConLimitaciones().booleanValue(), false);
        builder.addKeyValue(ESTADO_KEY, response.getData().getEstado(), true);
        builder.appendJsonString(response.getResponsePropertiesString());
        builder.closeKey(true);
        return builder.build();
    }
}
