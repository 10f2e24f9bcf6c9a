/*
 * Response type that adds an array of PortalCFVencimientos to the properties inherited from
 * PortalCFResponse; the array stays null until setData is called.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

public class PortalCFVencimientosResponse extends PortalCFResponse {


    /**
     * VencimientosConverter sets this to an empty array, not null, when the parsed JSON has no
     * data array.
     */
    private PortalCFVencimientos[] data;

    public PortalCFVencimientos[] getData() {return data;}
    public void setData(PortalCFVencimientos[] data) {this.data = data;}

}
