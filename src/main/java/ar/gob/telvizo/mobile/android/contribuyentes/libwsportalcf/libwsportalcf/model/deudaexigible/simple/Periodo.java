/*
 * Middle level of the debt tree: each Grupo lists Periodo entries, and each Periodo lists Deuda
 * entries.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple;

import java.util.List;

/**
 * One period of a group with its total and its debt entries.
 */
public class Periodo {

	private String periodo;
	private Double total;
	/**
	 * Null until set, unlike Data.grupos, which starts as an empty list.
	 */
	private List<Deuda> deudas;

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

	public List<Deuda> getDeudas() {
		return deudas;
	}

	public void setDeudas(List<Deuda> deudas) {
		this.deudas = deudas;
	}
}
