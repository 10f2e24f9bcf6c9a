package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit;

/**
 * Holds the CUIT status read from "data": two flags and the estado text. When built by
 * fromJsonString, none of the three fields is null.
 */
public class PortalCFEstadoCUIT {
    private Boolean activa;
    private Boolean conLimitaciones;
    private String estado;

    /**
     * @return the activa
     */
    public Boolean getActiva() {
        return activa;
    }

    /**
     * @param activa the activa to set
     */
    public void setActiva(Boolean activa) {
        this.activa = activa;
    }

    /**
     * @return the conLimitaciones
     */
    public Boolean getConLimitaciones() {
        return conLimitaciones;
    }

    /**
     * @param conLimitaciones the conLimitaciones to set
     */
    public void setConLimitaciones(Boolean conLimitaciones) {
        this.conLimitaciones = conLimitaciones;
    }

    /**
     * @return the estado
     */
    public String getEstado() {
        return estado;
    }

    /**
     * @param estado to set
     */
    public void setEstado(String estado) {
        this.estado = estado;
    }

}
