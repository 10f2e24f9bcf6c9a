/*
 * Response envelope that adds the parsed characterization entries to the inherited response
 * properties; data is null when the JSON had no data array.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.caracterizacion;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

import java.util.List;

public class PortalCFCaracterizacionResponse extends PortalCFResponse {

    private List<PortalCFCaracterizacion> data;

    public List<PortalCFCaracterizacion> getData() {
        return data;
    }

    public void setData(List<PortalCFCaracterizacion> data) {
        this.data = data;
    }
}
