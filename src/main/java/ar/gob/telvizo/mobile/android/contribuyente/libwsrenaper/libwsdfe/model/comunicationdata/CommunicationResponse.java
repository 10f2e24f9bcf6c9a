/*
 * Top-level wrapper for one communication's detail; its only member is bound to the JSON key
 * "comunicacion".
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CommunicationResponse {

    //DTO de respuesta con los datos de una comunicacion
    private CommunicationData comunicacion;

    @JsonProperty("comunicacion")
    public CommunicationData getComunicacion() {
        // This is null when the response has no "comunicacion" key.
        return comunicacion;
    }

    @JsonProperty("comunicacion")
    public void setComunicacion(CommunicationData comunicacion) {
        this.comunicacion = comunicacion;
    }

}
