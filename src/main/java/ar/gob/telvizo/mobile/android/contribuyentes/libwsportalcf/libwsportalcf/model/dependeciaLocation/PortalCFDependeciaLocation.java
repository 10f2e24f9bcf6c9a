/*
 * Holds an office, its map URL and its coordinates in one bean, reusing the shared Dependencia
 * model.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.dependeciaLocation;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.Dependencia;

/**
 * The "data" object of the office location answer: the office, its map link and coordinates.
 */
public class PortalCFDependeciaLocation {

	private Dependencia dependencia;
	private String mapURL;
	/**
	 * latitud and longitud are boxed and null until set. Check both before building a position,
	 * since unboxing null throws NullPointerException.
	 */
	private Double latitud;
	private Double longitud;

	public Dependencia getDependencia() {
		return dependencia;
	}

	public void setDependencia(Dependencia dependencia) {
		this.dependencia = dependencia;
	}

	public String getMapURL() {
		return mapURL;
	}

	public void setMapURL(String mapURL) {
		this.mapURL = mapURL;
	}

	public Double getLatitud() {
		return latitud;
	}

	public void setLatitud(Double latitud) {
		this.latitud = latitud;
	}

	public Double getLongitud() {
		return longitud;
	}

	public void setLongitud(Double longitud) {
		this.longitud = longitud;
	}
}
