/*
 * Holds one event record that Jackson fills from JSON, with each getter and setter pair bound to a
 * fixed key and the event type read as a nested object.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.communicationevents;

import com.fasterxml.jackson.annotation.JsonProperty;

//DTO con metadata de un evento de comunicacion
public class Evento {

    /**
     * This is a raw number with no date conversion in this class, and a missing key leaves it at
     * 0.
     */
    private long fechaIngreso;
    private long id;
    private long usuarioCuit;
    private TipoEvento tipoEvento;

    @JsonProperty("fechaIngreso")
    public long getFechaIngreso() {
        return fechaIngreso;
    }

    @JsonProperty("fechaIngreso")
    public void setFechaIngreso(long fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    /**
     * The annotation fixes the key to "id" whatever the accessor is called.
     */
    @JsonProperty("id")
    public long getID() {
        return id;
    }

    @JsonProperty("id")
    public void setID(long id) {
        this.id = id;
    }

    @JsonProperty("usuarioCuit")
    public long getUsuarioCuit() {
        return usuarioCuit;
    }

    @JsonProperty("usuarioCuit")
    public void setUsuarioCuit(long usuarioCuit) {
        this.usuarioCuit = usuarioCuit;
    }

    @JsonProperty("tipoEvento")
    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    @JsonProperty("tipoEvento")
    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

}
