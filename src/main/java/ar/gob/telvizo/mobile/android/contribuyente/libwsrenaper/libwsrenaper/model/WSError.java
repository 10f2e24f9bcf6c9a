/*
 * Describes an error as an id, a message, a category from the Tipo enum, a separate
 * server-supplied type string and, optionally, the underlying exception. Every field stays mutable
 * through setters after construction.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model;

public class WSError {

    public enum Tipo {SERVER, NETWORK, DATA};

    String id;
    String message;
    Tipo tipoError;
    /**
     * Kept as a raw string independent of tipoError; neither is derived from the other.
     */
    String typeFromServer;
    Exception rawError;

    /**
     * Leaves rawError null; use the five-argument constructor or setRawError to attach the causing
     * exception.
     */
    public WSError(String id, String message, Tipo tipoError, String typeFromServer){
        this.id = id;
        this.message = message;
        this.tipoError = tipoError;
        this.typeFromServer = typeFromServer;
    }

    public WSError(String id, String message, Tipo tipoError, String typeFromServer, Exception rawError){
        this.id = id;
        this.message = message;
        this.tipoError = tipoError;
        this.typeFromServer = typeFromServer;
        this.rawError = rawError;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Tipo getTipoError() {
        return tipoError;
    }

    public void setTipoError(Tipo tipoError) {
        this.tipoError = tipoError;
    }

    public String getTypeFromServer() {
        return typeFromServer;
    }

    public void setTypeFromServer(String typeFromServer) {
        this.typeFromServer = typeFromServer;
    }

    public Exception getRawError() {
        return rawError;
    }

    public void setRawError(Exception rawError) {
        this.rawError = rawError;
    }
}
