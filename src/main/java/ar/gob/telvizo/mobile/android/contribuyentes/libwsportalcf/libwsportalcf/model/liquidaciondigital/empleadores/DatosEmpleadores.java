/*
 * Plain bean for one employer: its cuit kept as text and its denominacion.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores;

/**
 * One employer of the payslip employers list.
 */
public class DatosEmpleadores {

  /**
   * Kept as a String here, while CBUResponse stores cuit as a long.
   */
  String cuit;
  String denominacion;

  public String getCuit() {
    return cuit;
  }

  public void setCuit(String cuit) {
    this.cuit = cuit;
  }

  public String getDenominacion() {
    return denominacion;
  }

  public void setDenominacion(String denominacion) {
    this.denominacion = denominacion;
  }
}
