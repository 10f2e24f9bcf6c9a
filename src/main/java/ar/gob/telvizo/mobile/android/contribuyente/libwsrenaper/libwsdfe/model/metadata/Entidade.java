/*
 * Single CUIT bound to the JSON key "cuit"; UserInfo holds a list of these, and a missing key
 * leaves 0.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Entidade {
    private long cuit;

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

}
