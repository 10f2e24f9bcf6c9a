/*
 * Response wrapper that adds a TieneDDJJResponse payload to the shared PortalCFResponse fields.
 * TieneDDJJConverter fills it from the JSON "data" value.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFTieneDDJJResponse extends PortalCFResponse {

    TieneDDJJResponse data;

    public TieneDDJJResponse getData() {
        return data;
    }

    public void setData(TieneDDJJResponse data) {
        this.data = data;
    }
}
