/*
 * Response for the dependencia-location call, adding a single PortalCFDependeciaLocation payload
 * to what PortalCFResponse holds; data is null until setData is called.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.dependeciaLocation;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFDependenciaLocationResponse extends PortalCFResponse {

	private PortalCFDependeciaLocation data;

	public PortalCFDependeciaLocation getData() {
		return data;
	}

	public void setData(PortalCFDependeciaLocation data) {
		this.data = data;
	}
	
}
