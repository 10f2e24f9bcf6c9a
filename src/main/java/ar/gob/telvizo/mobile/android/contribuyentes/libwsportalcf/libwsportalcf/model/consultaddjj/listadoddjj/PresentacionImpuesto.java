/*
 * Holds one filing of a tax, with a message, a ticket id, an ultimaPresentacion value and an
 * optional detail, as filled by ListadoImpuestosDDJJConverter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj;

public class PresentacionImpuesto {

    /**
     * Null when the JSON entry had no detalle object.
     */
    DetallePresentacion detalle;
    String mensaje;
    /**
     * Primitive longs, so absent keys end up as 0 rather than null.
     */
    long idTicket;
    long ultimaPresentacion;




    public DetallePresentacion getDetalle() {
        return detalle;
    }

    public void setDetalle(DetallePresentacion detalle) {
        this.detalle = detalle;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }

    public long getIdTicket() {
        return idTicket;
    }

    public void setIdTicket(long idTicket) {
        this.idTicket = idTicket;
    }

    public long getUltimaPresentacion() {
        return ultimaPresentacion;
    }

    public void setUltimaPresentacion(long ultimaPresentacion) {
        this.ultimaPresentacion = ultimaPresentacion;
    }
}
