/*
 * Data holder for one contact record: two identifiers, an entry timestamp, and code/description
 * pairs for classification, entry channel and state. ContactosConverter builds instances with the
 * no-argument constructor and setters, and reads them back through the getters when serializing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.contactos;

import java.security.Timestamp;

public class PortalCFContacto {
    /**
     * Boxed types let each field stay null, and after the no-argument constructor every field is
     * null until a setter runs.
     */
    private Long cuil;
    private Long nroPresentacion;

    /**
     * ContactosConverter neither reads nor writes this field, so contacts it parses keep null
     * here.
     */
    private Timestamp fechaIngreso;
    private Integer codTipificacion;
    private String descTipificacion;
    private Integer codViaIngreso;
    private String descViaIngreso;
    private Integer codEstado;
    private String descEstado;

    public PortalCFContacto() {
    }

    /**
     * The numeric parameters are primitives, so contacts built this way never hold null numbers,
     * though fechaIngreso and the descriptions may still be null.
     */
    public PortalCFContacto(long cuil, Timestamp fechaIngreso, long nroPresentacion, int codTipificacion, String descTipificacion, int codViaIngreso, String descViaIngreso, int codEstado, String descEstado) {
        this.cuil = cuil;
        this.nroPresentacion = nroPresentacion;
        this.fechaIngreso = fechaIngreso;
        this.codTipificacion = codTipificacion;
        this.descTipificacion = descTipificacion;
        this.codViaIngreso = codViaIngreso;
        this.descViaIngreso = descViaIngreso;
        this.codEstado = codEstado;
        this.descEstado = descEstado;
    }

    public Long getCuil() {
        return cuil;
    }

    public void setCuil(Long cuil) {
        this.cuil = cuil;
    }

    public Timestamp getFechaIngreso() {
        return fechaIngreso;
    }

    public void setFechaIngreso(Timestamp fechaIngreso) {
        this.fechaIngreso = fechaIngreso;
    }

    public Long getNroPresentacion() {
        return nroPresentacion;
    }

    public void setNroPresentacion(Long nroPresentacion) {
        this.nroPresentacion = nroPresentacion;
    }

    /**
     * ContactosConverter fills and writes this value under the codigo_identificacion key.
     */
    public Integer getCodTipificacion() {
        return codTipificacion;
    }

    public void setCodTipificacion(Integer codTipificacion) {
        this.codTipificacion = codTipificacion;
    }

    public String getDescTipificacion() {
        return descTipificacion;
    }

    public void setDescTipificacion(String descTipificacion) {
        this.descTipificacion = descTipificacion;
    }

    public Integer getCodViaIngreso() {
        return codViaIngreso;
    }

    public void setCodViaIngreso(Integer codViaIngreso) {
        this.codViaIngreso = codViaIngreso;
    }

    public String getDescViaIngreso() {
        return descViaIngreso;
    }

    public void setDescViaIngreso(String descViaIngreso) {
        this.descViaIngreso = descViaIngreso;
    }

    public Integer getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(Integer codEstado) {
        this.codEstado = codEstado;
    }

    public String getDescEstado() {
        return descEstado;
    }

    public void setDescEstado(String descEstado) {
        this.descEstado = descEstado;
    }
}
