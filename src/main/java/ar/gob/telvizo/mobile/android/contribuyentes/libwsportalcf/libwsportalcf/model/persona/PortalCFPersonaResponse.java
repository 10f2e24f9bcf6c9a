package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.persona;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.PortalCFResponse;

/**
 * Respuesta del servicio del portal con los datos de una persona
 *
 */
public class PortalCFPersonaResponse extends PortalCFResponse {

    /**
     * Stays null until setData is called. fromJsonString sets it only when parsing succeeds.
     */
    private PortalCFPersona		data;

    public PortalCFPersona getData() {
        return data;
    }

    public void setData(PortalCFPersona data) {
        this.data = data;
    }
}
