/*
 * Response type whose payload is a list of PortalCFTurnosWeb entries, added to the properties
 * inherited from PortalCFResponse; TurnosWebConverter's parser always sets a non-null list here.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWeb;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

import java.util.List;

public class PortalCFTurnosWebResponse extends PortalCFResponse {

    private List<PortalCFTurnosWeb> data;

    public List<PortalCFTurnosWeb> getData() {
        return data;
    }

    public void setData(List<PortalCFTurnosWeb> data) {
        this.data = data;
    }
}
