/*
 * Wraps a result page: a list of Comunicacion entries plus a paging value kept as an untyped
 * object.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

//DTO con comunicaciones
public class Comunicaciones {

    /**
     * Because this is an Object, Jackson stores whatever JSON shape arrives, such as a map for a
     * JSON object.
     */
    private Object paginacion;
    private List<Comunicacion> comunicaciones;

    @JsonProperty("paginacion")
    public Object getPaginacion() {
        return paginacion;
    }

    @JsonProperty("paginacion")
    public void setPaginacion(Object paginacion) {
        this.paginacion = paginacion;
    }

    @JsonProperty("comunicaciones")
    public List<Comunicacion> getComunicaciones() {
        // Returns the stored list itself, so callers share it; it is null when the key is absent.
        return comunicaciones;
    }

    @JsonProperty("comunicaciones")
    public void setComunicaciones(List<Comunicacion> comunicaciones) {
        this.comunicaciones = comunicaciones;
    }

}
