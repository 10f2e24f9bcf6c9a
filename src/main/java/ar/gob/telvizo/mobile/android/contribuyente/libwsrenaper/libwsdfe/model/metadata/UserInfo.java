/*
 * A CUIT and the list of Entidade objects, each with its own CUIT, bound to the keys "cuit" and
 * "entidades"; Metadata holds one of these under userInfo.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserInfo {
    private long cuit;
    /**
     * Stored and returned by reference; null when "entidades" is absent, empty when the JSON array
     * is empty.
     */
    private List<Entidade> entidades;

    /**
     *
     * @return
     *     The cuit
     */
    @JsonProperty("cuit")
    public long getCuit() {
        return cuit;
    }

    /**
     *
     * @param cuit
     *     The cuit
     */
    @JsonProperty("cuit")
    public void setCuit(long cuit) {
        this.cuit = cuit;
    }

    /**
     *
     * @return
     *     The entidades
     */
    @JsonProperty("entidades")
    public List<Entidade> getEntidades() {
        return entidades;
    }

    /**
     *
     * @param entidades
     *     The entidades
     */
    @JsonProperty("entidades")
    public void setEntidades(List<Entidade> entidades) {
        this.entidades = entidades;
    }

}
