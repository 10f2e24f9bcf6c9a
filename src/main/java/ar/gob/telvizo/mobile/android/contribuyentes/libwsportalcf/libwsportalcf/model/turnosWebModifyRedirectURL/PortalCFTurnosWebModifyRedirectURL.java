/*
 * Plain holder for the values of a turnos web modification redirect: a cuit, a turnoID and a
 * redirectURL. The fields have no checks and may be null, and TurnosWebModifyRedirectURLConverter
 * fills and reads them.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWebModifyRedirectURL;

/**
 * Clase formato consulta devolver URL turnos web de modificacion
 *
 */
public class PortalCFTurnosWebModifyRedirectURL
{
    private Long cuit;
    /**
     * The converter reads and writes this under the key turnoId, so the field name and the JSON
     * key differ in case.
     */
    private Long turnoID;
    private String redirectURL;

    public Long getCuit() { return cuit; }
    public void setCuit(Long cuit) { this.cuit = cuit; }

    public Long getTurnoID() { return turnoID; }
    public void setTurnoID(Long turnoID) { this.turnoID = turnoID;}

    public String getRedirectURL() { return redirectURL; }
    public void setRedirectURL(String redirectURL) { this.redirectURL = redirectURL; };
}
