package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Parte del perfil que la app recibe pero no lee; sus claves se ignoran.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Telefono {
}
