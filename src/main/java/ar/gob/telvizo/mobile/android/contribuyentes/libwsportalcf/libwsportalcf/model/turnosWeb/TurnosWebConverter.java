/*
 * Converts between a JSON response text and PortalCFTurnosWebResponse. Parsing first copies the
 * shared response properties from the top-level object. It then turns each element of the data
 * array into a PortalCFTurnosWeb with thirteen fields read through JsonUtil. Writing reverses
 * this: it opens data, writes one object per list entry with the same keys in the same order,
 * closes the array, then appends the shared properties text and closes the outer key.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWeb;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TurnosWebConverter {

    /**
     * These public static key names are shared by fromJsonString and toJsonString, so a change
     * here moves both the key that is read and the key that is written.
     */
    public static String DATA_KEY = "data";
    public static String ID_KEY = "id";
    public static String SOLICITANTE_KEY = "solicitante";
    public static String REQUISITOS_KEY = "requisitos";
    public static String DESCRIPCION_KEY = "descripcion";
    public static String DESC_ESTADO_KEY = "desc_estado";
    public static String DEPENDENCIA_KEY = "dependencia";
    public static String OBSERVACIONES_KEY = "observaciones";
    public static String MOTIVO_KEY = "motivo";
    public static String TS_KEY = "ts";
    public static String CODIGO_VIA_INGRESO_KEY = "codigoViaIngreso";
    public static String CODIGO_ESTADO_KEY = "codigoEstado";
    public static String CODIGO_TRAMITE_WEB_KEY = "codigoTramiteWeb";
    public static String TOKEN_CANCELACION_KEY = "tokenCancelacion";

    // JSONObject from String
    public static PortalCFTurnosWebResponse fromJsonString(String jsonString) throws IOException {

        PortalCFTurnosWebResponse portalCFTurnosWebResponse = new PortalCFTurnosWebResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // Shared properties are read from the whole top-level object before the data array is
            // examined.
            portalCFTurnosWebResponse.setResponseProperties(jsonObject);

            List<PortalCFTurnosWeb> portalCFTurnosWebList = new ArrayList<>();

            // optJSONArray returns null when data is absent or is not an array. The check below
            // then leaves the list empty, so a successfully parsed response always carries a
            // non-null, possibly empty, list.
            JSONArray jsonArrayData = jsonObject.optJSONArray(DATA_KEY);

            if (jsonArrayData != null) {
                for (int i = 0; i < jsonArrayData.length(); i++) {

                    // An array element that is not an object throws JSONException, which discards
                    // the whole response and returns null.
                    JSONObject jsonObjectData = jsonArrayData.getJSONObject(i);

                    PortalCFTurnosWeb portalCFTurnosWeb = new PortalCFTurnosWeb();

                    // Six fields (id, solicitante, ts and the three codigo fields) are read as
                    // longs and the other seven as strings, all through JsonUtil.
                    portalCFTurnosWeb.setID(JsonUtil.optLong(jsonObjectData, ID_KEY));
                    portalCFTurnosWeb.setSolicitante(JsonUtil.optLong(jsonObjectData, SOLICITANTE_KEY));
                    portalCFTurnosWeb.setRequisitos(JsonUtil.optString(jsonObjectData, REQUISITOS_KEY));
                    portalCFTurnosWeb.setDescripcion(JsonUtil.optString(jsonObjectData, DESCRIPCION_KEY));
                    portalCFTurnosWeb.setDescEstado(JsonUtil.optString(jsonObjectData, DESC_ESTADO_KEY));
                    portalCFTurnosWeb.setDependencia(JsonUtil.optString(jsonObjectData, DEPENDENCIA_KEY));
                    portalCFTurnosWeb.setObservaciones(JsonUtil.optString(jsonObjectData, OBSERVACIONES_KEY));
                    portalCFTurnosWeb.setMotivo(JsonUtil.optString(jsonObjectData, MOTIVO_KEY));
                    portalCFTurnosWeb.setTs(JsonUtil.optLong(jsonObjectData, TS_KEY));
                    portalCFTurnosWeb.setCodigoViaIngreso(JsonUtil.optLong(jsonObjectData, CODIGO_VIA_INGRESO_KEY));
                    portalCFTurnosWeb.setCodigoEstado(JsonUtil.optLong(jsonObjectData, CODIGO_ESTADO_KEY));
                    portalCFTurnosWeb.setCodigoTramiteWeb(JsonUtil.optLong(jsonObjectData, CODIGO_TRAMITE_WEB_KEY));
                    portalCFTurnosWeb.setTokenCancelacion(JsonUtil.optString(jsonObjectData, TOKEN_CANCELACION_KEY));

                    portalCFTurnosWebList.add(portalCFTurnosWeb);
                }
            }

            portalCFTurnosWebResponse.setData(portalCFTurnosWebList);

        } catch (JSONException jsonException) {
            // Parse errors produce null here rather than the declared IOException, so callers must
            // check for null.
            return null;
        }

        return portalCFTurnosWebResponse;
    }

    // String from JSONObject
    public static String toJsonString(PortalCFTurnosWebResponse portalCFTurnosWebResponse) {
        // Json Object
        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey(DATA_KEY);

        // Json Array
        jsonStringBuilder.openArray();

        // getData() is iterated directly, so a response whose data is null throws
        // NullPointerException. An empty list writes just the array opening and closing with
        // nothing between.
        for (PortalCFTurnosWeb portalCFTurnosWeb : portalCFTurnosWebResponse.getData()) {
            jsonStringBuilder.openKey();

            // Keys are written in the same order fromJsonString reads them; keep both lists
            // aligned when adding a field.
            jsonStringBuilder.addKeyValue(ID_KEY, portalCFTurnosWeb.getID(), false);
            jsonStringBuilder.addKeyValue(SOLICITANTE_KEY, portalCFTurnosWeb.getSolicitante(), false);
            jsonStringBuilder.addKeyValue(REQUISITOS_KEY, portalCFTurnosWeb.getRequisitos(), false);
            jsonStringBuilder.addKeyValue(DESCRIPCION_KEY, portalCFTurnosWeb.getDescripcion(), false);
            jsonStringBuilder.addKeyValue(DESC_ESTADO_KEY, portalCFTurnosWeb.getDescEstado(), false);
            jsonStringBuilder.addKeyValue(DEPENDENCIA_KEY, portalCFTurnosWeb.getDependencia(), false);
            jsonStringBuilder.addKeyValue(OBSERVACIONES_KEY, portalCFTurnosWeb.getObservaciones(), false);
            jsonStringBuilder.addKeyValue(MOTIVO_KEY, portalCFTurnosWeb.getMotivo(), false);
            jsonStringBuilder.addKeyValue(TS_KEY, portalCFTurnosWeb.getTs(), false);
            jsonStringBuilder.addKeyValue(CODIGO_VIA_INGRESO_KEY, portalCFTurnosWeb.getCodigoViaIngreso(), false);
            jsonStringBuilder.addKeyValue(CODIGO_ESTADO_KEY, portalCFTurnosWeb.getCodigoEstado(), false);
            jsonStringBuilder.addKeyValue(CODIGO_TRAMITE_WEB_KEY, portalCFTurnosWeb.getCodigoTramiteWeb(), false);
            jsonStringBuilder.addKeyValue(TOKEN_CANCELACION_KEY, portalCFTurnosWeb.getTokenCancelacion(), false);

            jsonStringBuilder.closeKey(false);
        }

        // Close Json Array
        jsonStringBuilder.closeArray();

        // The shared response properties go after the closed data array and before the final
        // closeKey, in the same order SaldoBilleteraConverter uses after its saldo pair.
        jsonStringBuilder.appendJsonString(portalCFTurnosWebResponse.getResponsePropertiesString());
        jsonStringBuilder.closeKey(true);

        return jsonStringBuilder.build();
    }
}
