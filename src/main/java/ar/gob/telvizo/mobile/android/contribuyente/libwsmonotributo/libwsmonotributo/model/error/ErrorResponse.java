/*
 * Carries one error outcome: an id, a description, a category from the nested Tipo enum and the
 * exception behind it. All four are set at construction and can be replaced through the setters.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.error;

public class ErrorResponse {

    private String id;
    private String descripcion;
    private Tipo tipoError;
    private Exception rawException;

    /**
     * No argument is checked, so any of the four may be null.
     */
    public ErrorResponse(String id, String descripcion, Tipo tipoError, Exception rawException) {
        this.id = id;
        this.descripcion = descripcion;
        this.tipoError = tipoError;
        this.rawException = rawException;
    }

    public Tipo getTipoError() {
        return tipoError;
    }

    public void setTipoError(Tipo tipoError) {
        this.tipoError = tipoError;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public Exception getRawException() {
        return rawException;
    }

    public void setRawException(Exception rawException) {
        this.rawException = rawException;
    }

    /**
     * Category values set through the constructor or setTipoError; this class attaches no
     * behaviour to them.
     */
    public enum Tipo {
        SERVER, CONFIG, DATA, CONNECTION
    }
}
