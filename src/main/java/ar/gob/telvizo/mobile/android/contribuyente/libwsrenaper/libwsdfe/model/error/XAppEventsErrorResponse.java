/*
 * Same "_x-app-error" envelope as XAppErrorResponse but holding an XAppEventsError; the accessor
 * names differ from the field name, and the annotations keep the JSON key fixed regardless.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error;

import com.fasterxml.jackson.annotation.JsonProperty;

public class XAppEventsErrorResponse {
    private XAppEventsError xAppError;

    /**
     *
     * @return
     *     The _XAppError
     */
    @JsonProperty("_x-app-error")
    public XAppEventsError getXAppEventsError() {
        return xAppError;
    }

    /**
     *
     * @param xAppError
     *     The _XAppError
     */
    @JsonProperty("_x-app-error")
    public void setXAppEventsError(XAppEventsError xAppError) {
        this.xAppError = xAppError;
    }

}
