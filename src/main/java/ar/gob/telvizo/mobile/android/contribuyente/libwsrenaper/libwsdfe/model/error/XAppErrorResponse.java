/*
 * Holds one XAppError that Jackson reads from or writes to the JSON key "_x-app-error"; the
 * annotations on both accessors map that underscore-led, hyphenated key, which no Java name could
 * match.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error;

import com.fasterxml.jackson.annotation.JsonProperty;

public class XAppErrorResponse {
    private XAppError xAppError;

    /**
     *
     * @return
     *     The _XAppError
     */
    @JsonProperty("_x-app-error")
    public XAppError getXAppError() {
        return xAppError;
    }

    /**
     *
     * @param xAppError
     *     The _XAppError
     */
    @JsonProperty("_x-app-error")
    public void setXAppError(XAppError xAppError) {
        this.xAppError = xAppError;
    }

}
