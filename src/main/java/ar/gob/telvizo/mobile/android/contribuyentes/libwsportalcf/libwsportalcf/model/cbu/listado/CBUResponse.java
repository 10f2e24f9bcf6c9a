package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado;

import java.util.List;

/**
 * One account of the CBU listing; tiposCBU holds the ids of the motivos it is declared for.
 * fecha is the time of the last action in seconds, given by sfecha as text.
 */
public class CBUResponse {

	String descripcionBanco;
	long cuit;
	String cuitDescripcion;
	String codigo;
	String estado;
	long fecha;
	String accion;
	String tipo;
	List<Integer> tiposCBU;

	public String getDescripcionBanco() {
		return descripcionBanco;
	}

	public void setDescripcionBanco(String descripcionBanco) {
		this.descripcionBanco = descripcionBanco;
	}

	public long getCuit() {
		return cuit;
	}

	public void setCuit(long cuit) {
		this.cuit = cuit;
	}

	public String getCuitDescripcion() {
		return cuitDescripcion;
	}

	public void setCuitDescripcion(String cuitDescripcion) {
		this.cuitDescripcion = cuitDescripcion;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public long getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = Long.parseLong(fecha);
	}

	public String getAccion() {
		return accion;
	}

	public void setAccion(String accion) {
		this.accion = accion;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public List<Integer> getTiposCBU() {
		return tiposCBU;
	}

	public void setTiposCBU(List<Integer> tiposCBU) {
		this.tiposCBU = tiposCBU;
	}
}
