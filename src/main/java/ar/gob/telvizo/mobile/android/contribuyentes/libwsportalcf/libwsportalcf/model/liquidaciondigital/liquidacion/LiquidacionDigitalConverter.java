/*
 * Parses a payslip JSON response into a LiquidacionDigital. The root supplies data, errorId,
 * hideWidget and fallback. The "data" object must hold EstadoTransaccion and may hold Datos; when
 * Datos is present, its Cabecera object and its ConceptosBruto and ConceptosDescuentos arrays
 * become required, while Contribuciones stays optional. Each level is built bottom-up (header,
 * concept lists, Datos, LiquidacionData) before the result is filled. A JSONException from any
 * missing required part or non-object array entry makes the call return null.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.EstadoTransaccion;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiquidacionDigitalConverter {

    public static String CABECERA_KEY = "Cabecera";
    public static String ID_CABECERA_KEY = "IDCabecera";
    /**
     * The "Cuil" value is stored through setCuit, so the header's cuit field holds what the JSON
     * calls Cuil.
     */
    public static String CUIL_KEY = "Cuil";
    public static String CUIT_EMPLEADOR_KEY = "CuitEmpleador";
    public static String RAZON_SOCIAL_KEY = "RazonSocial";
    public static String PERIODO_KEY = "Periodo";
    public static String MENSAJE_KEY = "Mensaje";
    public static String TOTAL_NETO_KEY = "TotalNeto";
    public static String TOTAL_BRUTO_KEY = "TotalBruto";
    public static String TOTAL_DESCUENTOS_KEY = "TotalDescuentos";
    public static String MCA_SIN_CONCEPTOS_KEY = "Mca_sin_conceptos";
    public static String TOTAL_CONTRIBUCIONES_KEY = "TotalContribuciones";
    public static String CONTRIBUCIONES_KEY = "Contribuciones";
    public static String CONCEPTOS_DESCUENTOS_KEY = "ConceptosDescuentos";

    public static LiquidacionDigital fromJsonString(String jsonString) {
        LiquidacionDigital liquidacionObject = new LiquidacionDigital();
        try {

            JSONObject jsonResponse = new JSONObject(jsonString);
            // Required: a response without a "data" object yields null, even if errorId or the
            // flags are present.
            JSONObject jsonDataObject = jsonResponse.getJSONObject("data");
            String errorId = jsonResponse.optString("errorId", null);
            boolean hideWidget = jsonResponse.optBoolean("hideWidget");
            boolean fallback = jsonResponse.optBoolean("fallback");

            LiquidacionData liquidacionData = new LiquidacionData();

            JSONObject jsonEstadoTransacDataObject = jsonDataObject.getJSONObject("EstadoTransaccion");
            // EstadoTransaccion is set before Datos is examined, so it is present even when Datos
            // is absent.
            EstadoTransaccion estadoTransaccion = new EstadoTransaccion(jsonEstadoTransacDataObject);
            liquidacionData.setEstadoTransaccion(estadoTransaccion);

            // optJSONObject gives null for a missing or non-object "Datos", which takes the else
            // branch and leaves datos null.
            JSONObject jsonDatosObject = jsonDataObject.optJSONObject("Datos");

            Datos liquidacionDatos = new Datos();
            if (jsonDatosObject != null) {
                // Once Datos exists, Cabecera is mandatory; if it is absent this throws and the
                // whole parse returns null.
                JSONObject jsonCabeceraObject = jsonDatosObject.getJSONObject(CABECERA_KEY);

                Cabecera cabecera = new Cabecera();
                cabecera.setiDCabecera(jsonCabeceraObject.optString(ID_CABECERA_KEY, null));
                cabecera.setCuit(jsonCabeceraObject.optString(CUIL_KEY, null));
                cabecera.setCuitEmpleador(jsonCabeceraObject.optString(CUIT_EMPLEADOR_KEY, null));
                cabecera.setRazonSocial(jsonCabeceraObject.optString(RAZON_SOCIAL_KEY, null));
                cabecera.setPeriodo(jsonCabeceraObject.optString(PERIODO_KEY, null));
                cabecera.setMensaje(jsonCabeceraObject.optString(MENSAJE_KEY, null));
                cabecera.setTotalNeto(jsonCabeceraObject.optString(TOTAL_NETO_KEY, null));
                cabecera.setTotalBruto(jsonCabeceraObject.optString(TOTAL_BRUTO_KEY, null));
                cabecera.setTotalDescuentos(jsonCabeceraObject.optString(TOTAL_DESCUENTOS_KEY, null));
                cabecera.setMca_sin_conceptos(jsonCabeceraObject.optString(MCA_SIN_CONCEPTOS_KEY, null));
                cabecera.setTotalContribuciones(jsonCabeceraObject.optString(TOTAL_CONTRIBUCIONES_KEY, null));

                liquidacionDatos.setCabecera(cabecera);

                List<Concepto> conceptos = new ArrayList<Concepto>();
                // ConceptosBruto is read with getJSONArray, so a Datos object without it makes the
                // method return null. An empty array gives an empty list, and two entries give a
                // two-element list in the same order.
                JSONArray jsonConceptsDatosArray = jsonDatosObject.getJSONArray("ConceptosBruto");
                for (int n = 0; n < jsonConceptsDatosArray.length(); n++) {
                    JSONObject jsonConceptsDatos = jsonConceptsDatosArray.getJSONObject(n);

                    Concepto concepto = new Concepto();
                    concepto.setCodigo(jsonConceptsDatos.optString("Codigo", null));
                    concepto.setDescripcion(jsonConceptsDatos.optString("Descripcion", null));
                    concepto.setImporte(jsonConceptsDatos.optString("Importe", null));
                    concepto.setDebitoCredito(jsonConceptsDatos.optString("DebitoCredito", null));
                    conceptos.add(concepto);
                }
                liquidacionDatos.setConceptosBrutoList(conceptos);

                // A fresh list is needed here; adding to the previous one would put discount
                // concepts into the gross list already stored in liquidacionDatos.
                conceptos = new ArrayList<Concepto>();
                jsonConceptsDatosArray = jsonDatosObject.getJSONArray(CONCEPTOS_DESCUENTOS_KEY);
                for (int n = 0; n < jsonConceptsDatosArray.length(); n++) {
                    JSONObject jsonConceptsDatos = jsonConceptsDatosArray.getJSONObject(n);

                    Concepto concepto = new Concepto();
                    concepto.setCodigo(jsonConceptsDatos.optString("Codigo", null));
                    concepto.setDescripcion(jsonConceptsDatos.optString("Descripcion", null));
                    concepto.setImporte(jsonConceptsDatos.optString("Importe", null));
                    concepto.setDebitoCredito(jsonConceptsDatos.optString("DebitoCredito", null));
                    conceptos.add(concepto);
                }
                liquidacionDatos.setConceptosDescuentosList(conceptos);

                conceptos = new ArrayList<>();
                // Optional: when the array is missing, the loop is skipped and an empty list is
                // stored, not null.
                jsonConceptsDatosArray = jsonDatosObject.optJSONArray(CONTRIBUCIONES_KEY);
                if (jsonConceptsDatosArray != null) {
                    for (int n = 0; n < jsonConceptsDatosArray.length(); n++) {
                        JSONObject jsonConceptsDatos = jsonConceptsDatosArray.getJSONObject(n);
                        // Contribution entries go through the Concepto(JSONObject) constructor
                        // instead of the four-field mapping used for the other two lists.
                        conceptos.add(new Concepto(jsonConceptsDatos));
                    }
                }
                liquidacionDatos.setContribucionesList(conceptos);
                liquidacionData.setDatos(liquidacionDatos);
            } else {
                liquidacionData.setDatos(null);
            }
            liquidacionObject.setData(liquidacionData);
            liquidacionObject.setFallback(fallback);
            liquidacionObject.setErrorId(errorId);
            liquidacionObject.setHideWidget(hideWidget);
        } catch (JSONException e) {
            return null;
        }
        return liquidacionObject;
    }
}
