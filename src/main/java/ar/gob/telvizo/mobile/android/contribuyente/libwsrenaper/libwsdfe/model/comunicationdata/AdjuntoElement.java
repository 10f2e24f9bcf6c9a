/*
 * Wraps a single attachment under the JSON key "adjunto", the shape of each element in an
 * attachment list.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata;

import com.fasterxml.jackson.annotation.JsonProperty;

// DTO wrapper de objeto adjunto
public class AdjuntoElement {

    /**
     * This is null when the element has no "adjunto" key.
     */
    private AdjuntoAdjunto adjunto;

    @JsonProperty("adjunto")
    public AdjuntoAdjunto getAdjunto() {
        return adjunto;
    }

    @JsonProperty("adjunto")
    public void setAdjunto(AdjuntoAdjunto adjunto) {
        this.adjunto = adjunto;
    }

}
