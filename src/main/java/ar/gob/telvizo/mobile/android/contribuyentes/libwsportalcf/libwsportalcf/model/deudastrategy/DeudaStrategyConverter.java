/*
 * Converts the debt-strategy service reply between JSON text and PortalCFDeudaStrategyResponse,
 * which carries two flags, hideHeader and hideCard, under the "data" key. Parsing copies the
 * shared response properties from the top-level object before it reads the flags. Writing emits
 * the data object first, then appends the response-properties string and closes the outer object.
 * Reading and writing share the same key constants, so changing one key affects both directions.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudastrategy;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deuda Strategy Service response converter
 */
public class DeudaStrategyConverter {
    public static String DATA_KEY = "data";
    public static String HIDE_CARD_KEY = "hideCard";
    public static String HIDE_HEADER_KEY = "hideHeader";

    /**
     * Convert a json string to a Deuda Strategy response
     *
     * @param response json
     * @return response, or null if the json is invalid
     */
    public static PortalCFDeudaStrategyResponse fromJsonString(String response)
            throws IOException {
        PortalCFDeudaStrategyResponse convertedResponse = new PortalCFDeudaStrategyResponse();
        try {
            JSONObject json = new JSONObject(response);
            convertedResponse.setResponseProperties(json);

            JSONObject dataJson = json.optJSONObject(DATA_KEY);
            PortalCFDeudaStrategy deudaStrategy = new PortalCFDeudaStrategy();
            // optBoolean yields false when a key is missing or is not a boolean, so an absent flag
            // reads as false.
            deudaStrategy.setHideHeader(dataJson.optBoolean(HIDE_HEADER_KEY));
            deudaStrategy.setHideCard(dataJson.optBoolean(HIDE_CARD_KEY));
            convertedResponse.setData(deudaStrategy);
        } catch (JSONException e) {
            // Unparseable text makes the whole result null rather than a partial response.
            convertedResponse = null;
        }
        return convertedResponse;
    }

    /**
     * Convert a Deuda Strategy response to json
     *
     * @param response response
     * @return string
     */
    public static String toJsonString(PortalCFDeudaStrategyResponse response) {
        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey(DATA_KEY);
        builder.openKey();
        // Both flags are unboxed, so data and each flag must be non-null here, as they are on any
        // non-null result of fromJsonString.
        builder.addKeyValue(HIDE_HEADER_KEY, response.getData().getHideHeader().booleanValue(), false);
        builder.addKeyValue(HIDE_CARD_KEY, response.getData().getHideCard().booleanValue(), false);
        builder.closeKey(false);
        builder.appendJsonString(response.getResponsePropertiesString());
        builder.closeKey(true);
        return builder.build();
    }
}
