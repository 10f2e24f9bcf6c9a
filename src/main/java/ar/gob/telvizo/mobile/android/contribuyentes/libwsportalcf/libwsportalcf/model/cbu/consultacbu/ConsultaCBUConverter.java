/*
 * Parses a CBU lookup reply into a PortalCFConsultaCBUResponse. The data object must carry cuit,
 * cbu, moneda, monedaDetalle and a nested respuesta object with numero and descripcion; if any of
 * these is missing, the method returns null.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultaCBUConverter {
	
	static public String CUIT_KEY = "cuit";
	static public String CBU_KEY = "cbu";
	static public String MONEDA_KEY = "moneda";
	static public String MONEDA_DETALLE_KEY = "monedaDetalle";
	static public String ACTIVO_KEY = "activo";
	static public String RESPUESTA_KEY = "respuesta";
	static public String NUMERO_KEY = "numero";
	static public String DESCRIPCION_KEY = "descripcion";
	
	static public PortalCFConsultaCBUResponse fromJsonString(String jsonString) {
		PortalCFConsultaCBUResponse response = new PortalCFConsultaCBUResponse();
		ConsultaCBUResponse data = new ConsultaCBUResponse();
		try {
			JSONObject json = new JSONObject(jsonString);
			response.setResponseProperties(json);
			
			JSONObject dataJson = json.getJSONObject("data");
			
			String cuit = dataJson.getString(CUIT_KEY);
			String cbu = dataJson.getString(CBU_KEY);
			String moneda = dataJson.getString(MONEDA_KEY);
			String monedaDetalle = dataJson.getString(MONEDA_DETALLE_KEY);
			// activo is the one optional field: if it is absent or can't be read as a boolean, it
			// becomes false instead of failing the parse.
			boolean activo = dataJson.optBoolean(ACTIVO_KEY, false);
			
			JSONObject respuestaJson = dataJson.getJSONObject(RESPUESTA_KEY);
			RespuestaCBU respuesta = new RespuestaCBU();
			String numero = respuestaJson.getString(NUMERO_KEY);
			String descripcion = respuestaJson.getString(DESCRIPCION_KEY);
			respuesta.setNumero(numero);
			respuesta.setDescripcion(descripcion);
			data.setCbu(cbu);
			data.setCuit(cuit);
			data.setMoneda(moneda);
			data.setMonedaDetalle(monedaDetalle);
			data.setActivo(activo);
			data.setRespuesta(respuesta);
		} catch (JSONException e) {
			return null;
		}
		response.setData(data);
		return response;
	}
}
