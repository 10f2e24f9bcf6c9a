/*
 * Binds one element of Obligacion's "impuestos" array, mapping capitalized JSON keys such as
 * "IdImpuesto" onto lowercase fields through annotated accessors, and ignoring unknown keys.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Impuesto {
    private long idImpuesto;
    private long periodo;
    private String estado;
    private long idMotivo;

    /**
     * Jackson matches keys case-sensitively by default, so the JSON must spell "IdImpuesto" with a
     * capital I; "idImpuesto" would be skipped and the field would stay 0.
     */
    @JsonProperty("IdImpuesto")
    public long getIDImpuesto() {
        return idImpuesto;
    }

    @JsonProperty("IdImpuesto")
    public void setIDImpuesto(long value) {
        this.idImpuesto = value;
    }

    @JsonProperty("Periodo")
    public long getPeriodo() {
        return periodo;
    }

    @JsonProperty("Periodo")
    public void setPeriodo(long value) {
        this.periodo = value;
    }

    @JsonProperty("Estado")
    public String getEstado() {
        return estado;
    }

    @JsonProperty("Estado")
    public void setEstado(String value) {
        this.estado = value;
    }

    @JsonProperty("IdMotivo")
    public long getIDMotivo() {
        return idMotivo;
    }

    @JsonProperty("IdMotivo")
    public void setIDMotivo(long value) {
        this.idMotivo = value;
    }
}
