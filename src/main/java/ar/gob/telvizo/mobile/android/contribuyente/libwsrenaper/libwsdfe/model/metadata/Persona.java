/*
 * A represented person from the metadata; the only field read is "dependencia".
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

// DTO de una persona representada por el usuario
public class Persona {
    /**
     * Primitive long, so a missing key gives 0 rather than null.
     */
    private long dependencia;

    @JsonProperty("dependencia")
    public long getDependencia() {
        return dependencia;
    }

    @JsonProperty("dependencia")
    public void setDependencia(long dependencia) {
        this.dependencia = dependencia;
    }

}
