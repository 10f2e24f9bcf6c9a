/*
 * Turns a JSON error reply into a PortalCFCBUErrorResponse, either from raw text or from an
 * already parsed object. Both paths read the same three fields from the nested data object and
 * return null on any failure, so callers get either a fully filled response or nothing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm;

import org.json.JSONObject;

public class ResponseConverter {

	
	/**
	 * These keys are looked up inside the data object by both parse methods.
	 */
	static public String CODIGO_KEY = "codigo";
	static public String DESCRIPCION_KEY = "descripcion";
	static public String HTTP_STATUS_KEY = "httpStatusCode";
	
	static public PortalCFCBUErrorResponse fromJsonString(String jsonString) {
		
		PortalCFCBUErrorResponse response = new PortalCFCBUErrorResponse();
		CBUErrorResponse errorResponse = new CBUErrorResponse();
		try {
			JSONObject json = new JSONObject(jsonString);
			// Root properties are applied first, but if a later step throws, that response is
			// dropped and null comes back.
			response.setResponseProperties(json);
			JSONObject dataJson = json.getJSONObject("data");
			int codigo = dataJson.getInt(CODIGO_KEY);
			String descripcion = dataJson.getString(DESCRIPCION_KEY);
			int status = dataJson.getInt(HTTP_STATUS_KEY);
			errorResponse.setCodigo(codigo);
			errorResponse.setDescripcion(descripcion);
			errorResponse.setHttpStatusCode(status);
			
		} catch (Exception e) {
			return null;
		}
		response.setData(errorResponse);
		return response;
	}
	
	/**
	 * Same steps as fromJsonString without the text parsing; a null argument also ends in null
	 * because the resulting exception is caught.
	 */
	static public PortalCFCBUErrorResponse fromJsonObject(JSONObject json) {
		
		PortalCFCBUErrorResponse response = new PortalCFCBUErrorResponse();
		CBUErrorResponse errorResponse = new CBUErrorResponse();
		try {
			response.setResponseProperties(json);
			JSONObject dataJson = json.getJSONObject("data");
			int codigo = dataJson.getInt(CODIGO_KEY);
			String descripcion = dataJson.getString(DESCRIPCION_KEY);
			int status = dataJson.getInt(HTTP_STATUS_KEY);
			errorResponse.setCodigo(codigo);
			errorResponse.setDescripcion(descripcion);
			errorResponse.setHttpStatusCode(status);
		} catch (Exception e) {
			return null;
		}
		response.setData(errorResponse);
		return response;
	}
	
}
