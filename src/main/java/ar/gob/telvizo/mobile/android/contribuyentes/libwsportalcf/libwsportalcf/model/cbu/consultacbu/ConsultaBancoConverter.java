/*
 * Parses a bank lookup reply, reading nombre and banco from its data object into a
 * PortalCFConsultaBancoResponse.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultaBancoConverter {
	
	static public String NOMBRE_KEY = "nombre";
	static public String BANCO_KEY = "banco";
	
	static public PortalCFConsultaBancoResponse fromJsonString(String jsonString) {
		PortalCFConsultaBancoResponse response = new PortalCFConsultaBancoResponse();
		ConsultaBancoResponse data = new ConsultaBancoResponse();
		try {
			JSONObject json = new JSONObject(jsonString);
			response.setResponseProperties(json);
			
			JSONObject dataJson = json.getJSONObject("data");
			
			String nombre = dataJson.getString(NOMBRE_KEY);
			String banco = dataJson.getString(BANCO_KEY);
		
			data.setNombre(nombre);
			data.setBanco(banco);
		} catch (JSONException e) {
			return null;
		}
		response.setData(data);
		return response;
	}
}
