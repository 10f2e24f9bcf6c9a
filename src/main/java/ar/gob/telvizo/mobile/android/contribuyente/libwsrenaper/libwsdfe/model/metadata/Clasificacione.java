/*
 * A classification from the metadata, read from JSON as a numeric "id" with its "descripcion".
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Clasificacione {
    /**
     * With no "id" in the JSON this stays 0, so an id of 0 cannot be told apart from a missing
     * one.
     */
    private long id;
    private String descripcion;

    @JsonProperty("id")
    public long getID() {
        return id;
    }

    @JsonProperty("id")
    public void setID(long id) {
        this.id = id;
    }

    @JsonProperty("descripcion")
    public String getDescripcion() {
        return descripcion;
    }

    @JsonProperty("descripcion")
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

}
