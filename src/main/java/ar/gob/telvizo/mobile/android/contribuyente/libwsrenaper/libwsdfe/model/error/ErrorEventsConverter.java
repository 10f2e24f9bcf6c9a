/*
 * Parses the error body of the events service into XAppEventsErrorResponse with a single shared
 * static Jackson mapper.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.error;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON de la respuesta en {@link XAppEventsErrorResponse}.
 */
public class ErrorEventsConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * If the body is not valid JSON or does not fit the error type, an IOException is thrown.
     */
    public static XAppEventsErrorResponse fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, XAppEventsErrorResponse.class);
    }
}
