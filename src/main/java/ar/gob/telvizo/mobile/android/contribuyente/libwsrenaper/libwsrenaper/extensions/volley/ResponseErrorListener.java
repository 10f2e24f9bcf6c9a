/*
 * Receives a failed request's recorded HTTP status code together with Volley's error.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import com.android.volley.VolleyError;

public interface ResponseErrorListener {
    void onErrorResponse(int statusCode, VolleyError error);
}
