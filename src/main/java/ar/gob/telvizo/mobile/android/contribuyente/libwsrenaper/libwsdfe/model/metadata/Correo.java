/*
 * Jackson binding for one mail entry: two numeric ids, an address string, a nested Tipo, a second
 * type code as a string and the list of Sistema entries tied to it. The annotations, not the
 * accessor names, fix the JSON keys, so getIDCorreo still reads and writes "idCorreo".
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Correo {
    /**
     * Primitive ids: a missing key leaves 0, and under Jackson's default settings a JSON null also
     * yields 0, so 0 cannot be told apart from absent.
     */
    private long idCorreo;
    private long idPersona;
    private String direccion;
    /**
     * Tipo is the same type Metadata uses for tiposSuscripcion and tiposEmail.
     */
    private Tipo tipo;
    private String tipoDireccionSR;
    /**
     * The setter stores the list it is given and the getter returns that same list, so callers
     * share one mutable instance; null when the key is absent.
     */
    private List<Sistema> sistemas;

    /**
     *
     * @return
     *     The IDCorreo
     */
    @JsonProperty("idCorreo")
    public long getIDCorreo() {
        return idCorreo;
    }

    /**
     *
     * @param idCorreo
     *     The IDCorreo
     */
    @JsonProperty("idCorreo")
    public void setIDCorreo(long idCorreo) {
        this.idCorreo = idCorreo;
    }

    /**
     *
     * @return
     *     The IDPersona
     */
    @JsonProperty("idPersona")
    public long getIDPersona() {
        return idPersona;
    }

    /**
     *
     * @param idPersona
     *     The IDPersona
     */
    @JsonProperty("idPersona")
    public void setIDPersona(long idPersona) {
        this.idPersona = idPersona;
    }

    /**
     *
     * @return
     *     The direccion
     */
    @JsonProperty("direccion")
    public String getDireccion() {
        return direccion;
    }

    /**
     *
     * @param direccion
     *     The direccion
     */
    @JsonProperty("direccion")
    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    /**
     *
     * @return
     *     The tipo
     */
    @JsonProperty("tipo")
    public Tipo getTipo() {
        return tipo;
    }

    /**
     *
     * @param tipo
     *     The tipo
     */
    @JsonProperty("tipo")
    public void setTipo(Tipo tipo) {
        this.tipo = tipo;
    }

    /**
     *
     * @return
     *     The tipoDireccionSR
     */
    @JsonProperty("tipoDireccionSR")
    public String getTipoDireccionSR() {
        return tipoDireccionSR;
    }

    /**
     *
     * @param tipoDireccionSR
     *     The tipoDireccionSR
     */
    @JsonProperty("tipoDireccionSR")
    public void setTipoDireccionSR(String tipoDireccionSR) {
        this.tipoDireccionSR = tipoDireccionSR;
    }

    /**
     *
     * @return
     *     The sistemas
     */
    @JsonProperty("sistemas")
    public List<Sistema> getSistemas() {
        return sistemas;
    }

    /**
     *
     * @param sistemas
     *     The sistemas
     */
    @JsonProperty("sistemas")
    public void setSistemas(List<Sistema> sistemas) {
        this.sistemas = sistemas;
    }

}
