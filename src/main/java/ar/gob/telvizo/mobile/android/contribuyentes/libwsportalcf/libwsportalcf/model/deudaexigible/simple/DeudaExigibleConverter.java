/*
 * Converts the exigible-debt response between JSON text and a PortalCFDeudaExigibleResponse tree
 * of Data, Grupo, Periodo and Deuda objects. Both directions walk the same three nested levels:
 * Grupos, each with periodos, each with deudas. toJsonString writes through JsonStringBuilder in a
 * fixed call order, while fromJsonString parses with org.json and reads optional keys through
 * JsonUtil. Several keys share the text "periodo" or "total", and the top-level total is
 * capitalised, so the constant chosen at each level decides which key is matched.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeudaExigibleConverter {

	public static String PERIODO_KEY = "periodo";
	/**
	 * Capitalised, unlike the lower-case total of periodos and grupos; JSON keys are
	 * case-sensitive, so swapping the two constants would miss the value.
	 */
	public static String TOTAL_KEY = "Total";

	public static String TIENE_DEUDA_KEY = "TieneDeuda";
	public static String GRUPOS_KEY = "Grupos";
	public static String NOMBRE_KEY = "nombre";
	public static String DATA_KEY = "data";
	public static String PERIODOS_KEY = "periodos";
	/**
	 * Same text as PERIODO_KEY; this one is used when parsing inside each periodo object.
	 */
	public static String PERIODO_PERIODO_KEY = "periodo";
	public static String PERIODO_TOTAL_KEY = "total";
	public static String PERIODO_DEUDAS_KEY = "deudas";
	
	public static String TOTAL_GRUPO_KEY = "total";

	public static String DEUDA_CUIT_PRINCIPAL_KEY = "cuitPrincipal";
	public static String DEUDA_CUIT_KEY = "cuit";
	public static String DEUDA_ESTABLECIMIENTO_KEY = "establecimiento";
	public static String DEUDA_IMPUESTO_KEY = "impuesto";
	public static String DEUDA_DESC_IMPUESTO_KEY = "descImpuesto";
	public static String DEUDA_FECHA_VENCIMIENTO_KEY = "fechaVencimiento";
	public static String DEUDA_CONCEPTO_KEY = "concepto";
	public static String DEUDA_DESC_CONCEPTO_KEY = "descConcepto";
	public static String DEUDA_SUB_CONCEPTO_KEY = "subConcepto";
	public static String DEUDA_DESC_SUB_CONCEPTO_KEY = "descSubconcepto";
	public static String DEUDA_ANTICIPO_CUOTA_KEY = "anticipocuota";
	public static String DEUDA_PERIODO_FISCAL_KEY = "periodoFiscal";
	public static String DEUDA_IMPORTE_KEY = "importe";
	public static String DEUDA_ORIGEN_DEUDA_KEY = "origenDeuda";
	public static String DEUDA_EXIGIBLE_KEY = "exigible";

	public static String FECHA_CALCULO_KEY = "fecha_de_calculo";
	
	
	/**
	 * Assumes getData(), its grupos, each grupo's periodos and each periodo's deudas are all
	 * non-null, since all are iterated without checks. At the data level only periodo, Total and
	 * fecha_de_calculo are written; tieneDeuda and the grupo totals, which fromJsonString reads,
	 * are not emitted here.
	 */
	public static String toJsonString(PortalCFDeudaExigibleResponse deudaExigibleResponse) {

		JsonStringBuilder builder = new JsonStringBuilder();

		builder.openKey(DATA_KEY);

		builder.openKey();
		builder.addKeyValue(PERIODO_KEY, deudaExigibleResponse.getData().getPeriodo() ,false);
		builder.addKeyValue(TOTAL_KEY, deudaExigibleResponse.getData().getTotal(), false);
		builder.addKeyValue(FECHA_CALCULO_KEY, deudaExigibleResponse.getData().getFechaDeCalculo(), false);
		
		builder.addKey(GRUPOS_KEY);
		builder.openArray();
		
		for (Grupo grupo : deudaExigibleResponse.getData().getGrupos()) {
			builder.openKey();
			builder.addKeyValue(NOMBRE_KEY, grupo.getNombre(), false);
			
			builder.addKey(PERIODOS_KEY);
			builder.openArray();
				for (Periodo periodo : grupo.getPeriodos()) {
					builder.openKey();
					builder.addKeyValue(PERIODO_KEY, periodo.getPeriodo(), false);
					builder.addKey(PERIODO_DEUDAS_KEY);
					builder.openArray();
					// Inside each deuda object every value is passed false except exigible, the
					// last key, which is passed true; the periodo total below is likewise passed
					// true as the last key of its periodo.
					for (Deuda deuda : periodo.getDeudas()) {
						builder.openKey();
						builder.addKeyValue(DEUDA_CUIT_PRINCIPAL_KEY,deuda.getCuitPrincipal(), false);
						builder.addKeyValue(DEUDA_CUIT_KEY,deuda.getCuit(), false);
						builder.addKeyValue(DEUDA_ESTABLECIMIENTO_KEY,deuda.getEstablecimiento(), false);
						builder.addKeyValue(DEUDA_IMPUESTO_KEY,deuda.getImpuesto(), false);
						builder.addKeyValue(DEUDA_DESC_IMPUESTO_KEY,deuda.getDescImpuesto(), false);
						builder.addKeyValue(DEUDA_FECHA_VENCIMIENTO_KEY,deuda.getFechaVencimiento(), false);
						builder.addKeyValue(DEUDA_CONCEPTO_KEY,deuda.getConcepto(), false);
						builder.addKeyValue(DEUDA_DESC_CONCEPTO_KEY,deuda.getDescConcepto(), false);
						builder.addKeyValue(DEUDA_SUB_CONCEPTO_KEY,deuda.getSubConcepto(), false);
						builder.addKeyValue(DEUDA_DESC_SUB_CONCEPTO_KEY,deuda.getDescSubconcepto(), false);
						builder.addKeyValue(DEUDA_PERIODO_FISCAL_KEY,deuda.getPeriodoFiscal(), false);
						builder.addKeyValue(DEUDA_ANTICIPO_CUOTA_KEY,deuda.getAnticipocuota(), false);
						builder.addKeyValue(DEUDA_IMPORTE_KEY,deuda.getImporte(), false);
						builder.addKeyValue(DEUDA_ORIGEN_DEUDA_KEY,deuda.getOrigenDeuda(), false);
						builder.addKeyValue(DEUDA_EXIGIBLE_KEY,deuda.getExigible(), true);
					}
					
					builder.closeArray();
					builder.addJsonString("", false); //Todo: La abstraccion no es la adecuada, tengo que agregar un "," en el objeto de deudas.
					// The periodo total is written after its deudas array, so in the output it
					// follows the debts, not the periodo name.
					builder.addKeyValue(PERIODO_TOTAL_KEY, periodo.getTotal(), true);
					
				}
			builder.closeArray();
			builder.addJsonString("", true);
			
		}
		
		builder.closeArray();
		builder.closeKey(false);
		// Response properties are appended after the data block, as in the dependencia-location
		// converter.
		builder.addJsonString(deudaExigibleResponse.getResponsePropertiesString(), true);
		return builder.build();

	}

	/**
	 * Unlike the dependencia-location converter, a JSONException does not produce null. The empty
	 * catch returns the result built so far, which keeps its response properties but has no data,
	 * since setData runs only after every grupo has been read.
	 */
	public static PortalCFDeudaExigibleResponse fromJsonString(
			String jsonString) throws IOException {
		
		PortalCFDeudaExigibleResponse result = new PortalCFDeudaExigibleResponse();
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			// Set first so these properties survive a JSONException thrown while reading data.
			result.setResponseProperties(jsonObject);
			JSONObject dataObject = jsonObject.optJSONObject(DATA_KEY);
			Data data = new Data();
			
			data.setPeriodo(JsonUtil.optString(dataObject, PERIODO_KEY));
			// Read with the capitalised Total key, so a lower-case total at this level is not
			// picked up.
			data.setTotal(JsonUtil.optDouble(dataObject, TOTAL_KEY));
			data.setFechaDeCalculo(JsonUtil.optString(dataObject, FECHA_CALCULO_KEY));
			data.setTieneDeuda(JsonUtil.optBoolean(dataObject,TIENE_DEUDA_KEY));
			
			
			// optJSONArray yields null when Grupos is absent, and the check below relies on that.
			JSONArray gruposObject = dataObject.optJSONArray(GRUPOS_KEY);
				
			List<Grupo> grupos = new ArrayList<Grupo>();
			
			if(gruposObject != null){ //Agrego esta validacion porque no siempre existen grupos.
				for (int i = 0; i < gruposObject.length(); i++) {
					// getJSONObject throws JSONException if an element is not an object, which
					// ends the whole parse through the catch below.
					JSONObject grupoObject = gruposObject.getJSONObject(i);
					Grupo grupo = new Grupo();
					grupo.setNombre(JsonUtil.optString(grupoObject, NOMBRE_KEY));
					// The grupo total uses the lower-case total key shared with periodos.
					grupo.setTotal(JsonUtil.optDouble(grupoObject, PERIODO_TOTAL_KEY));
					
					List<Periodo> periodos = new ArrayList<Periodo>();
								
					JSONArray periodosObject = grupoObject.optJSONArray(PERIODOS_KEY);
						// A missing periodos array skips this block, leaving the grupo with an
						// empty, non-null periodos list.
						if(periodosObject != null){
						for (int j = 0; j < periodosObject.length(); j++) {
							Periodo periodo = new Periodo();
							JSONObject periodoObject = periodosObject.getJSONObject(j);
						
							periodo.setPeriodo(JsonUtil.optString(periodoObject, PERIODO_PERIODO_KEY));
							periodo.setTotal(JsonUtil.optDouble(periodoObject, PERIODO_TOTAL_KEY));
						
							List<Deuda> deudas = new ArrayList<Deuda>();
							JSONArray deudasObject = periodoObject.optJSONArray(PERIODO_DEUDAS_KEY);
							
							// Likewise, a periodo without deudas gets an empty list, not null.
							if(deudasObject != null){
								// For example, a grupo with two periodos holding 3 and 0 deudas
								// yields one Grupo whose two Periodo objects carry lists of size 3
								// and 0.
								for (int k = 0; k < deudasObject.length(); k++) {
									Deuda  deuda = new Deuda();
									JSONObject deudaObject = deudasObject.getJSONObject(k);
									deuda.setCuitPrincipal(JsonUtil.optLong(deudaObject,DEUDA_CUIT_PRINCIPAL_KEY));
									deuda.setCuit(JsonUtil.optLong(deudaObject,DEUDA_CUIT_KEY));
									deuda.setEstablecimiento(JsonUtil.optLong(deudaObject,DEUDA_ESTABLECIMIENTO_KEY));
									deuda.setImpuesto(JsonUtil.optLong(deudaObject,DEUDA_IMPUESTO_KEY));
									deuda.setDescImpuesto(JsonUtil.optString(deudaObject,DEUDA_DESC_IMPUESTO_KEY));
									deuda.setFechaVencimiento(JsonUtil.optString(deudaObject,DEUDA_FECHA_VENCIMIENTO_KEY));
									deuda.setConcepto(JsonUtil.optLong(deudaObject,DEUDA_CONCEPTO_KEY));
									deuda.setDescConcepto(JsonUtil.optString(deudaObject,DEUDA_DESC_CONCEPTO_KEY));
									deuda.setSubConcepto(JsonUtil.optLong(deudaObject,DEUDA_SUB_CONCEPTO_KEY));
									deuda.setDescSubconcepto(JsonUtil.optString(deudaObject,DEUDA_DESC_SUB_CONCEPTO_KEY));
									deuda.setPeriodoFiscal(JsonUtil.optLong(deudaObject,DEUDA_PERIODO_FISCAL_KEY));
									deuda.setAnticipocuota(JsonUtil.optString(deudaObject,DEUDA_ANTICIPO_CUOTA_KEY));
									deuda.setImporte(JsonUtil.optString(deudaObject,DEUDA_IMPORTE_KEY));
									deuda.setOrigenDeuda(JsonUtil.optString(deudaObject,DEUDA_ORIGEN_DEUDA_KEY));
									deuda.setExigible(JsonUtil.optBoolean(deudaObject, DEUDA_EXIGIBLE_KEY));
									deudas.add(deuda);
								
								}
							}
							periodo.setDeudas(deudas);
							periodos.add(periodo);
													
						}
						}
					grupo.setPeriodos(periodos);
					grupos.add(grupo);
					
				}
				// setGrupos runs only inside the check, so without Grupos the Data keeps its own
				// default for grupos instead of receiving an empty list.
				data.setGrupos(grupos);
			}
			result.setData(data);
				
		} catch (JSONException e) {
		}
		return result;
	}
	
}
