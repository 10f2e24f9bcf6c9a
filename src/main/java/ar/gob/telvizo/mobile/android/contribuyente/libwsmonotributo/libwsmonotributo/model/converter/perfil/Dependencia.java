/*
 * Jackson-bound entry with an id, a description and a nested domicilio object, which Jackson turns
 * into a Domicilio. Unknown keys are ignored, and a missing domicilio key leaves that field null.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Dependencia {
    private long idDependencia;
    private String descripcion;
    private Domicilio domicilio;

    @JsonProperty("idDependencia")
    public long getIDDependencia() { return idDependencia; }
    @JsonProperty("idDependencia")
    public void setIDDependencia(long value) { this.idDependencia = value; }

    @JsonProperty("descripcion")
    public String getDescripcion() { return descripcion; }
    @JsonProperty("descripcion")
    public void setDescripcion(String value) { this.descripcion = value; }

    @JsonProperty("domicilio")
    public Domicilio getDomicilio() { return domicilio; }
    @JsonProperty("domicilio")
    public void setDomicilio(Domicilio value) { this.domicilio = value; }
}
