/*
 * Holds three independent strings: nuevoReclamo, nuevaConsultaWeb and nuevoTurnoWeb. Each is read
 * and written only through its own getter and setter.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config;

public class Contacto {

    /**
     * Each field stays null until set, and no setter checks or changes the value it receives.
     */
    private String nuevoReclamo;
    private String nuevaConsultaWeb;
    private String nuevoTurnoWeb;

    public String getNuevoReclamo() {
        return nuevoReclamo;
    }

    public void setNuevoReclamo(String nuevoReclamo) {
        this.nuevoReclamo = nuevoReclamo;
    }

    public String getNuevaConsultaWeb() {
        return nuevaConsultaWeb;
    }

    public void setNuevaConsultaWeb(String nuevaConsultaWeb) {
        this.nuevaConsultaWeb = nuevaConsultaWeb;
    }

    public String getNuevoTurnoWeb() {
        return nuevoTurnoWeb;
    }

    public void setNuevoTurnoWeb(String nuevoTurnoWeb) {
        this.nuevoTurnoWeb = nuevoTurnoWeb;
    }
}
