/*
 * Holds the values InfoCuitConverter reads from and writes to a flat JSON object, with plain
 * getters and setters and no checks.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.infoCuit;

import java.util.List;

public class PortalCFInfoCuit {

    private Long cuit;
    /**
     * Null when the JSON had no representados array and empty when the array was empty;
     * fromJsonString keeps the two cases apart.
     */
    private List<Long> representados;
    private Long ultimoAcceso;
    private Long regMethod;
    private String authMethod;
    private Long uniqueID;
    /**
     * Primitive, so it starts false and cannot be null, unlike the wrapper fields beside it.
     */
    private boolean isContribuyenteAPOC;

    public Long getCuit() {
        return cuit;
    }

    public void setCuit(Long cuit) {
        this.cuit = cuit;
    }

    public List<Long> getRepresentados() {
        return representados;
    }

    public void setRepresentados(List<Long> representados) {
        this.representados = representados;
    }

    public Long getUltimoAcceso() {
        return ultimoAcceso;
    }

    public void setUltimoAcceso(Long ultimoAcceso) {
        this.ultimoAcceso = ultimoAcceso;
    }

    public Long getRegMethod() {
        return regMethod;
    }

    public void setRegMethod(Long regMethod) {
        this.regMethod = regMethod;
    }

    public String getAuthMethod() {
        return authMethod;
    }

    public void setAuthMethod(String authMethod) {
        this.authMethod = authMethod;
    }

    public Long getUniqueID() {
        return uniqueID;
    }

    public void setUniqueID(Long uniqueID) {
        this.uniqueID = uniqueID;
    }

    public boolean isContribuyenteAPOC() {
        return isContribuyenteAPOC;
    }

    /**
     * The setter and getter drop the is prefix of the field name, so the accessors are
     * setContribuyenteAPOC and isContribuyenteAPOC.
     */
    public void setContribuyenteAPOC(boolean contribuyenteAPOC) {
        isContribuyenteAPOC = contribuyenteAPOC;
    }
}
