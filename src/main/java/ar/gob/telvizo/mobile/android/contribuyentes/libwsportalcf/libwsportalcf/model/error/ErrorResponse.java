package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error;

/**
 * Utilidad para transportar la información de un error ocurrido en el proceso de ejecución y/o
 * obtención de datos.
 */
public class ErrorResponse {

    /**
     * Identificador del error.
     */
    private String id;

    /**
     * Descripción del error.
     */
    private String descripcion;

    /**
     * Tipo de error.
     */
    private Tipo tipoError;

    /**
     * Excepción.
     */
    private Exception rawException;

    /**
     * Crea un error con id, descripción y tipo.
     *
     * @param id Id
     */
    public ErrorResponse(String id, String descripcion, Tipo tipoError) {
        // This constructor leaves rawException null, so getRawException() may return null for
        // errors built this way.
        this.id = id;
        this.descripcion = descripcion;
        this.tipoError = tipoError;
    }

    /**
     * Crea un error con id, descripción, tipo y excepción.
     *
     * @param id Id
     */
    public ErrorResponse(String id, String descripcion, Tipo tipoError, Exception rawException) {
        // Keeps the originating exception next to the readable description so the cause is not
        // lost.
        this.id = id;
        this.descripcion = descripcion;
        this.tipoError = tipoError;
        this.rawException = rawException;
    }

    /**
     * Getter de Tipo de Error.
     *
     * @return Tipo Error
     */
    public Tipo getTipoError() {
        return tipoError;
    }

    /**
     * Setter del tipo de error.
     *
     * @param tipoError Tipo error
     */
    public void setTipoError(Tipo tipoError) {
        // Every field can be replaced after construction, and none of the setters checks for null.
        this.tipoError = tipoError;
    }

    /**
     * Getter de Id
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Setter de Id
     *
     * @param id id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Descripción del error.
     *
     * @return Descripción
     */
    public String getDescripcion() {
        return descripcion;
    }

    /**
     * Setter de la descripcion
     *
     * @param descripcion descripcion del error
     */
    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    /**
     * Getter de raw Exception
     *
     * @return exception
     */
    public Exception getRawException() {
        return rawException;
    }

    /**
     * Setter de raw exception
     *
     * @param rawException raw exception
     */
    public void setRawException(Exception rawException) {
        this.rawException = rawException;
    }

    /**
     * Enum de Tipo de Error.
     */
    public enum Tipo {
        /**
         * These constant names are part of the type. Renaming one changes name() and valueOf()
         * results for any code that stores or compares them as text.
         */
        SERVER, CONFIG, DATA, CONNECTION, BUSINNES, SESSION_EXPIRE
    }

}
