/*
 * Holds the tax-key level data next to the inherited shared response properties.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

/**
 * Respuesta del servicio Estado Clave Fiscal
 */
public class PortalCFEstadoClaveFiscalResponse extends PortalCFResponse {

    /**
     * Stays null when the reply has no data object, because the converter returns early in that
     * case.
     */
    private PortalCFEstadoClaveFiscal data;

    public PortalCFEstadoClaveFiscal getData() {
        return data;
    }

    public void setData(PortalCFEstadoClaveFiscal data) {
        this.data = data;
    }
}
