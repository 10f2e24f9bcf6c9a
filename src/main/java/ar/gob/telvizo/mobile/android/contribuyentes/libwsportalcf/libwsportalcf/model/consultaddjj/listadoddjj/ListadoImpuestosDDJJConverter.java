/*
 * Parses the JSON text of a tax-return listing into a PortalCFListadoDDJJResponse. The root object
 * first supplies the common response properties, then its data array is walked: each element
 * becomes an ImpuestoDDJJResponse, each entry of its presentaciones array a PresentacionImpuesto,
 * and an optional detalle object a DetallePresentacion. The resulting list is wrapped in a
 * ListadoImpuestosDDJJResponse that is attached to the response only when parsing finished without
 * a JSONException; otherwise null is returned.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj;

import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoImpuestosDDJJConverter {

    /**
     * Key names as they appear in the service's JSON; the saldo keys carry an extra A that the
     * Java field names lack.
     */
    public static String ID_IMPUESTO_KEY = "idImpuesto";
    public static String NOMBRE_KEY = "nombre";
    public static String TEXTO_PRESENTACION_KEY = "textoPresentacion";
    public static String PRESENTACIONES_KEY = "presentaciones";
    public static String MENSAJE_KEY = "mensaje";
    public static String ID_TICKET_KEY = "idTicket";
    public static String ULTIMA_PRESENTACION_KEY = "ultimaPresentacion";
    public static String DETALLE_KEY = "detalle";
    public static String PERIODO_KEY = "periodo";
    public static String FECHA_PRESENTACION_KEY = "fechaPresentacion";
    public static String SECUENCIA_KEY = "secuencia";
    public static String SALDO_FAVOR_ORGANISMO_KEY = "saldoAFavorOrganismo";
    public static String SALDO_FAVOR_CONTRIBUYENTE_KEY = "saldoAFavorContribuyente";
    public static String IMPUESTO_DETERMINADO_KEY = "impuestoDeterminado";


    public static PortalCFListadoDDJJResponse fromJsonString(String jsonString) {
        PortalCFListadoDDJJResponse response = new PortalCFListadoDDJJResponse();
        ListadoImpuestosDDJJResponse listado = new ListadoImpuestosDDJJResponse();
        try {

            JSONObject root = new JSONObject(jsonString);
            // Common properties are read from the root before the data array, and they are lost
            // along with the response if anything later throws.
            response.setResponseProperties(root);

            // getJSONArray throws JSONException when data is missing or not an array, which ends
            // the parse with null.
            JSONArray jsonArray = root.getJSONArray("data");
            List<ImpuestoDDJJResponse> list = new ArrayList<>();

            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    ImpuestoDDJJResponse impuestoDDJJ = new ImpuestoDDJJResponse();
                    impuestoDDJJ.setIdImpuesto(JsonUtil.optLong(jsonObject, ID_IMPUESTO_KEY));
                    impuestoDDJJ.setNombre(JsonUtil.optString(jsonObject, NOMBRE_KEY));
                    impuestoDDJJ.setTextoPresentacion(JsonUtil.optString(jsonObject, TEXTO_PRESENTACION_KEY));

                    List<PresentacionImpuesto> presentaciones = new ArrayList<>();
                    JSONArray presentacionesArray = jsonObject.optJSONArray(PRESENTACIONES_KEY);
                    if (presentacionesArray != null) {
                        for (int k = 0; k < presentacionesArray.length(); k++) {
                            JSONObject presentacionJson = presentacionesArray.getJSONObject(k);
                            PresentacionImpuesto presentacion = new PresentacionImpuesto();
                            // org.json optLong and optString give 0 and an empty string for absent
                            // keys, so a filing without idTicket gets 0, not an error.
                            presentacion.setUltimaPresentacion(presentacionJson.optLong(ULTIMA_PRESENTACION_KEY));
                            presentacion.setIdTicket(presentacionJson.optLong(ID_TICKET_KEY));
                            presentacion.setMensaje(presentacionJson.optString(MENSAJE_KEY));

                            DetallePresentacion detalle = new DetallePresentacion();
                            JSONObject detalleJson = presentacionJson.optJSONObject(DETALLE_KEY);
                            if (detalleJson != null) {
                                detalle.setPeriodo(JsonUtil.optLong(detalleJson , PERIODO_KEY));
                                detalle.setFechaPresentacion( JsonUtil.optString(detalleJson,FECHA_PRESENTACION_KEY));
                                detalle.setSecuencia(JsonUtil.optString(detalleJson,SECUENCIA_KEY));
                                // Unlike the other fields these use getDouble, which throws when a
                                // key is absent or not numeric; one such detalle makes the whole
                                // method return null rather than skipping just this filing.
                                detalle.setSaldoFavorOrganismo((float) detalleJson.getDouble(SALDO_FAVOR_ORGANISMO_KEY));
                                detalle.setSaldoFavorContribuyente((float) detalleJson.getDouble(SALDO_FAVOR_CONTRIBUYENTE_KEY));
                                detalle.setImpuestodeterminado((float) detalleJson.getDouble(IMPUESTO_DETERMINADO_KEY));
                                presentacion.setDetalle(detalle);
                            } else {
                                // A filing without a detalle object keeps a null detail, so
                                // callers must check getDetalle before use.
                                presentacion.setDetalle(null);
                            }
                            presentaciones.add(presentacion);
                        }
                    }
                    impuestoDDJJ.setPresentaciones(presentaciones);
                    list.add(impuestoDDJJ);

                }
            }
            listado.setImpuestoDDJJResponseList(list);

        } catch (JSONException jsonException) {
            // Only the exception message is logged, at debug level, under the ListadoConverter
            // tag.
            Log.d("ListadoConverter", "Exception : " + jsonException.getMessage());
            return null;
        }
        response.setData(listado);
        return response;
    }
}
