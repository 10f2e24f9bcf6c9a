/*
 * Pair of a numeric code and its description, bound to the keys "sistema" and "sistemaDesc"; it
 * appears in the lists of both Metadata and Correo.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Sistema {
    /**
     * A long, so a missing code reads 0; sistemaDesc stays null when absent.
     */
    private long sistema;
    private String sistemaDesc;

    /**
     *
     * @return
     *     The sistemaDesc
     */
    @JsonProperty("sistemaDesc")
    public String getSistemaDesc() {
        return sistemaDesc;
    }

    /**
     *
     * @param sistemaDesc
     *     The sistemaDesc
     */
    @JsonProperty("sistemaDesc")
    public void setSistemaDesc(String sistemaDesc) {
        this.sistemaDesc = sistemaDesc;
    }

    /**
     *
     * @return
     *     The sistema
     */
    @JsonProperty("sistema")
    public long getSistema() {
        return sistema;
    }

    /**
     *
     * @param sistema
     *     The sistema
     */
    @JsonProperty("sistema")
    public void setSistema(long sistema) {
        this.sistema = sistema;
    }

}
