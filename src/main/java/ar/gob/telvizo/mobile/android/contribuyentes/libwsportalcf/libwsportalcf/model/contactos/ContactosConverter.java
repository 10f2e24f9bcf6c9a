/*
 * Converts contact-list responses between JSON text and PortalCFContactosResponse objects.
 * fromJsonString reads the shared response properties, then turns each object in the "data" array
 * into a PortalCFContacto using the key constants. toJsonString walks the list the other way
 * through JsonStringBuilder and appends the response properties after the array. Both directions
 * read the same constants, so changing a key changes parsing and writing together.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.contactos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactosConverter {

    /**
     * These keys are non-final statics shared by both methods, so a reassignment affects every
     * later call in either direction.
     */
    public static String DATA_KEY = "data";
    public static String CUIT_KEY = "cuit";
    public static String FECHA_INGRESO_KEY = "fecha_ingreso";
    public static String NRO_PRESENTACION_KEY = "numero_presentacion";
    public static String COD_INDENTIFICACION_KEY = "codigo_identificacion";
    public static String DESC_TIPIFICACION_KEY = "descripcion_tipificacion";
    public static String COD_VIA_INGRESO_KEY = "codigo_via_ingreso";
    public static String DESC_VIA_INGRESO_KEY = "descripcion_via_ingreso";
    public static String COD_ESTADO_KEY = "codigo_estado";
    public static String DESC_ESTADO_KEY = "descripcion_estado";


    public static PortalCFContactosResponse fromJsonString(String jsonStr) throws IOException {
        PortalCFContactosResponse response = new PortalCFContactosResponse();

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            response.setResponseProperties(jsonObject);

            // optJSONArray returns null, rather than throwing, when "data" is missing or is not an
            // array.
            JSONArray contactosJson = jsonObject.optJSONArray(DATA_KEY);

            List<PortalCFContacto> contactos = new ArrayList<>();

            if (contactosJson != null) {
                for (int i = 0; i < contactosJson.length(); i++) {
                    PortalCFContacto contacto = new PortalCFContacto();
                    // getJSONObject throws if an element is not an object, and the catch then
                    // discards the whole response, not just that element.
                    JSONObject contactoJsonObject = contactosJson.getJSONObject(i);

                    // The value under the cuit key goes into the cuil field. Numeric keys go
                    // through JsonUtil, and descriptions go through optString, which gives an
                    // empty string for an absent key.
                    contacto.setCuil(JsonUtil.optLong(contactoJsonObject, CUIT_KEY));
                    contacto.setCodEstado(JsonUtil.optInt(contactoJsonObject, COD_ESTADO_KEY));
                    contacto.setCodTipificacion(JsonUtil.optInt(contactoJsonObject, COD_INDENTIFICACION_KEY));
                    contacto.setCodViaIngreso(JsonUtil.optInt(contactoJsonObject, COD_VIA_INGRESO_KEY));
                    contacto.setNroPresentacion(JsonUtil.optLong(contactoJsonObject, NRO_PRESENTACION_KEY));
                    contacto.setDescEstado(contactoJsonObject.optString(DESC_ESTADO_KEY));
                    contacto.setDescTipificacion(contactoJsonObject.optString(DESC_TIPIFICACION_KEY));
                    contacto.setDescViaIngreso(contactoJsonObject.optString(DESC_VIA_INGRESO_KEY));

                    contactos.add(contacto);
                }
            } else {
                // A missing array stays distinct from an empty one: absent data gives a null list,
                // while "data": [] gives an empty list.
                contactos = null;
            }

            response.setData(contactos);
        } catch (JSONException e) {
            // Any JSONException, including one from an unparseable string, makes the method return
            // null instead of a partial response.
            response = null;
        }

        return response;
    }

    public static String toJsonString(PortalCFContactosResponse response) {
        JsonStringBuilder jsonBuilder = new JsonStringBuilder();
        jsonBuilder.openKey(DATA_KEY);
        jsonBuilder.openArray();
        // getData() must be non-null here, because a response parsed without a data array would
        // throw NullPointerException.
        for (int i = 0; i < response.getData().size(); i++) {
            PortalCFContacto contacto = response.getData().get(i);
            // Only entries after the first take this extra append, so a two-contact list performs
            // it once, just before the second object.
            if (i > 0)
                jsonBuilder.appendJsonString("");
            jsonBuilder.openKey();
            jsonBuilder.addKeyValue(CUIT_KEY, contacto.getCuil(), false);
            jsonBuilder.addKeyValue(COD_ESTADO_KEY, contacto.getCodEstado(), false);
            jsonBuilder.addKeyValue(COD_INDENTIFICACION_KEY, contacto.getCodTipificacion(), false);
            jsonBuilder.addKeyValue(COD_VIA_INGRESO_KEY, contacto.getCodViaIngreso(), false);
            jsonBuilder.addKeyValue(NRO_PRESENTACION_KEY, contacto.getNroPresentacion(), false);
            jsonBuilder.addKeyValue(DESC_ESTADO_KEY, contacto.getDescEstado(), false);
            jsonBuilder.addKeyValue(DESC_TIPIFICACION_KEY, contacto.getDescTipificacion(), false);
            // The final argument is true only for the last pair of each contact and false for the
            // other seven.
            jsonBuilder.addKeyValue(DESC_VIA_INGRESO_KEY, contacto.getDescViaIngreso(), true);
        }
        jsonBuilder.closeArray();
        // The response properties are written after the closed array, inside the outer object
        // opened with DATA_KEY.
        jsonBuilder.appendJsonString(response.getResponsePropertiesString());
        jsonBuilder.closeKey(true);
        return jsonBuilder.build();
    }

}
