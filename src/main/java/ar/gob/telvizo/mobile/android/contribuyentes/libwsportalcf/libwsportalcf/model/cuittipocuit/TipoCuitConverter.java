/*
 * Converts the CUIT-type response between JSON and PortalCFTipoCuitResponse. Its payload is a
 * single boolean under "data", next to the shared response properties.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cuittipocuit;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TipoCuitConverter {

    public static String DATA_KEY = "data";

    public static PortalCFTipoCuitResponse fromJsonString(String jsonStr) throws IOException {
        PortalCFTipoCuitResponse tipoCuitResponse = new PortalCFTipoCuitResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            tipoCuitResponse.setResponseProperties(jsonObject);

            // optBoolean yields false for a missing or non-boolean "data", so an absent value
            // cannot be told apart from false.
            boolean data = jsonObject.optBoolean(DATA_KEY);

            tipoCuitResponse.setData(data);
        } catch (JSONException e) {
            tipoCuitResponse = null;
        }

        return tipoCuitResponse;
    }

    public static String toJsonString(PortalCFTipoCuitResponse tipoCuitResponse) {
        JsonStringBuilder jsonBuilder = new JsonStringBuilder();

        jsonBuilder.openKey();
        // booleanValue() throws NullPointerException when getData() returns null, so data must be
        // set before serializing.
        jsonBuilder.addKeyValue(DATA_KEY, tipoCuitResponse.getData().booleanValue(), false);
        // The response properties are the last item written, and they are passed with true.
        jsonBuilder.addJsonString(tipoCuitResponse.getResponsePropertiesString(), true);

        return jsonBuilder.build();
    }
}
