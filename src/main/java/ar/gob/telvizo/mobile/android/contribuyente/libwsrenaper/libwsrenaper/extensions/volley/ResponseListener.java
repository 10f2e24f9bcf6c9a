/*
 * Receives a successful response body together with its HTTP status code.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

public interface ResponseListener<T> {
    void onResponse(int statusCode, T response);
}
