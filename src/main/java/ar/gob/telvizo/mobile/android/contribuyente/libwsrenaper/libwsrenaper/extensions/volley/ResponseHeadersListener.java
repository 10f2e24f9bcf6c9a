package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import com.android.volley.Header;

import java.util.List;

public interface ResponseHeadersListener<T> {
    /**
     * The request classes shown always pass null for responseString.
     */
    void onResponse(int statusCode, T response, List<Header> headers, String responseString);
}
