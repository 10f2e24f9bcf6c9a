/*
 * Three booleans bound by Jackson: the adherido flag plus whether a contact mail and a contact
 * phone exist. Each defaults to false, so a missing key reads the same as an explicit false.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Dfe {
    private boolean adherido;
    private boolean tieneCorreoDeContacto;
    private boolean tieneTelefonoDeContacto;

    /**
     *
     * @return
     *     The adherido
     */
    @JsonProperty("adherido")
    public boolean getEstado() {
        // The annotations bind this pair to "adherido"; without them Jackson would derive the key
        // "estado" from the method names.
        return adherido;
    }

    /**
     *
     * @param adherido
     *     The adherido
     */
    @JsonProperty("adherido")
    public void setEstado(boolean adherido) {
        this.adherido = adherido;
    }

    @JsonProperty("tieneCorreoDeContacto")
    public boolean getTieneCorreoDeContacto() {
        return tieneCorreoDeContacto;
    }

    @JsonProperty("tieneCorreoDeContacto")
    public void setTieneCorreoDeContacto( boolean tieneCorreoDeContacto ){
        this.tieneCorreoDeContacto = tieneCorreoDeContacto;
    }

    @JsonProperty("tieneTelefonoDeContacto")
    public boolean getTieneTelefonoDeContacto() {
        return tieneTelefonoDeContacto;
    }

    @JsonProperty("tieneTelefonoDeContacto")
    public void setTieneTelefonoDeContacto( boolean tieneTelefonoDeContacto ){
        this.tieneTelefonoDeContacto = tieneTelefonoDeContacto;
    }
}
