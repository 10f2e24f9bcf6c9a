/*
 * Parses a reply whose data is an array of CBU entries into a PortalCFListadoCBUResponse. Each
 * array element becomes one CBUResponse in the same order, and its motivos array becomes a list of
 * integer types. Most entry fields are read leniently, so a missing key does not fail the parse. A
 * missing data array, a non-object element or a non-integer motivo does fail it, and then null is
 * returned.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado;

import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.helper.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListadoCBUConverter {
	
	static public String DESCRIPCION_BANCO_KEY = "descripcionBanco";
	static public String CUIT_KEY = "cuit";
    static public String CUIT_DESCRIPCION_KEY = "cuitDescripcion";
    static public String CODIGO_KEY = "codigo";
    static public String ESTADO_KEY = "estado";
    static public String S_FECHA_KEY = "sfecha";
    static public String ACCION_KEY = "accion";
    static public String TIPO_KEY = "_Tipo";
    static public String LISTADO_TIPOS_KEY = "motivos";
	
    static public PortalCFListadoCBUResponse fromJsonString(String jsonString) {
		PortalCFListadoCBUResponse response = new PortalCFListadoCBUResponse();
		ListadoCBUResponse data = new ListadoCBUResponse();
		
		try {
			JSONObject json = new JSONObject(jsonString);
			response.setResponseProperties(json);
			
			JSONArray dataJson = json.getJSONArray("data");
			List<CBUResponse> listaCBU = new ArrayList<CBUResponse>();
			
			if (dataJson != null) {
			   // An empty data array yields an empty list rather than null.
			   for (int i=0;i<dataJson.length();i++){ 
			    JSONObject cbuJson = dataJson.getJSONObject(i);
			    CBUResponse cbu = new CBUResponse();
			    
			    cbu.setDescripcionBanco(JsonUtil.optString(cbuJson, DESCRIPCION_BANCO_KEY));
			    // optLong gives 0 when cuit is absent or not numeric.
			    cbu.setCuit(cbuJson.optLong(CUIT_KEY));
			    cbu.setCuitDescripcion(JsonUtil.optString(cbuJson, CUIT_DESCRIPCION_KEY));
			    cbu.setCodigo(JsonUtil.optString(cbuJson, CODIGO_KEY));
			    cbu.setEstado(JsonUtil.optString(cbuJson, ESTADO_KEY));
			    // A missing sfecha becomes the string "0".
			    cbu.setFecha(cbuJson.optString(S_FECHA_KEY, "0"));
			    cbu.setAccion(JsonUtil.optString(cbuJson, ACCION_KEY));
			    cbu.setTipo(JsonUtil.optString(cbuJson, TIPO_KEY));
			    // motivos may be absent or not an array; in that case the entry still gets an
			    // empty type list, never null.
			    JSONArray listaTipos = cbuJson.optJSONArray(LISTADO_TIPOS_KEY);
			    List<Integer> tipos = new ArrayList<Integer>();
			    if (listaTipos != null) {
				    for (int j=0;j<listaTipos.length();j++){
				    	// getInt throws on an element that is not a number, which discards the
				    	// whole listing, not just this entry.
				    	int tipo = listaTipos.getInt(j);
				    	tipos.add(tipo);
					}
			    }
			    cbu.setTiposCBU(tipos);
				listaCBU.add(cbu);
			   }
			   data.setListaCBU(listaCBU);
			}
		} catch (JSONException e) {
			// The parse error is logged under the tag ListadoConverter before the whole result is
			// discarded.
			Log.d("ListadoConverter", "Exception : " + e.getMessage());
			return null;
		}
		
		response.setData(data);
		return response;
	}
}
