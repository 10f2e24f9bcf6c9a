/*
 * Parses the data of a single communication into CommunicationResponse with one static Jackson
 * mapper that every call shares.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.comunicationdata;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON de la respuesta en {@link CommunicationResponse}.
 */
public class CommunicationDataConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Bad JSON, or a value that the target type cannot hold, is thrown as IOException.
     */
    public static CommunicationResponse fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, CommunicationResponse.class);
    }
}
