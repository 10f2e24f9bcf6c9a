/*
 * Pairs the inherited response properties with the single PortalCFIntimaciones object that
 * IntimacionesConverter reads from data and writes back to it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.intimaciones;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFIntimacionesResponse extends PortalCFResponse {

    private PortalCFIntimaciones data;

    public PortalCFIntimaciones getData() {
        return data;
    }

    public void setData(PortalCFIntimaciones data) {
        this.data = data;
    }

}
