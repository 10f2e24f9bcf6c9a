/*
 * A plain holder for three nullable counts, which ResumenVentanillaConverter fills from the
 * cantMensajes, cantNotificaciones and cantOficio keys of the data object.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla;

public class PortalCFResumenVentanilla {

    /**
     * These boxed Longs stay null until set, and the setters store whatever JsonUtil.optLong
     * returned.
     */
    private Long cantMensajes;
    private Long cantNotificaciones;
    private Long cantOficio;

    public Long getCantMensajes() {
        return cantMensajes;
    }

    public void setCantMensajes(Long cantMensajes) {
        this.cantMensajes = cantMensajes;
    }

    public Long getCantNotificaciones() {
        return cantNotificaciones;
    }

    public void setCantNotificaciones(Long cantNotificaciones) {
        this.cantNotificaciones = cantNotificaciones;
    }

    public Long getCantOficio() {
        return cantOficio;
    }

    public void setCantOficio(Long cantOficio) {
        this.cantOficio = cantOficio;
    }
}
