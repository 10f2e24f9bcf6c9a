/*
 * Holds the parsed CBU types; the list starts empty, so without a setter call getListadoTiposCBU
 * returns an empty list.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus;

import java.util.ArrayList;
import java.util.List;

public class ListadoTiposCBUResponse {
	
	List<TipoCBUResponse> listadoTiposCBU = new ArrayList<TipoCBUResponse>();

	public List<TipoCBUResponse> getListadoTiposCBU() {
		return listadoTiposCBU;
	}

	public void setListadoTiposCBU(List<TipoCBUResponse> listadoTiposCBU) {
		this.listadoTiposCBU = listadoTiposCBU;
	}
}
