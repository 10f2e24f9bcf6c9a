package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON de la respuesta en {@link XAppErrorResponse}.
 */
public class ErrorConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static XAppErrorResponse fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, XAppErrorResponse.class);
    }
}
