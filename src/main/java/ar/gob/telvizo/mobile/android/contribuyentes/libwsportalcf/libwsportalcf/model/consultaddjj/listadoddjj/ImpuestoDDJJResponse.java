/*
 * Groups one tax's name, id, presentation text and its filings, as built for each element of the
 * data array by ListadoImpuestosDDJJConverter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj;

import java.util.ArrayList;
import java.util.List;

public class ImpuestoDDJJResponse {

    String nombre;
    long idImpuesto;
    String textoPresentacion;
    /**
     * Starts as an empty list so a new instance does not return null here unless null is set; the
     * converter replaces it with its own list.
     */
    List<PresentacionImpuesto> presentaciones = new ArrayList<>();

    public String getTextoPresentacion() {
        return textoPresentacion;
    }

    public void setTextoPresentacion(String textoPresentacion) {
        this.textoPresentacion = textoPresentacion;
    }

    public List<PresentacionImpuesto> getPresentaciones() {
        return presentaciones;
    }

    public void setPresentaciones(List<PresentacionImpuesto> presentaciones) {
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
}
