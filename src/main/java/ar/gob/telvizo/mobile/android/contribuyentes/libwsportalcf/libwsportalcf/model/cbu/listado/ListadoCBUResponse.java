/*
 * Holds the parsed CBU entries; the list starts empty, so without a setter call getListaCBU
 * returns an empty list.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado;

import java.util.ArrayList;
import java.util.List;

public class ListadoCBUResponse {
	List<CBUResponse> listaCBU = new ArrayList<CBUResponse>();

	public List<CBUResponse> getListaCBU() {
		return listaCBU;
	}

	public void setListaCBU(List<CBUResponse> listaCBU) {
		this.listaCBU = listaCBU;
	}
}
