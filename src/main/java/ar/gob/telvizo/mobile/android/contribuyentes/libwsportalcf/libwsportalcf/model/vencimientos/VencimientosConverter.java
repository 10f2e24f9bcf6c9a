/*
 * Converts the vencimientos response between JSON and PortalCFVencimientosResponse. fromJsonString
 * parses the object and lets the response read its shared properties. It then turns each element
 * of the data array into a PortalCFVencimientos, looking up eleven fields by the key constants.
 * toJsonString walks the data array in order and writes the same keys, then appends the shared
 * response properties after the array.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VencimientosConverter {

    /**
     * org.json lookups are case-sensitive, so each constant must match the server's key exactly;
     * the constants are shared by reading and writing.
     */
    public static String ID_IMPUESTO_KEY = "idImpuesto";
    public static String ID_CONCEPTO_KEY = "idConcepto";
    public static String ID_SUB_CONCEPTO_KEY = "idSubConcepto";
    public static String PERIODO_KEY = "periodo";
    public static String ANTI_CUOTA_KEY = "anticipoCuota";
    public static String TIPO_OPERACION_KEY = "tipoOperacion";
    public static String VENCIMIENTO_KEY = "vencimiento";
    public static String FORMULARIOS_KEY = "formularios";
    public static String DESC_IMPUESTO_KEY = "descImpuesto";
    public static String DESC_CONCEPTO_KEY = "descConcepto";
    public static String DESC_SUB_CONCEPTO_KEY = "descSubconcepto";
    public static String DATA_KEY = "data";

    /**
     * Convierte el JSON a un objeto de tipo PortalCFVencimientosResponse.
     * @param json json
     * @return respuesta con los vencimientos leidos hasta el primer error
     */
    public static PortalCFVencimientosResponse fromJsonString(String json) throws IOException
    {
        // Made before parsing so it can be returned on failure. After a JSONException it has no
        // data set, and it has response properties only if the failure came after
        // setResponseProperties.
        PortalCFVencimientosResponse response = new PortalCFVencimientosResponse();

        try
        {
            JSONObject jsonObj = new JSONObject(json);
            response.setResponseProperties(jsonObj);

            List<PortalCFVencimientos> dataList = new ArrayList<PortalCFVencimientos>();

            // optJSONArray returns null when data is missing or is not an array, and the loop is
            // then skipped. For example, a body with only response properties still yields
            // getData().length == 0, not null.
            JSONArray array = jsonObj.optJSONArray(DATA_KEY);

            if (array != null)
            {
                for (int i=0; i < array.length(); i++)
                {
                    // getJSONObject throws when an element is not an object. The exception skips
                    // setData below, so elements already read are discarded and getData() stays
                    // unset.
                    JSONObject obj = array.getJSONObject(i);

                    PortalCFVencimientos data = new PortalCFVencimientos();

                    data.setIDImpuesto(JsonUtil.optLong(obj, ID_IMPUESTO_KEY));
                    data.setIDConcepto(JsonUtil.optLong(obj, ID_CONCEPTO_KEY));
                    data.setIDSubConcepto(JsonUtil.optLong(obj, ID_SUB_CONCEPTO_KEY));
                    data.setPeriodo(JsonUtil.optLong(obj, PERIODO_KEY));
                    data.setAnticipoCuota(JsonUtil.optLong(obj, ANTI_CUOTA_KEY));
                    data.setTipoOperacion(JsonUtil.optString(obj, TIPO_OPERACION_KEY));
                    data.setVencimiento(JsonUtil.optLong(obj, VENCIMIENTO_KEY));
                    data.setFormularios(JsonUtil.optString(obj, FORMULARIOS_KEY));
                    data.setDescImpuesto(JsonUtil.optString(obj, DESC_IMPUESTO_KEY));
                    data.setDescConcepto(JsonUtil.optString(obj, DESC_CONCEPTO_KEY));
                    data.setDescSubconcepto(JsonUtil.optString(obj, DESC_SUB_CONCEPTO_KEY));

                    dataList.add(data);
                }

            }

            // The list is copied into an array of exactly its size in JSON order: three parsed
            // elements give a PortalCFVencimientos[3].
            PortalCFVencimientos[] dataArray = new PortalCFVencimientos[dataList.size()];
            dataList.toArray(dataArray);
            response.setData(dataArray);

            return response;

        }
        catch (JSONException e)
        {
            return response;
        }

    }

    /**
     * response.getData() must not be null. After a failed fromJsonString it is unset, and
     * getData().length would then throw.
     */
    public static String toJsonString(PortalCFVencimientosResponse response)
    {
        JsonStringBuilder builder = new JsonStringBuilder();
        builder.openKey(DATA_KEY);

        builder.openArray();

        PortalCFVencimientos dataObj;

        // getData() is read again for the bound and for each element; with two elements the loop
        // runs for i = 0 and i = 1.
        for (int i=0; i < response.getData().length; i++)
        {
            dataObj = response.getData()[i];

            // Only the first element opens its object directly. Every later one first passes an
            // empty string to appendJsonString and then calls openKey.
            if (i == 0)
            {
                builder.openKey();
            }
            else
            {
                builder.appendJsonString("");
                builder.openKey();
            }

            builder.addKeyValue(ID_IMPUESTO_KEY, dataObj.getIDImpuesto(), false);
            builder.addKeyValue(ID_CONCEPTO_KEY, dataObj.getIDConcepto(), false);
            builder.addKeyValue(ID_SUB_CONCEPTO_KEY, dataObj.getIDSubConcepto(), false);
            builder.addKeyValue(PERIODO_KEY, dataObj.getPeriodo(), false);
            builder.addKeyValue(ANTI_CUOTA_KEY, dataObj.getAnticipoCuota(), false);
            builder.addKeyValue(TIPO_OPERACION_KEY, dataObj.getTipoOperacion(), false);
            builder.addKeyValue(VENCIMIENTO_KEY, dataObj.getVencimiento(), false);
            builder.addKeyValue(FORMULARIOS_KEY, dataObj.getFormularios(), false);
            builder.addKeyValue(DESC_IMPUESTO_KEY, dataObj.getDescImpuesto(), false);
            builder.addKeyValue(DESC_CONCEPTO_KEY, dataObj.getDescConcepto(), false);
            // This last key of each element is the only one that passes true; the ten keys before
            // it pass false.
            builder.addKeyValue(DESC_SUB_CONCEPTO_KEY, dataObj.getDescSubconcepto(), true);
        }

        builder.closeArray();
        // The shared response properties go after the closed array and before the final
        // closeKey(true), so they are written after all elements.
        builder.appendJsonString(response.getResponsePropertiesString());
        builder.closeKey(true);

        return builder.build();

    }




}
