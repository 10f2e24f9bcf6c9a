/*
 * Holds the address list of the domicilios reply next to the shared response properties inherited
 * from PortalCFResponse.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.domicilios;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Domicilio;

import java.util.List;

/**
 * Respuesta del servicio Domicilios
 */
public class PortalCFDomiciliosResponse extends PortalCFResponse {

    /**
     * Set to an empty list rather than null when the parsed reply has no data array.
     */
    private List<Domicilio> data;

    /**
     * @return the data
     */
    public List<Domicilio> getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(List<Domicilio> data) {
        this.data = data;
    }
}
