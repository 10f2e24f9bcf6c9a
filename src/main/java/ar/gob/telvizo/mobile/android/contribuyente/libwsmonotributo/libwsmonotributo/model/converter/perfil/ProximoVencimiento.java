/*
 * Holds one upcoming due item read from JSON by Jackson, with ids, descriptions, a period, an
 * operation type, a due value and a link. Each field maps to a camel-case key, and unknown keys
 * are ignored. The class stores values only, so formatting or comparing them is left to callers.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProximoVencimiento {
    /**
     * Both ids stay 0 when their keys are missing, so a 0 cannot be told apart from an absent id.
     */
    private long idImpuesto;
    private long idConcepto;
    private String descImpuesto;
    private String descConcepto;
    private String periodo;
    private String tipoOperacion;
    /**
     * The value is read from a JSON number into a long, and this class attaches no unit or meaning
     * to it. The value is 0 when the key is absent.
     */
    private long vencimiento;
    /**
     * The link is kept as a raw string, with no parsing or checking here.
     */
    private String infoLink;
    private String obligacion;

    @JsonProperty("idImpuesto")
    public long getIDImpuesto() { return idImpuesto; }
    @JsonProperty("idImpuesto")
    public void setIDImpuesto(long value) { this.idImpuesto = value; }

    @JsonProperty("idConcepto")
    public long getIDConcepto() { return idConcepto; }
    @JsonProperty("idConcepto")
    public void setIDConcepto(long value) { this.idConcepto = value; }

    @JsonProperty("descImpuesto")
    public String getDescImpuesto() { return descImpuesto; }
    @JsonProperty("descImpuesto")
    public void setDescImpuesto(String value) { this.descImpuesto = value; }

    @JsonProperty("descConcepto")
    public String getDescConcepto() { return descConcepto; }
    @JsonProperty("descConcepto")
    public void setDescConcepto(String value) { this.descConcepto = value; }

    @JsonProperty("periodo")
    public String getPeriodo() { return periodo; }
    @JsonProperty("periodo")
    public void setPeriodo(String value) { this.periodo = value; }

    @JsonProperty("tipoOperacion")
    public String getTipoOperacion() { return tipoOperacion; }
    @JsonProperty("tipoOperacion")
    public void setTipoOperacion(String value) { this.tipoOperacion = value; }

    @JsonProperty("vencimiento")
    public long getVencimiento() { return vencimiento; }
    @JsonProperty("vencimiento")
    public void setVencimiento(long value) { this.vencimiento = value; }

    @JsonProperty("infoLink")
    public String getInfoLink() { return infoLink; }
    @JsonProperty("infoLink")
    public void setInfoLink(String value) { this.infoLink = value; }

    @JsonProperty("obligacion")
    public String getObligacion() { return obligacion; }
    @JsonProperty("obligacion")
    public void setObligacion(String value) { this.obligacion = value; }
}
