/*
 * Three numeric ids (tipo, tema, clasificacion) bound one-to-one to JSON keys of the same names;
 * Metadata lists these under clasificacionesTT.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ClasificacionesTT {
    /**
     * Primitive longs start at 0, so an entry missing any key reads as 0 there; the class has no
     * ignoreUnknown setting, so an extra key fails the read unless the mapper is configured to
     * skip it.
     */
    private long tipo;
    private long tema;
    private long clasificacion;

    /**
     *
     * @return
     *     The tipo
     */
    @JsonProperty("tipo")
    public long getTipo() {
        return tipo;
    }

    /**
     *
     * @param tipo
     *     The tipo
     */
    @JsonProperty("tipo")
    public void setTipo(long tipo) {
        this.tipo = tipo;
    }

    /**
     *
     * @return
     *     The tema
     */
    @JsonProperty("tema")
    public long getTema() {
        return tema;
    }

    /**
     *
     * @param tema
     *     The tema
     */
    @JsonProperty("tema")
    public void setTema(long tema) {
        this.tema = tema;
    }

    /**
     *
     * @return
     *     The clasificacion
     */
    @JsonProperty("clasificacion")
    public long getClasificacion() {
        return clasificacion;
    }

    /**
     *
     * @param clasificacion
     *     The clasificacion
     */
    @JsonProperty("clasificacion")
    public void setClasificacion(long clasificacion) {
        this.clasificacion = clasificacion;
    }

}
