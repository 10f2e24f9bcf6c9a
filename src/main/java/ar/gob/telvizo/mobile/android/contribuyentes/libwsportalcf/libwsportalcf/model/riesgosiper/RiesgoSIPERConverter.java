/*
 * Converts between JSON text and PortalCFRiesgoSIPERResponse. It reads an id and descripcion from
 * the data object and writes them back under the same keys, followed by the response-properties
 * string.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RiesgoSIPERConverter {

    public static String DATA_KEY = "data";
    public static String ID_KEY = "id";
    public static String DESCRIPTION_KEY = "descripcion";

    public static PortalCFRiesgoSIPERResponse fromJsonString(String riesgoSIPERString) throws IOException {
        PortalCFRiesgoSIPERResponse portalCFRiesgoSIPERResponse = new PortalCFRiesgoSIPERResponse();

        try {
            JSONObject jsonRiesgoSIPERResponse = new JSONObject(riesgoSIPERString);
            portalCFRiesgoSIPERResponse.setResponseProperties(jsonRiesgoSIPERResponse);

            RiesgoSIPERData riesgoSIPERData = new RiesgoSIPERData();

            // getJSONObject throws JSONException when data is absent or not an object. Such input
            // makes fromJsonString return null, even though the response properties were already
            // read.
            JSONObject jsonRiesgoSIPERData = jsonRiesgoSIPERResponse.getJSONObject(DATA_KEY);
            Long id = JsonUtil.optLong(jsonRiesgoSIPERData, ID_KEY);
            // org.json optString returns an empty string, not null, when descripcion is missing,
            // so getDescripcion() is non-null after parsing.
            String riesgoSIPER = jsonRiesgoSIPERData.optString(DESCRIPTION_KEY);

            riesgoSIPERData.setID(id);
            riesgoSIPERData.setDescripcion(riesgoSIPER);

            portalCFRiesgoSIPERResponse.setData(riesgoSIPERData);

            return portalCFRiesgoSIPERResponse;
        } catch (JSONException e) {
            // Any JSONException, whether from malformed text or missing data, yields null, and
            // callers must test for it.
            return null;
        }
    }

    /**
     * Expects non-null data, which fromJsonString always sets when it returns a response. The
     * pairs are written in the same order as the keys read during parsing.
     */
    public static String toJsonString(PortalCFRiesgoSIPERResponse portalCFRiesgoSIPERResponse) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
        jsonStringBuilder.openKey(DATA_KEY);
        jsonStringBuilder.openKey();
        jsonStringBuilder.addKeyValue(ID_KEY, portalCFRiesgoSIPERResponse.getData().getID(), false);
        jsonStringBuilder.addKeyValue(DESCRIPTION_KEY, portalCFRiesgoSIPERResponse.getData().getDescripcion(), false);
        jsonStringBuilder.appendJsonString(portalCFRiesgoSIPERResponse.getResponsePropertiesString());

        jsonStringBuilder.closeKey(true);
        return jsonStringBuilder.build();
    }
}
