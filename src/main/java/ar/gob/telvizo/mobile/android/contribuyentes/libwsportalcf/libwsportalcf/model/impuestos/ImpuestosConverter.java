/*
 * Converts the impuestos response between JSON text and PortalCFImpuestosResponse, with the static
 * keys shared so both directions use the same field names. fromJsonString hands the whole
 * top-level object to the inherited response properties, then maps each element of the data array
 * to a PortalCFImpuestos. toJsonString writes that array, one getImpuestoJsonString result per
 * entry, then appends the response properties string.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImpuestosConverter{

    /**
     * Name of the top-level array that holds the entries, used when parsing and when writing.
     */
    public static String DATA_KEY = "data";

    // Keys
    public static String ID_KEY = "id";
    public static String PERIODO_KEY = "periodo";
    public static String DESCRIPCION_KEY = "descripcion";
    public static String ESTADO_KEY = "estado";
    public static String ACTIVO_KEY = "activo";

    /**
     * Returns null instead of a partial object when the text is not valid JSON or a data element
     * is not an object, because every JSONException goes to the catch.
     */
    public static PortalCFImpuestosResponse fromJsonString(String jsonString) throws IOException {

        PortalCFImpuestosResponse portalCFResponse = new PortalCFImpuestosResponse();

        try{

            JSONObject jsonObject = new JSONObject(jsonString);
            portalCFResponse.setResponseProperties(jsonObject);


            // optJSONArray yields null when data is absent or is not an array. That leaves
            // impuestosList empty, so a successful parse always stores a non-null list.
            JSONArray dataJsonArray = jsonObject.optJSONArray(DATA_KEY);
            List<PortalCFImpuestos> impuestosList = new ArrayList<>();

            if (dataJsonArray != null) {

                for (int i = 0; i < dataJsonArray.length(); i++) {

                    JSONObject impuestosJson = dataJsonArray.getJSONObject(i);
                    PortalCFImpuestos portalCFImpuestos = new PortalCFImpuestos();

                    Long id = JsonUtil.optLong(impuestosJson, ID_KEY);
                    Long periodo = JsonUtil.optLong(impuestosJson, PERIODO_KEY);
                    // optString gives an empty string, not null, when the key is missing.
                    String descripcion = impuestosJson.optString(DESCRIPCION_KEY);
                    String estado = impuestosJson.optString(ESTADO_KEY);
                    Boolean activo = JsonUtil.optBoolean(impuestosJson, ACTIVO_KEY);

                    portalCFImpuestos.setID(id);
                    portalCFImpuestos.setPeriodo(periodo);
                    portalCFImpuestos.setDescripcion(descripcion);
                    portalCFImpuestos.setEstado(estado);
                    portalCFImpuestos.setActivo(activo);

                    impuestosList.add(portalCFImpuestos);
                }
            }

            portalCFResponse.setData(impuestosList);

        } catch (JSONException e) {
            return null;
        }

        return portalCFResponse;

    }

    public static String toJsonString(PortalCFImpuestosResponse portalCFImpuestosResponse) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();
        jsonStringBuilder.openKey(DATA_KEY);

        // Open array data key
        jsonStringBuilder.openArray();

        // Counts the elements so that only the last one is added without a trailing comma.
        int i = 0;
        // With three entries, i becomes 1, 2 and then 3. Only at 3 does it equal size(), so only
        // the third entry goes through the one-argument overload.
        for (PortalCFImpuestos portalCFImpuestos : portalCFImpuestosResponse.getData()) {

            i++;

            if (i == portalCFImpuestosResponse.getData().size())
                jsonStringBuilder.addJsonString(getImpuestoJsonString(portalCFImpuestos));
            else
                jsonStringBuilder.addJsonString(getImpuestoJsonString(portalCFImpuestos), false);

        }

        // Close array
        jsonStringBuilder.closeArray();

        // Append response properties string
        jsonStringBuilder.appendJsonString(portalCFImpuestosResponse.getResponsePropertiesString());
        jsonStringBuilder.closeKey(true);

        return jsonStringBuilder.build();

    }

    /**
     * Builds one entry as a JSON object. The last pair passes true and the earlier pairs pass
     * false, which matches the last-element rule in toJsonString. A key added at the end must take
     * over the true flag.
     */
    public static String getImpuestoJsonString(PortalCFImpuestos portalCFImpuestos) {

        JsonStringBuilder jsonStringBuilder = new JsonStringBuilder();

        jsonStringBuilder.openKey();

        jsonStringBuilder.addKeyValue(ID_KEY, portalCFImpuestos.getID(), false);
        jsonStringBuilder.addKeyValue(PERIODO_KEY, portalCFImpuestos.getPeriodo(), false);
        jsonStringBuilder.addKeyValue(DESCRIPCION_KEY, portalCFImpuestos.getDescripcion(), false);
        jsonStringBuilder.addKeyValue(ESTADO_KEY, portalCFImpuestos.getEstado(), false);
        jsonStringBuilder.addKeyValue(ACTIVO_KEY, portalCFImpuestos.getActivo().booleanValue(), true);

        return jsonStringBuilder.build();

    }

}
