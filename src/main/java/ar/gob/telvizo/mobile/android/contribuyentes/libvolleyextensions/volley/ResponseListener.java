package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseHeadersListener;

/**
 * Listener de respuesta con status code, headers y cookies:
 * onResponse(int statusCode, T response, List&lt;Header&gt; headers, String cookies).
 * Es el mismo contrato que ResponseHeadersListener, así los requests de
 * libwsrenaper.extensions.volley (JsonObjectRequest, JsonArrayRequest, ByteArrayRequest) lo aceptan.
 */
public interface ResponseListener<T> extends ResponseHeadersListener<T> {
}
