package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm;

/**
 * The "data" object of an add, modify or delete answer, also read as the error of a CBU lookup.
 */
public class CBUErrorResponse {

	/**
	 * codigo of an operation that went through.
	 */
	public static final int RESPONSE_OK = 200;

	int codigo;
	String descripcion;
	int httpStatusCode;

	public int getCodigo() {
		return codigo;
	}

	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}
}
