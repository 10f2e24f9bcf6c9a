/*
 * Top level of the debt tree: period, total, calculation date, a debt flag and a list of Grupo,
 * each of which holds Periodo entries.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple;

import java.util.ArrayList;
import java.util.List;

/**
 * The "data" object of the debt answer. grupos starts empty, since the answer may have none.
 */
public class Data {

	private String periodo;
	private Double total;
	private String fechaDeCalculo;
	/**
	 * Boxed flag, so null means the answer did not say, which is different from false.
	 */
	private Boolean tieneDeuda;
	/**
	 * The empty default only holds while setGrupos is never called. setGrupos replaces the list,
	 * and can set it to null.
	 */
	private List<Grupo> grupos = new ArrayList<Grupo>();

	public String getPeriodo() {
		return periodo;
	}

	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}

	public Double getTotal() {
		return total;
	}

	public void setTotal(Double total) {
		this.total = total;
	}

	public String getFechaDeCalculo() {
		return fechaDeCalculo;
	}

	public void setFechaDeCalculo(String fechaDeCalculo) {
		this.fechaDeCalculo = fechaDeCalculo;
	}

	public Boolean getTieneDeuda() {
		return tieneDeuda;
	}

	public void setTieneDeuda(Boolean tieneDeuda) {
		this.tieneDeuda = tieneDeuda;
	}

	public List<Grupo> getGrupos() {
		return grupos;
	}

	public void setGrupos(List<Grupo> grupos) {
		this.grupos = grupos;
	}
}
