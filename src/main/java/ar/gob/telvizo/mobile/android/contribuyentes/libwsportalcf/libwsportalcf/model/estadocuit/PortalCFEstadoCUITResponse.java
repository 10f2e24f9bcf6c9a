/*
 * Pairs the CUIT status data with the shared response properties inherited from PortalCFResponse.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

/**
 * Respuesta del servicio Estado CUIT
 */
public class PortalCFEstadoCUITResponse extends PortalCFResponse {

    /**
     * Null when the reply had no data object; toJsonString unboxes its flags, so it must be set
     * first.
     */
    private PortalCFEstadoCUIT data;


    public PortalCFEstadoCUIT getData() {
        return data;
    }


    public void setData(PortalCFEstadoCUIT data) {
        this.data = data;
    }
}
