package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu;

/**
 * The "data" object of a bank lookup: the holder's name and the bank.
 */
public class ConsultaBancoResponse {

	String nombre;
	String banco;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getBanco() {
		return banco;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}
}
