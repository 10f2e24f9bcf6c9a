package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Estado Clave Fiscal response converter
 */
public class EstadoClaveFiscalConverter {
    /**
     * These key names are shared by both conversion directions, so changing one affects parsing
     * and serializing alike.
     */
    public static String DATA_KEY = "data";
    public static String NIVEL_KEY = "nivel";

    /**
     * Convert a json string to an Estado Clave Fiscal response
     *
     * @param response json
     * @return response, or null if the json is invalid
     */
    public static PortalCFEstadoClaveFiscalResponse fromJsonString(String response)
            throws IOException {
        PortalCFEstadoClaveFiscalResponse convertedResponse = new PortalCFEstadoClaveFiscalResponse();
        try {
            JSONObject json = new JSONObject(response);
            convertedResponse.setResponseProperties(json);

            JSONObject dataJson = json.optJSONObject(DATA_KEY);
            if (dataJson == null) {
                return convertedResponse;
            }
            PortalCFEstadoClaveFiscal estadoClaveFiscal = new PortalCFEstadoClaveFiscal();
            // The level is read through JsonUtil.optLong into a Long, so its behavior for a
            // missing or non-numeric value is whatever that helper defines.
            estadoClaveFiscal.setNivel(JsonUtil.optLong(dataJson, NIVEL_KEY));
            convertedResponse.setData(estadoClaveFiscal);

        } catch (JSONException e) {
            // Malformed JSON gives null rather than a partly filled response, so callers must
            // check for null.
            convertedResponse = null;
        }
        return convertedResponse;
    }

    /**
     * Convert a Estado Clave Fiscal response to json
     *
     * @param response response
     * @return string
     */
    public static String toJsonString(PortalCFEstadoClaveFiscalResponse response) {
        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey(DATA_KEY);
        builder.openKey();
        builder.addKeyValue(NIVEL_KEY, response.getData().getNivel(), false);
        builder.closeKey(false);
        // Response properties are written after the data object, at the same level they were read
        // from.
        builder.appendJsonString(response.getResponsePropertiesString());
        builder.closeKey(false);
        return builder.build();
    }
}
