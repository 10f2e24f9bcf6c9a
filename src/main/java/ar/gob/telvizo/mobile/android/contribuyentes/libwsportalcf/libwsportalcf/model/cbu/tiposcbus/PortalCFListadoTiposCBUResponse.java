/*
 * Wraps the parsed CBU type list with the inherited portal response properties; the wrapper stays
 * null whenever ListadoTiposCBUConverter catches an exception.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFListadoTiposCBUResponse extends PortalCFResponse {

	ListadoTiposCBUResponse data;

	public ListadoTiposCBUResponse getListadoTiposCBUResponse() {
		return data;
	}

	public void setListadoTiposCBUResponse(ListadoTiposCBUResponse listadoTiposCBUResponse) {
		this.data = listadoTiposCBUResponse;
	}
}
