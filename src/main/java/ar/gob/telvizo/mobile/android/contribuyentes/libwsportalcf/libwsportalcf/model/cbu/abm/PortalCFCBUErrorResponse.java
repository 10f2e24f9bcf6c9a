/*
 * Pairs the inherited portal response properties with a parsed error payload; ResponseConverter
 * sets data only after every error field parses.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFCBUErrorResponse extends PortalCFResponse {
	
	CBUErrorResponse data;

	public CBUErrorResponse getData() {
		return data;
	}

	public void setData(CBUErrorResponse data) {
		this.data = data;
	}
}
