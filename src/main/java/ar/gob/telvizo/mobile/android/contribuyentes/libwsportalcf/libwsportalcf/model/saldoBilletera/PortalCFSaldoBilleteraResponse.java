/*
 * Response type that adds one PortalCFSaldoBilletera payload to the properties inherited from
 * PortalCFResponse; SaldoBilleteraConverter fills it through setData when parsing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.saldoBilletera;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFSaldoBilleteraResponse extends PortalCFResponse {

    private PortalCFSaldoBilletera data;

    public PortalCFSaldoBilletera getData() {
        return data;
    }

    public void setData(PortalCFSaldoBilletera data) {
        this.data = data;
    }
}
