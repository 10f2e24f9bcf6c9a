/*
 * Turns profile JSON into a Perfil and back, with static methods, so callers never create a
 * converter.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON del perfil en {@link Perfil} y viceversa.
 */
public class PerfilConverter {
    /**
     * One mapper is built once and shared by both methods; nothing here changes its settings after
     * creation.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Malformed JSON, or a value that does not fit a Perfil field, is reported as an IOException.
     */
    public static Perfil fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, Perfil.class);
    }

    public static String toJsonString(Perfil perfil) throws JsonProcessingException {
        return MAPPER.writeValueAsString(perfil);
    }
}
