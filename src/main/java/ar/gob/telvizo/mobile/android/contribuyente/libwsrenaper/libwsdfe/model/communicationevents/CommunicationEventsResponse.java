/*
 * Carries the list of events from the "eventos" key of a communication's events response.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.communicationevents;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

//DTO de respuesta con los eventos de una comunicacion
public class CommunicationEventsResponse {

    /**
     * Null when the JSON has no "eventos" key or sets it to null, so callers must check before
     * iterating.
     */
    private List<Evento> eventos;

    @JsonProperty("eventos")
    public List<Evento> getEventos() {
        return eventos;
    }

    @JsonProperty("eventos")
    public void setEventos(List<Evento> eventos) {
        this.eventos = eventos;
    }

}
