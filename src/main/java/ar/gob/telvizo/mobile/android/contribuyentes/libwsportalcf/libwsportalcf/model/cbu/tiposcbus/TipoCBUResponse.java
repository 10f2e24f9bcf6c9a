/*
 * Plain bean for one catalogue entry: a numeric id, its text and a vigencia flag.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus;

/**
 * One entry of the CBU type catalogue.
 */
public class TipoCBUResponse {

	int id;
	String descripcion;
	/**
	 * Defaults to false, as id defaults to 0, when not set.
	 */
	boolean vigencia;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public boolean isVigencia() {
		return vigencia;
	}

	public void setVigencia(boolean vigencia) {
		this.vigencia = vigencia;
	}
}
