/*
 * Holds one element of the vencimientos data array: numeric ids, periodo, anticipoCuota and
 * vencimiento, plus tipoOperacion, formularios and three description texts. Every field is a
 * wrapper or a String, so each may be null, and there are plain getters and setters with no
 * checks. VencimientosConverter fills all eleven fields from JSON and writes them back in a fixed
 * order, one key constant per field.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos;

/**
 * obj PortalCFVencimientos
 */
public class PortalCFVencimientos {

    /**
     * The getters and setters for the three ids are spelled with an upper-case ID, for example
     * getIDImpuesto, unlike the field names.
     */
    private Long idImpuesto;
    private Long idConcepto;
    private Long idSubConcepto;
    private Long periodo;
    private Long anticipoCuota;
    private String tipoOperacion;
    /**
     * Kept as a Long rather than a date type; toJsonString writes the same number back unchanged.
     */
    private Long vencimiento;
    /**
     * A single String; the converter copies it as text and does not split it.
     */
    private String formularios;
    private String descImpuesto;
    private String descConcepto;
    /**
     * The JSON key for this field is descSubconcepto with a lower-case c, while idSubConcepto uses
     * a capital C.
     */
    private String descSubconcepto;

    public Long getIDImpuesto() {
        return idImpuesto;
    }

    public void setIDImpuesto(Long _idImpuesto) {
        this.idImpuesto = _idImpuesto;
    }

    public Long getIDConcepto() {
        return idConcepto;
    }

    public void setIDConcepto(Long _idConcepto) {
        this.idConcepto = _idConcepto;
    }

    public Long getIDSubConcepto() {
        return idSubConcepto;
    }

    public void setIDSubConcepto(Long _idSubConcepto) {
        this.idSubConcepto = _idSubConcepto;
    }

    public Long getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Long _periodo) {
        this.periodo = _periodo;
    }

    public Long getAnticipoCuota() {
        return anticipoCuota;
    }

    public void setAnticipoCuota(Long _anticipoCuota) {
        this.anticipoCuota = _anticipoCuota;
    }

    public String getTipoOperacion() {
        return tipoOperacion;
    }

    public void setTipoOperacion(String _tipoOperacion) {
        this.tipoOperacion = _tipoOperacion;
    }

    public Long getVencimiento() {
        return vencimiento;
    }

    public void setVencimiento(Long _vencimiento) {
        this.vencimiento = _vencimiento;
    }

    public String getFormularios() {
        return formularios;
    }

    public void setFormularios(String _formularios) {
        this.formularios = _formularios;
    }

    public String getDescImpuesto() {
        return descImpuesto;
    }

    public void setDescImpuesto(String _descImpuesto) {
        this.descImpuesto = _descImpuesto;
    }

    public String getDescConcepto() {
        return descConcepto;
    }

    public void setDescConcepto(String _descConcepto) {
        this.descConcepto = _descConcepto;
    }

    public String getDescSubconcepto() {
        return descSubconcepto;
    }

    public void setDescSubconcepto(String _descSubconcepto) {
        this.descSubconcepto = _descSubconcepto;
    }
}
