package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.metadata;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON de la respuesta en {@link Metadata}.
 */
public class MetadataConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static Metadata fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, Metadata.class);
    }
}
