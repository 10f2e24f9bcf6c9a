/*
 * Jackson-mapped holder for one record. It holds tax and concept identifiers and their
 * descriptions, a period, an operation type, a numeric vencimiento value, a link string and two
 * message texts. Jackson creates it through the empty constructor, fills it through the annotated
 * setters and reads it back through the matching getters, skipping any unknown key.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Vencimiento {

    /**
     * Numeric fields are primitives, so a key missing from the JSON leaves 0.
     */
    private long idImpuesto;
    private long idConcepto;
    private String descImpuesto;
    private String descConcepto;
    /**
     * Kept as a String; this class imposes no format on it.
     */
    private String periodo;
    private String tipoOperacion;

    /**
     * Stored as a raw long; this class sets no unit and does no conversion on read or write.
     */
    private long vencimiento;
    private String infoLink;
    private String obligacion;
    private String mensaje;
    private String mensaje2;

    /**
     * Required by Jackson, which instantiates the object before applying setters.
     */
    public Vencimiento() {

    }

    /**
     * The annotation pins the key to idImpuesto; without it Jackson would derive the name from the
     * getIDImpuesto accessor, which does not give that spelling. The same applies to idConcepto.
     */
    @JsonProperty("idImpuesto")
    public long getIDImpuesto() {
        return this.idImpuesto;
    }

    @JsonProperty("idImpuesto")
    public void setIDImpuesto(long value) {
        this.idImpuesto = value;
    }

    @JsonProperty("idConcepto")
    public long getIDConcepto() {
        return this.idConcepto;
    }

    @JsonProperty("idConcepto")
    public void setIDConcepto(long value) {
        this.idConcepto = value;
    }

    @JsonProperty("descImpuesto")
    public String getDescImpuesto() {
        return this.descImpuesto;
    }

    @JsonProperty("descImpuesto")
    public void setDescImpuesto(String value) {
        this.descImpuesto = value;
    }

    @JsonProperty("descConcepto")
    public String getDescConcepto() {
        return this.descConcepto;
    }

    @JsonProperty("descConcepto")
    public void setDescConcepto(String value) {
        this.descConcepto = value;
    }

    @JsonProperty("periodo")
    public String getPeriodo() {
        return this.periodo;
    }

    @JsonProperty("periodo")
    public void setPeriodo(String value) {
        this.periodo = value;
    }

    @JsonProperty("tipoOperacion")
    public String getTipoOperacion() {
        return this.tipoOperacion;
    }

    @JsonProperty("tipoOperacion")
    public void setTipoOperacion(String value) {
        this.tipoOperacion = value;
    }

    @JsonProperty("vencimiento")
    public long getVencimiento() {
        return this.vencimiento;
    }

    @JsonProperty("vencimiento")
    public void setVencimiento(long value) {
        this.vencimiento = value;
    }

    @JsonProperty("infoLink")
    public String getInfoLink() {
        return this.infoLink;
    }

    @JsonProperty("infoLink")
    public void setInfoLink(String value) {
        this.infoLink = value;
    }

    @JsonProperty("obligacion")
    public String getObligacion() {
        return this.obligacion;
    }

    @JsonProperty("obligacion")
    public void setObligacion(String value) {
        this.obligacion = value;
    }

    @JsonProperty("mensaje")
    public String getMensaje() {
        return this.mensaje;
    }

    @JsonProperty("mensaje")
    public void setMensaje(String value) {
        this.mensaje = value;
    }

    @JsonProperty("mensaje2")
    public String getMensaje2() {
        return this.mensaje2;
    }

    @JsonProperty("mensaje2")
    public void setMensaje2(String value) {
        this.mensaje2 = value;
    }
}
