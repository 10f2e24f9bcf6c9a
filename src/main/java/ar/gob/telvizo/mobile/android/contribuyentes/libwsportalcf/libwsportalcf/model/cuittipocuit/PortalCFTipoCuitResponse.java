/*
 * Adds a Boolean data field to the common PortalCFResponse properties.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cuittipocuit;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

/**
 * Tipo CUIT answer: "data" is a single flag.
 */
public class PortalCFTipoCuitResponse extends PortalCFResponse {

    /**
     * Boxed, so it is null when absent. Unboxing it to boolean without a check throws
     * NullPointerException.
     */
    private Boolean data;

    public Boolean getData() {
        return data;
    }

    public void setData(Boolean data) {
        this.data = data;
    }
}
