/*
 * Models one filing period of a tax: its optional detail, ticket id, last-filing value and
 * message. It also holds the expand state of its row, meaning the arrow rotation, the visibility
 * and the associated ViewHolder of ConsultaDDJJPeriodsListRecyclerAdapter, next to the data.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.consultaddjj.ConsultaDDJJPeriodsListRecyclerAdapter;

public class Presentacion {

    PresentacionDetalle detalle;
    long idTicket;
    long ultimaPresentacion;
    String mensaje;

    // Utilidades de expand
    int currentArrowDegree = 0;
    boolean visible = false;
    /**
     * Starts null; the accessors below set and read it, linking this item to one holder of the
     * periods adapter.
     */
    ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder asociatedHolder = null;

    public PresentacionDetalle getDetalle() {
        return detalle;
    }

    public void setDetalle(PresentacionDetalle detalle) {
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


    public int getCurrentArrowDegree() {
        return currentArrowDegree;
    }

    public void setCurrentArrowDegree(int currentArrowDegree) {
        this.currentArrowDegree = currentArrowDegree;
    }


    /**
     * True only when there is both a detail and a nonzero ticket. Impuesto.ultimaPresentacion
     * applies the same pair test, while Impuesto's missing checks require both to be absent.
     */
    public boolean tienePresentacion(){
        return ( getDetalle() !=null) && (idTicket != 0);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder getAsociatedHolder() {
        return asociatedHolder;
    }

    public void setAsociatedHolder(ConsultaDDJJPeriodsListRecyclerAdapter.ViewHolder asociatedHolder) {
        this.asociatedHolder = asociatedHolder;
    }


}
