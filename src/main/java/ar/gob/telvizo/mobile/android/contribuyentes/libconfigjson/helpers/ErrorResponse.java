package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers;

/**
 * Error de la configuración remota. Además de id, descripción y tipo indica si el error es por
 * una versión de la App menor que la mínima soportada.
 */
public class ErrorResponse extends ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse {

    private boolean minVersion;

    public ErrorResponse(String id, String descripcion, Tipo tipoError) {
        super(id, descripcion, tipoError);
    }

    public ErrorResponse(String id, String descripcion, Tipo tipoError, boolean minVersion) {
        super(id, descripcion, tipoError);
        this.minVersion = minVersion;
    }

    public boolean isMinVersion() {
        return minVersion;
    }
}
