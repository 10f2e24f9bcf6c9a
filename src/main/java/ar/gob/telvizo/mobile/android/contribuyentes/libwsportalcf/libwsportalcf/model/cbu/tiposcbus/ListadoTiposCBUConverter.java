/*
 * Parses a reply whose data is an array of CBU types into a PortalCFListadoTiposCBUResponse, with
 * one TipoCBUResponse per element in array order. Unlike the other converters, it never returns
 * null: on any exception it logs the error and returns the response as built so far.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus;

import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListadoTiposCBUConverter {
	
	static public String ID_KEY = "id";
	static public String DESCRIPCION_KEY = "descripcion";
	static public String VIGENCIA_KEY = "vigencia";
	
	static public PortalCFListadoTiposCBUResponse fromJsonString(String jsonString) {
		PortalCFListadoTiposCBUResponse response = new PortalCFListadoTiposCBUResponse();
		try {
			JSONObject json = new JSONObject(jsonString);
			response.setResponseProperties(json);
			
			ListadoTiposCBUResponse data = new ListadoTiposCBUResponse();
			
			JSONArray dataJson = json.getJSONArray("data");
			List<TipoCBUResponse> listaTiposCBUs = new ArrayList<TipoCBUResponse>();
			
			if (dataJson != null) {
			   for (int i=0;i<dataJson.length();i++){ 
			    JSONObject cbuJson = dataJson.getJSONObject(i);
			    TipoCBUResponse tipo = new TipoCBUResponse();
			    // id and vigencia are required; if either is missing or mistyped, the parse
			    // throws, and then no list is attached, even for elements already parsed.
			    tipo.setId(cbuJson.getInt(ID_KEY));
			    tipo.setDescripcion(JsonUtil.optString(cbuJson, DESCRIPCION_KEY));
			    tipo.setVigencia(cbuJson.getBoolean(VIGENCIA_KEY));
			    listaTiposCBUs.add(tipo);
			   }
			   data.setListadoTiposCBU(listaTiposCBUs);
			   response.setListadoTiposCBUResponse(data);
			}
		} catch (Exception e) {
			Log.d("", "Listado Tipos CBU Converter - Excepcion : " + e.getMessage());
			// The returned response keeps any properties set before the failure, but
			// getListadoTiposCBUResponse returns null.
			return response;
		}
		return response;
	}
}
