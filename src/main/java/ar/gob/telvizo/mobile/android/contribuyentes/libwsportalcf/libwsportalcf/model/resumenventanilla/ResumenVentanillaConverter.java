/*
 * Converts between JSON text and PortalCFResumenVentanillaResponse. fromJsonString parses the text
 * and copies the shared response properties onto the response. If a data object is present, it
 * then builds a PortalCFResumenVentanilla from its three counts. toJsonString writes the counts
 * under the data key and appends the response-properties string. Parse errors from org.json come
 * back as a null return.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumenVentanillaConverter {

    /**
     * Both directions use these keys, so fromJsonString and toJsonString always agree on field
     * names.
     */
    public static String CANT_MENSAJES_KEY        = "cantMensajes";
    public static String CANT_NOTIFICACIONES_KEY  = "cantNotificaciones";
    public static String CANT_OFICIO_KEY          = "cantOficio";

    public static String DATA_KEY               = "data";

    public static PortalCFResumenVentanillaResponse fromJsonString(String resumenVentanillaString) throws IOException {
        PortalCFResumenVentanillaResponse resumenVentanillaResponse = new PortalCFResumenVentanillaResponse();

        try {

            final JSONObject jsonResumenVentanilla = new JSONObject(resumenVentanillaString);

            // Response properties are set before data is examined, so a response returned early
            // for missing data still carries them.
            resumenVentanillaResponse.setResponseProperties(jsonResumenVentanilla);

            // optJSONObject yields null when data is missing or not an object; the response then
            // carries only its response properties. RiesgoSIPERConverter uses getJSONObject
            // instead and fails in that case.
            final JSONObject data = jsonResumenVentanilla.optJSONObject(DATA_KEY);
            if (data == null) {
                return resumenVentanillaResponse;
            }

            final PortalCFResumenVentanilla resumenVentanilla = new PortalCFResumenVentanilla();

            final Long cantMensajes = JsonUtil.optLong(data,CANT_MENSAJES_KEY);
            final Long cantNotificaciones = JsonUtil.optLong(data,CANT_NOTIFICACIONES_KEY);
            final Long cantOficio = JsonUtil.optLong(data,CANT_OFICIO_KEY);

            resumenVentanilla.setCantMensajes(cantMensajes);
            resumenVentanilla.setCantNotificaciones(cantNotificaciones);
            resumenVentanilla.setCantOficio(cantOficio);

            resumenVentanillaResponse.setData(resumenVentanilla);
            return resumenVentanillaResponse;

        } catch (JSONException e) {
            // Malformed text such as "{" makes the JSONObject constructor throw JSONException, and
            // the caller gets null instead of a response.
            return null;
        }
    }

    /**
     * Needs a response whose getData() is non-null. A response parsed without data has null data,
     * and the first getData() call here then throws NullPointerException.
     */
    public static String toJsonString(PortalCFResumenVentanillaResponse resumenVentanillaResponse) {

        final JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey(DATA_KEY);

        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(CANT_MENSAJES_KEY, resumenVentanillaResponse.getData().getCantMensajes(), false);
        jsonStringBuilder.addKeyValue(CANT_NOTIFICACIONES_KEY, resumenVentanillaResponse.getData().getCantNotificaciones(), false);
        jsonStringBuilder.addKeyValue(CANT_OFICIO_KEY, resumenVentanillaResponse.getData().getCantOficio(), false);

        // The response-properties string is appended after the three counts and before
        // closeKey(true).
        jsonStringBuilder.appendJsonString(resumenVentanillaResponse.getResponsePropertiesString());

        jsonStringBuilder.closeKey(true);

        return jsonStringBuilder.build();
    }
}
