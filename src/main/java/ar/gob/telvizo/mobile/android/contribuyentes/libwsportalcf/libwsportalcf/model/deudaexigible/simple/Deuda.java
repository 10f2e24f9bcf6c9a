/*
 * Mutable holder for one debt entry inside a periodo of the exigible-debt response.
 * DeudaExigibleConverter fills it field by field while parsing and reads it back the same way when
 * writing JSON. Every field is a boxed type or a String, so any of them can be null when it was
 * never set, and callers must check before unboxing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple;

public class Deuda {

	/**
	 * Numeric identifiers and codes are held as Long, and the converter reads each one with
	 * JsonUtil.optLong from the key of the same name.
	 */
	private Long cuitPrincipal;
	private Long cuit;
	private Long establecimiento;
	private Long impuesto;
	private String descImpuesto;
	private String fechaVencimiento;
	private Long concepto;
	private String descConcepto;
	private Long subConcepto;
	private String descSubconcepto;
	/**
	 * Kept as text even though periodoFiscal beside it is numeric; the converter reads and writes
	 * it as a string.
	 */
	private String anticipocuota;
	private Long periodoFiscal;
	/**
	 * The amount stays a String, so no rounding or number parsing happens in this class, and any
	 * arithmetic must parse it first.
	 */
	private String importe;
	private String origenDeuda;
	/**
	 * Boolean rather than boolean, so it has three states: true, false, or null when unset.
	 */
	private Boolean exigible;

	public Long getCuitPrincipal() {
		return cuitPrincipal;
	}

	public void setCuitPrincipal(Long cuitPrincipal) {
		this.cuitPrincipal = cuitPrincipal;
	}

	public Long getCuit() {
		return cuit;
	}

	public void setCuit(Long cuit) {
		this.cuit = cuit;
	}

	public Long getEstablecimiento() {
		return establecimiento;
	}

	public void setEstablecimiento(Long establecimiento) {
		this.establecimiento = establecimiento;
	}

	public Long getImpuesto() {
		return impuesto;
	}

	public void setImpuesto(Long impuesto) {
		this.impuesto = impuesto;
	}

	public String getDescImpuesto() {
		return descImpuesto;
	}

	public void setDescImpuesto(String descImpuesto) {
		this.descImpuesto = descImpuesto;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public void setFechaVencimiento(String fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}

	public Long getConcepto() {
		return concepto;
	}

	public void setConcepto(Long concepto) {
		this.concepto = concepto;
	}

	public String getDescConcepto() {
		return descConcepto;
	}

	public void setDescConcepto(String descConcepto) {
		this.descConcepto = descConcepto;
	}

	public Long getSubConcepto() {
		return subConcepto;
	}

	public void setSubConcepto(Long subConcepto) {
		this.subConcepto = subConcepto;
	}

	public String getDescSubconcepto() {
		return descSubconcepto;
	}

	public void setDescSubconcepto(String descSubconcepto) {
		this.descSubconcepto = descSubconcepto;
	}

	public Long getPeriodoFiscal() {
		return periodoFiscal;
	}

	public void setPeriodoFiscal(Long periodoFiscal) {
		this.periodoFiscal = periodoFiscal;
	}

	public String getAnticipocuota() {
		return anticipocuota;
	}

	public void setAnticipocuota(String anticipocuota) {
		this.anticipocuota = anticipocuota;
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = importe;
	}

	public String getOrigenDeuda() {
		return origenDeuda;
	}

	public void setOrigenDeuda(String origenDeuda) {
		this.origenDeuda = origenDeuda;
	}

	public Boolean getExigible() {
		return exigible;
	}

	public void setExigible(Boolean exigible) {
		this.exigible = exigible;
	}

}
