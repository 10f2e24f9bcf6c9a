/*
 * Pairs the transaction status with the payslip body for the "data" object of a payslip response.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.EstadoTransaccion;

public class LiquidacionData {
    EstadoTransaccion estadoTransaccion;
    /**
     * Null when the JSON "data" object has no "Datos" object; the status is still set in that
     * case.
     */
    Datos datos;

    public EstadoTransaccion getEstadoTransaccion() {
        return estadoTransaccion;
    }

    public void setEstadoTransaccion(EstadoTransaccion estadoTransaccion) {
        this.estadoTransaccion = estadoTransaccion;
    }

    public Datos getDatos() {
        return datos;
    }

    public void setDatos(Datos datos) {
        this.datos = datos;
    }
}
