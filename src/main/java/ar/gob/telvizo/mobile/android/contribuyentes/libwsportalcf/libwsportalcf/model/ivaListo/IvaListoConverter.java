package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.ivaListo;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Convierte un {@link PortalCFIvaListoResponse} desde y hacia JSON.
 */
public class IvaListoConverter {

    /**
     * Shared by parsing and building so both sides agree on the key name. It is public and
     * non-final, so changing it changes both directions at once.
     */
    public static String DATA_KEY = "data";

    /**
     * Crea un objeto PortalCFIvaListoResponse a partir de un string JSON.
     *
     * @param jsonString JSON de la respuesta
     * @return PortalCFIvaListoResponse, o null si el JSON es invalido
     * @throws IOException
     */
    public static PortalCFIvaListoResponse fromJsonString(String jsonString) throws IOException {
        // Any JSONException from parsing or from setResponseProperties returns null, never a
        // partially filled object.
        PortalCFIvaListoResponse ivaListoResponse = new PortalCFIvaListoResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            ivaListoResponse.setResponseProperties(jsonObject);
            ivaListoResponse.setData(JsonUtil.optBoolean(jsonObject, DATA_KEY));
        } catch (JSONException e) {
            return null;
        }
        return ivaListoResponse;
    }

    /**
     * Crea un string JSON a partir del PortalCFIvaListoResponse.
     *
     * @param response respuesta a convertir
     * @return String JSON
     */
    public static String toJsonString(PortalCFIvaListoResponse response) {
        JsonStringBuilder builder = new JsonStringBuilder();

        builder.openKey(DATA_KEY);
        // getData() must be non-null here, or toString() throws a NullPointerException.
        builder.addJsonString(response.getData().toString(), false);
        builder.appendJsonString(response.getResponsePropertiesString());
        builder.closeKey(true);

        return builder.build();
    }
}
