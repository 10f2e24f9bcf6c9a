package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import com.android.volley.Header;

import java.util.List;

public interface ResponseHeadersListener<T> {
    /**
     * cookies holds the response cookies from the StringRequest classes; the other request classes pass null.
     */
    void onResponse(int statusCode, T response, List<Header> headers, String cookies);
}
