/*
 * Adds the parsed listing as data to the common PortalCFResponse; the converter sets it only after
 * the whole payload parsed successfully.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFListadoDDJJResponse extends PortalCFResponse {

    ListadoImpuestosDDJJResponse data;

    public ListadoImpuestosDDJJResponse getData() {
        return data;
    }

    public void setData(ListadoImpuestosDDJJResponse data) {
        this.data = data;
    }
}
