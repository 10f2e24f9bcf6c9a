/*
 * Binds the object under Obligacion's "obraSocial" key through annotated camelCase accessors,
 * skipping unknown keys.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ObraSocial {
    /**
     * grupoFamiliar has no element type, so Jackson builds plain values: a JSON object becomes a
     * Map, an array becomes a List, and numbers, strings and booleans become their boxed forms, so
     * callers must cast each element.
     */
    private List<Object> grupoFamiliar;
    private long cur;
    private String descripcion;
    private double importe;
    /**
     * cantidadAdherentes is stored as given and is not checked against the size of grupoFamiliar.
     */
    private long cantidadAdherentes;
    /**
     * vigenciaHasta is kept as raw text, as it is in Impositiva, with no date parsing.
     */
    private String vigenciaHasta;

    @JsonProperty("grupoFamiliar")
    public List<Object> getGrupoFamiliar() {
        return grupoFamiliar;
    }

    @JsonProperty("grupoFamiliar")
    public void setGrupoFamiliar(List<Object> value) {
        this.grupoFamiliar = value;
    }

    @JsonProperty("cur")
    public long getCur() {
        return cur;
    }

    @JsonProperty("cur")
    public void setCur(long value) {
        this.cur = value;
    }

    @JsonProperty("descripcion")
    public String getDescripcion() {
        return descripcion;
    }

    @JsonProperty("descripcion")
    public void setDescripcion(String value) {
        this.descripcion = value;
    }

    @JsonProperty("importe")
    public double getImporte() {
        return importe;
    }

    @JsonProperty("importe")
    public void setImporte(double value) {
        this.importe = value;
    }

    @JsonProperty("cantidadAdherentes")
    public long getCantidadAdherentes() {
        return cantidadAdherentes;
    }

    @JsonProperty("cantidadAdherentes")
    public void setCantidadAdherentes(long value) {
        this.cantidadAdherentes = value;
    }

    @JsonProperty("vigenciaHasta")
    public String getVigenciaHasta() {
        return vigenciaHasta;
    }

    @JsonProperty("vigenciaHasta")
    public void setVigenciaHasta(String value) {
        this.vigenciaHasta = value;
    }
}
