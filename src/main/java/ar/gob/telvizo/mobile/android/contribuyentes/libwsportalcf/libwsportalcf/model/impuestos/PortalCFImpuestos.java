/*
 * Plain bean for one tax: id, period, description, state and an active flag. Each field is null
 * until set.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos;

/**
 * One tax of the taxpayer.
 */
public class PortalCFImpuestos {

    private Long id;
    /**
     * periodo is numeric here, while Periodo.periodo in the debt model is text.
     */
    private Long periodo;
    private String descripcion;
    private String estado;
    /**
     * Boxed, so null is distinct from false. Boolean.TRUE.equals(getActivo()) treats null as not
     * active without throwing.
     */
    private Boolean activo;

    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public Long getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Long periodo) {
        this.periodo = periodo;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public Boolean getActivo() {
        return activo;
    }

    public void setActivo(Boolean activo) {
        this.activo = activo;
    }
}
