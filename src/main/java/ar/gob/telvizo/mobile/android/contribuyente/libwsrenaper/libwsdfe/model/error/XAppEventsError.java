package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error;

import com.fasterxml.jackson.annotation.JsonProperty;

// DTO del error del servicio de eventos bajo "_x-app-error"
public class XAppEventsError {
    private String id;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

}
