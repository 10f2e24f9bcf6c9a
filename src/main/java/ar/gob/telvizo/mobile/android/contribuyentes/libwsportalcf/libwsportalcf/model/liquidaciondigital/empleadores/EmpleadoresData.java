/*
 * Holds the "data" part of an employers response: the transaction status and the employer list,
 * each entry carrying the cuit and denominacion read by LiquidacionEmpleadoresConverter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.EstadoTransaccion;

import java.util.List;

public class EmpleadoresData {

  EstadoTransaccion estadoTransaccion;
  /**
   * Null when the response had no "Datos" array, and empty when the array was empty.
   */
  List<DatosEmpleadores> datos;

  public EstadoTransaccion getEstadoTransaccion() {
    return estadoTransaccion;
  }

  public void setEstadoTransaccion(EstadoTransaccion estadoTransaccion) {
    this.estadoTransaccion = estadoTransaccion;
  }

  public List<DatosEmpleadores> getDatos() {
    return datos;
  }

  public void setDatos(List<DatosEmpleadores> datos) {
    this.datos = datos;
  }
}
