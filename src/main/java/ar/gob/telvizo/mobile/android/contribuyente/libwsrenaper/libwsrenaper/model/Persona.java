/*
 * The person that DNI validation returns, with name, surname, CUIL and gender held as strings.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

/**
 * Persona devuelta por la validación del DNI contra RENAPER.
 */
public class Persona {
    /**
     * Name and surname can be set but have no getters, so only the CUIL and gender can be read
     * back from this class.
     */
    private String nombre;
    private String apellido;
    private String cuil;
    private String genero;

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getCuil() {
        return cuil;
    }

    public void setCuil(String cuil) {
        this.cuil = cuil;
    }

    public String getGenero() {
        return genero;
    }

    public void setGenero(String genero) {
        this.genero = genero;
    }
}
