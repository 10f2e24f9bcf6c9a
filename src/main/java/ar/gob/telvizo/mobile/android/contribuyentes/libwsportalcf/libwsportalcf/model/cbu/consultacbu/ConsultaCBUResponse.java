/*
 * Holds the fields of a CBU lookup answer in a plain bean with one getter and one setter per
 * field. respuesta carries the nested answer code and text.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu;

/**
 * The "data" object of a CBU lookup; respuesta.numero "00" means the account can be declared.
 */
public class ConsultaCBUResponse {

	String cuit;
	String cbu;
	String moneda;
	String monedaDetalle;
	/**
	 * Defaults to false when the answer never sets it.
	 */
	boolean activo;
	/**
	 * Null until set, so check it before reading numero.
	 */
	RespuestaCBU respuesta;

	public String getCuit() {
		return cuit;
	}

	public void setCuit(String cuit) {
		this.cuit = cuit;
	}

	public String getCbu() {
		return cbu;
	}

	public void setCbu(String cbu) {
		this.cbu = cbu;
	}

	public String getMoneda() {
		return moneda;
	}

	public void setMoneda(String moneda) {
		this.moneda = moneda;
	}

	public String getMonedaDetalle() {
		return monedaDetalle;
	}

	public void setMonedaDetalle(String monedaDetalle) {
		this.monedaDetalle = monedaDetalle;
	}

	public boolean isActivo() {
		return activo;
	}

	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	public RespuestaCBU getRespuesta() {
		return respuesta;
	}

	public void setRespuesta(RespuestaCBU respuesta) {
		this.respuesta = respuesta;
	}
}
