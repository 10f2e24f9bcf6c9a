/*
 * Plain bean for one appointment, with a getter and a setter for each of its thirteen fields.
 * Numeric fields are boxed Long and the rest are String, all null until set, so callers must check
 * before unboxing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWeb;

/**
 * One web appointment of the taxpayer.
 */
public class PortalCFTurnosWeb {

    private Long id;
    private Long solicitante;
    private String requisitos;
    private String descripcion;
    private String descEstado;
    /**
     * Plain text here, not the Dependencia object that PortalCFPersona holds.
     */
    private String dependencia;
    private String observaciones;
    private String motivo;
    /**
     * Kept as a raw Long. This class never converts it to a date.
     */
    private Long ts;
    private Long codigoViaIngreso;
    /**
     * codigoEstado and descEstado are independent fields, so setting one does not update the
     * other.
     */
    private Long codigoEstado;
    private Long codigoTramiteWeb;
    /**
     * Stored exactly as set. This class never reads or checks it.
     */
    private String tokenCancelacion;

    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public Long getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(Long solicitante) {
        this.solicitante = solicitante;
    }

    public String getRequisitos() {
        return requisitos;
    }

    public void setRequisitos(String requisitos) {
        this.requisitos = requisitos;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescEstado() {
        return descEstado;
    }

    public void setDescEstado(String descEstado) {
        this.descEstado = descEstado;
    }

    public String getDependencia() {
        return dependencia;
    }

    public void setDependencia(String dependencia) {
        this.dependencia = dependencia;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public Long getTs() {
        return ts;
    }

    public void setTs(Long ts) {
        this.ts = ts;
    }

    public Long getCodigoViaIngreso() {
        return codigoViaIngreso;
    }

    public void setCodigoViaIngreso(Long codigoViaIngreso) {
        this.codigoViaIngreso = codigoViaIngreso;
    }

    public Long getCodigoEstado() {
        return codigoEstado;
    }

    public void setCodigoEstado(Long codigoEstado) {
        this.codigoEstado = codigoEstado;
    }

    public Long getCodigoTramiteWeb() {
        return codigoTramiteWeb;
    }

    public void setCodigoTramiteWeb(Long codigoTramiteWeb) {
        this.codigoTramiteWeb = codigoTramiteWeb;
    }

    public String getTokenCancelacion() {
        return tokenCancelacion;
    }

    public void setTokenCancelacion(String tokenCancelacion) {
        this.tokenCancelacion = tokenCancelacion;
    }
}
