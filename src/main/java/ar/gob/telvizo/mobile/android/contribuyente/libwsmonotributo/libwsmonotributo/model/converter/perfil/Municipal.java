/*
 * Binds the JSON object that Obligacion uses for both its "provincial" and "municipal" keys, so
 * any change to this class alters both. Accessors map camelCase keys, and unknown keys are
 * ignored.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Municipal {
    /**
     * idMunicipio and idProvincia are boxed Long, so an absent or null value stays null and
     * differs from 0; check for null before unboxing them.
     */
    private Long idMunicipio;
    private long idImpuesto;
    private long motivo;
    private long cur;
    /**
     * importe is a long here, whereas Impositiva and ObraSocial hold importe as a double.
     */
    private long importe;
    private boolean jurisdiccionAdherida;
    private Long idProvincia;

    @JsonProperty("idMunicipio")
    public Long getIDMunicipio() {
        return idMunicipio;
    }

    @JsonProperty("idMunicipio")
    public void setIDMunicipio(Long value) {
        this.idMunicipio = value;
    }

    @JsonProperty("idImpuesto")
    public long getIDImpuesto() {
        return idImpuesto;
    }

    @JsonProperty("idImpuesto")
    public void setIDImpuesto(long value) {
        this.idImpuesto = value;
    }

    @JsonProperty("motivo")
    public long getMotivo() {
        return motivo;
    }

    @JsonProperty("motivo")
    public void setMotivo(long value) {
        this.motivo = value;
    }

    @JsonProperty("cur")
    public long getCur() {
        return cur;
    }

    @JsonProperty("cur")
    public void setCur(long value) {
        this.cur = value;
    }

    @JsonProperty("importe")
    public long getImporte() {
        return importe;
    }

    @JsonProperty("importe")
    public void setImporte(long value) {
        this.importe = value;
    }

    @JsonProperty("jurisdiccionAdherida")
    public boolean getJurisdiccionAdherida() {
        return jurisdiccionAdherida;
    }

    @JsonProperty("jurisdiccionAdherida")
    public void setJurisdiccionAdherida(boolean value) {
        this.jurisdiccionAdherida = value;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    @JsonProperty("idProvincia")
    public Long getIDProvincia() {
        return idProvincia;
    }

    @JsonProperty("idProvincia")
    public void setIDProvincia(Long value) {
        this.idProvincia = value;
    }
}
