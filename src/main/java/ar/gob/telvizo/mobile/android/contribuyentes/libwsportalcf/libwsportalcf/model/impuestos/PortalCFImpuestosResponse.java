/*
 * Pairs the inherited response properties with the list of PortalCFImpuestos entries that
 * ImpuestosConverter fills from the data array and writes back to it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

import java.util.List;

public class PortalCFImpuestosResponse extends PortalCFResponse {

    private List<PortalCFImpuestos> data;

    public List<PortalCFImpuestos> getData() {
        return data;
    }

    public void setData(List<PortalCFImpuestos> data) {
        this.data = data;
    }

}
