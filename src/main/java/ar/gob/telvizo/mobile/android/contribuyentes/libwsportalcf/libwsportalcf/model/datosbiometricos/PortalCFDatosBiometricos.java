/*
 * Plain bean with an id, an action and a description. Each field is null until set.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.datosbiometricos;

/**
 * The "data" object of the biometric data answer.
 */
public class PortalCFDatosBiometricos {

    /**
     * id is a boxed Long, so reading it as a long while it is null throws NullPointerException.
     */
    private Long id;
    private String accion;
    private String descripcion;

    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
