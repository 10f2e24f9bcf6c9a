package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudastrategy;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

/**
 * Respuesta del servicio Deuda Strategy
 */
public class PortalCFDeudaStrategyResponse extends PortalCFResponse {

    /**
     * Payload under "data". It is null until set, and a successful fromJsonString always sets it.
     */
    private PortalCFDeudaStrategy data;

    /**
     * @return the data
     */
    public PortalCFDeudaStrategy getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(PortalCFDeudaStrategy data) {
        this.data = data;
    }
}
