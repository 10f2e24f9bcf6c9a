/*
 * Converts biometric-data responses between JSON and PortalCFDatosBiometricosResponse. Reading
 * requires a "data" object and copies its id, accion and descripcion into a
 * PortalCFDatosBiometricos. Writing nests those three values under "data" and appends the shared
 * response properties after them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.datosbiometricos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class DatosBiometricosConverter {

    public static String DATA_KEY = "data";
    public static String ID_KEY = "id";
    public static String ACTION_KEY = "accion";
    public static String DESCRIPTION_KEY = "descripcion";

    public static PortalCFDatosBiometricosResponse fromJsonString(String jsonStr) throws IOException {
        PortalCFDatosBiometricosResponse datosBiometricosResponse = new PortalCFDatosBiometricosResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            datosBiometricosResponse.setResponseProperties(jsonObject);

            PortalCFDatosBiometricos datosBiometricos = new PortalCFDatosBiometricos();

            // Unlike the optional lookups below, getJSONObject throws when "data" is missing or is
            // not an object, so such a response converts to null.
            JSONObject dataObj = jsonObject.getJSONObject(DATA_KEY);

            // The inner keys are optional, and a missing accion or descripcion becomes an empty
            // string through optString.
            Long id = JsonUtil.optLong(dataObj, ID_KEY);
            String accion = dataObj.optString(ACTION_KEY);
            String descripcion = dataObj.optString(DESCRIPTION_KEY);

            datosBiometricos.setID(id);
            datosBiometricos.setAccion(accion);
            datosBiometricos.setDescripcion(descripcion);

            datosBiometricosResponse.setData(datosBiometricos);
        } catch (JSONException e) {
            datosBiometricosResponse = null;
        }

        return datosBiometricosResponse;
    }

    public static String toJsonString(PortalCFDatosBiometricosResponse datosBiometricosResponse) {
        JsonStringBuilder jsonBuilder = new JsonStringBuilder();

        jsonBuilder.openKey(DATA_KEY);
        jsonBuilder.openKey();
        // getData() must be non-null. The output order is id, descripcion, accion, and the true
        // flag goes only on the last pair.
        jsonBuilder.addKeyValue(ID_KEY, datosBiometricosResponse.getData().getID(), false);
        jsonBuilder.addKeyValue(DESCRIPTION_KEY, datosBiometricosResponse.getData().getDescripcion(), false);
        jsonBuilder.addKeyValue(ACTION_KEY, datosBiometricosResponse.getData().getAccion(), true);
        // The response properties follow the inner object, inside the outer key opened with
        // DATA_KEY, which closeKey(true) then ends.
        jsonBuilder.appendJsonString(datosBiometricosResponse.getResponsePropertiesString());
        jsonBuilder.closeKey(true);

        return jsonBuilder.build();
    }
}
