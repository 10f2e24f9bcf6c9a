package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error;

import com.fasterxml.jackson.annotation.JsonProperty;

// DTO del error devuelto por el servicio bajo "_x-app-error"
public class XAppError {
    private String message;

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

}
