/*
 * Response type for the contact list, carrying the shared PortalCFResponse properties plus a list
 * of PortalCFContacto.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.contactos;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

import java.util.List;

public class PortalCFContactosResponse extends PortalCFResponse {
    /**
     * Null when the JSON lacked a "data" array, and empty when the array had no entries.
     */
    private List<PortalCFContacto> data;

    public PortalCFContactosResponse() {
    }

    public List<PortalCFContacto> getData() {
        return data;
    }

    public void setData(List<PortalCFContacto> data) {
        this.data = data;
    }
}
