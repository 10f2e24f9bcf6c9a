package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.domicilios;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Domicilio;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Domicilios Service response converter
 */
public class DomiciliosConverter {
    public static String DATA_KEY = "data";

    /**
     * Convert a json string to a domicilios response
     *
     * @param response json
     * @return response, or null if the json is invalid
     */
    public static PortalCFDomiciliosResponse fromJsonString(String response)
            throws IOException {
        PortalCFDomiciliosResponse convertedResponse = new PortalCFDomiciliosResponse();
        try {
            JSONObject json = new JSONObject(response);
            convertedResponse.setResponseProperties(json);

            // optJSONArray returns null when "data" is missing or not an array. In that case the
            // list stays empty rather than null.
            JSONArray dataJson = json.optJSONArray(DATA_KEY);
            List<Domicilio> listDomicilios = new ArrayList<>();
            if (dataJson != null) {
                for (int i = 0; i < dataJson.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object,
                    // which makes the whole conversion return null.
                    JSONObject objectJSON = dataJson.getJSONObject(i);
                    Domicilio domicilio = new Domicilio(objectJSON);
                    listDomicilios.add(domicilio);
                }
            }
            convertedResponse.setData(listDomicilios);
        } catch (JSONException e) {
            convertedResponse = null;
        }
        return convertedResponse;
    }

    /**
     * Convert a domicilios response to json
     *
     * @param response response
     * @return string
     */
    public static String toJsonString(PortalCFDomiciliosResponse response) {
        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey(DATA_KEY);
        builder.openArray();

        // count tracks the position so that only the last item is written without a trailing
        // separator.
        int count = 0;
        // getData() must not be null. An empty list writes no items before the response
        // properties.
        for (Domicilio item : response.getData()) {
            count++;
            if (count == response.getData().size()) {
                builder.addJsonString(item.getJsonString());
            } else {
                builder.addJsonString(item.getJsonString(), false);
            }
        }
        builder.closeArray();

        builder.appendJsonString(response.getResponsePropertiesString());
        builder.closeKey(true);
        return builder.build();
    }

}
