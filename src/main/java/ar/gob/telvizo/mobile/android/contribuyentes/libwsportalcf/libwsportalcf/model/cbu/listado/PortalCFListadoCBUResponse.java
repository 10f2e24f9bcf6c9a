/*
 * Wraps a parsed CBU list with the inherited portal response properties; ListadoCBUConverter sets
 * data only when the whole array parses.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFListadoCBUResponse extends PortalCFResponse {
	
	ListadoCBUResponse data;

	public ListadoCBUResponse getData() {
		return data;
	}

	public void setData(ListadoCBUResponse data) {
		this.data = data;
	}
}
