/*
 * Wraps a parsed bank lookup result with the inherited portal response properties;
 * ConsultaBancoConverter sets data only when nombre and banco both parse.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFConsultaBancoResponse extends PortalCFResponse {
	
	ConsultaBancoResponse data;

	public ConsultaBancoResponse getData() {
		return data;
	}

	public void setData(ConsultaBancoResponse data) {
		this.data = data;
	}
}
