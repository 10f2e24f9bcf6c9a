/*
 * Models one tax with its filings and derives filing status from them. A filing counts as missing
 * only when it has neither a detail nor a ticket, and as presented only when it has both. A filing
 * with just one of the two is neither.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj;

import java.util.ArrayList;
import java.util.List;

public class Impuesto {

    long idImpuesto;
    String nombre;
    List<Presentacion> presentaciones = new ArrayList<>();

    String textoPresentacion;

    /**
     * Java initialises it to 0. Because it is not final, any reassignment changes what
     * ultimaPresentacion reports when no filing qualifies.
     */
    public static long NO_PRESENTATION;

    public Impuesto() {
    }


    public String getTextoPresentacion() {
        return textoPresentacion;
    }

    public void setTextoPresentacion(String textoPresentacion) {
        this.textoPresentacion = textoPresentacion;
    }


    public List<Presentacion> getPresentaciones() {
        return presentaciones;
    }

    public void setPresentaciones(List<Presentacion> presentaciones) {
        this.presentaciones = presentaciones;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public long getIdImpuesto() {
        return idImpuesto;
    }

    public void setIdImpuesto(long idImpuesto) {
        this.idImpuesto = idImpuesto;
    }

    /**
     * Exact negation of faltaAlgunaPresentacion; an empty list gives true.
     */
    public boolean tienePresentaciones(){
        for(Presentacion pr: getPresentaciones()){
            if ( pr.getDetalle() == null && pr.idTicket == 0){
                return false;
            }
        }
        return true;
    }



    /**
     * Returns the value of the first filing in list order that has both a detail and a ticket, not
     * the largest value. Example: for [detail null, ticket 5] followed by [detail set, ticket 7,
     * value 42], the result is 42.
     */
    public long ultimaPresentacion(){
        long result = Impuesto.NO_PRESENTATION;

        for(Presentacion pr: getPresentaciones()){
            if ( pr.getDetalle() != null && pr.idTicket != 0){
                //Al menos una presentacion:
                return pr.getUltimaPresentacion();
            }
        }
        return result;
    }


    public boolean faltaAlgunaPresentacion(){

        for(Presentacion pr: getPresentaciones()){
            if ( pr.getDetalle() == null && pr.idTicket == 0){
                return true;
            }
        }
        return false;
    }



}
