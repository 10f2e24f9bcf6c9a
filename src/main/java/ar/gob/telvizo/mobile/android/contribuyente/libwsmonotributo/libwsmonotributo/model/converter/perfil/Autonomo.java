/*
 * Maps one category entry of a JSON response to Java fields through Jackson, ignoring unknown keys
 * and binding each key through its annotated getter and setter.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Autonomo {
    private String categoria;
    /**
     * getIDCategoria and getIDCategoriaImpositiva differ in case from their keys, so their
     * annotations do the binding.
     */
    private long   idCategoria;
    private long   cur;
    /**
     * Amount held as a double, as parsed from the JSON number.
     */
    private double importe;
    private long   idCategoriaImpositiva;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here.
     */
    private String vigenciaHasta;

    @JsonProperty("categoria")
    public String getCategoria() { return categoria; }
    @JsonProperty("categoria")
    public void setCategoria(String value) { this.categoria = value; }

    @JsonProperty("idCategoria")
    public long getIDCategoria() { return idCategoria; }
    @JsonProperty("idCategoria")
    public void setIDCategoria(long value) { this.idCategoria = value; }

    @JsonProperty("cur")
    public long getCur() { return cur; }
    @JsonProperty("cur")
    public void setCur(long value) { this.cur = value; }

    @JsonProperty("importe")
    public double getImporte() { return importe; }
    @JsonProperty("importe")
    public void setImporte(double value) { this.importe = value; }

    @JsonProperty("idCategoriaImpositiva")
    public long getIDCategoriaImpositiva() { return idCategoriaImpositiva; }
    @JsonProperty("idCategoriaImpositiva")
    public void setIDCategoriaImpositiva(long value) { this.idCategoriaImpositiva = value; }

    @JsonProperty("vigenciaHasta")
    public String getVigenciaHasta() { return vigenciaHasta; }
    @JsonProperty("vigenciaHasta")
    public void setVigenciaHasta(String value) { this.vigenciaHasta = value; }
}
