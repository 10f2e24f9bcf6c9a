/*
 * Parses the body of a communication events response into CommunicationEventsResponse through a
 * single static Jackson mapper.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.model.communicationevents;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Convierte el JSON de la respuesta en {@link CommunicationEventsResponse}.
 */
public class CommunicationEventsConverter {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Input that is not valid JSON, or that does not fit the target type, throws IOException;
     * nothing is returned in that case.
     */
    public static CommunicationEventsResponse fromJsonString(String json) throws IOException {
        return MAPPER.readValue(json, CommunicationEventsResponse.class);
    }
}
