/*
 * Pairs the common PortalCFResponse properties with a PortalCFResumenVentanilla payload, which
 * stays null when the parsed JSON lacks a data object.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFResumenVentanillaResponse extends PortalCFResponse {

    private PortalCFResumenVentanilla data;

    public PortalCFResumenVentanilla getData() {
        return data;
    }

    public void setData(PortalCFResumenVentanilla data) {
        this.data = data;
    }
}
