package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper;

/**
 * The "data" object of the SIPER risk answer: the category id and its text.
 */
public class RiesgoSIPERData {

    private Long id;
    private String descripcion;

    public Long getID() {
        return id;
    }

    public void setID(Long id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }
}
