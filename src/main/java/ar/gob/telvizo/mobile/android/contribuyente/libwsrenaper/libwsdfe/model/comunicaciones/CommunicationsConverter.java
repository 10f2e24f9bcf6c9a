/*
 * Parses a communications response body into Comunicaciones with one static Jackson mapper that
 * every call reuses.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicaciones;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON de la respuesta en {@link Comunicaciones}.
 */
public class CommunicationsConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Invalid JSON, or a mismatch with the Comunicaciones fields, surfaces as an IOException.
     */
    public static Comunicaciones fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, Comunicaciones.class);
    }
}
