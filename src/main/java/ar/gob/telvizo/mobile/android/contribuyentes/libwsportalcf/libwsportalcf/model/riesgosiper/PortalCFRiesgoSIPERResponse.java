/*
 * Carries the common PortalCFResponse properties plus a RiesgoSIPERData payload, which
 * RiesgoSIPERConverter sets.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFRiesgoSIPERResponse extends PortalCFResponse {

    /**
     * Stays null until setData runs; the converter sets it on every successful parse.
     */
    private RiesgoSIPERData data;

    public RiesgoSIPERData getData() {
        return data;
    }

    public void setData(RiesgoSIPERData data) {
        this.data = data;
    }
}
