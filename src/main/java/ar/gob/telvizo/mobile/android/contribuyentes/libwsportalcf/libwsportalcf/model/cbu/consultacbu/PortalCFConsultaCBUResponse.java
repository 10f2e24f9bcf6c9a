/*
 * Wraps a parsed CBU lookup result with the inherited portal response properties;
 * ConsultaCBUConverter sets data only after the whole data object parses.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFConsultaCBUResponse extends PortalCFResponse {
	
	ConsultaCBUResponse data;

	public ConsultaCBUResponse getData() {
		return data;
	}

	public void setData(ConsultaCBUResponse data) {
		this.data = data;
	}
}
