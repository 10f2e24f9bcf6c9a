/*
 * Wraps a Volley request that writes the whole response body to a local file. On success it
 * reports the status code, the headers and the file path to a ResponseListener; on failure it
 * reports the status code and the error to a ResponseErrorListener. Callers set headers and an
 * optional progress listener, then call create() to get the Volley Request to run. While parsing,
 * the inner request records mStatusCode and mResponseHeaders, and the outer onResponse and
 * onErrorResponse read them back when delivering.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;

/**
 * Request que guarda el cuerpo de la respuesta en downloadPath. Al terminar entrega al listener
 * el status code, los headers y la ruta del archivo guardado.
 */
public class DownloadRequest implements Response.ErrorListener, Response.Listener<String> {
    private int mMethod;
    private String mUrl;
    private String mDownloadPath;
    private ResponseListener<String> mListener;
    private ResponseErrorListener mErrorListener;
    private ProgressListener mProgressListener;
    /**
     * Stays 0 until a response is parsed or an error arrives with a network response. An error
     * without a response therefore reaches onErrorResponse with status 0.
     */
    private int mStatusCode;
    /**
     * Starts as an empty list and is replaced wholesale by the response's headers during parsing.
     */
    private List<Header> mResponseHeaders = new ArrayList<>();
    private HashMap<String, String> mHeaders = new HashMap<>();
    private Request<String> mRequest;

    public DownloadRequest(int method, String url, String downloadPath, ResponseListener<String> listener, ResponseErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mDownloadPath = downloadPath;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public void setOnProgressListener(ProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    public void addHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public List<Header> getResponseHeaders() {
        return mResponseHeaders;
    }

    public Request<String> create() {
        // The outer object is passed as Volley's error listener, so every failure ends in
        // onErrorResponse below.
        mRequest = new Request<String>(mMethod, mUrl, this) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                mStatusCode = response.statusCode;
                mResponseHeaders = response.allHeaders;
                // A null body becomes an empty array, so the file at mDownloadPath is still
                // created, and any existing content is overwritten.
                byte[] data = response.data == null ? new byte[0] : response.data;
                try (FileOutputStream out = new FileOutputStream(mDownloadPath)) {
                    out.write(data);
                } catch (IOException e) {
                    // A write failure becomes a ParseError and is delivered to onErrorResponse
                    // with the status code already recorded.
                    return Response.error(new ParseError(e));
                }
                // Progress is reported once, after the write, with transferred equal to total. For
                // example, a 2048-byte body gives onProgress(2048, 2048, request), and an empty
                // body gives no call. Here this is the inner Request.
                if (mProgressListener != null && data.length > 0) {
                    mProgressListener.onProgress(data.length, data.length, this);
                }
                // The delivered result is the file path, not the body text.
                return Response.success(mDownloadPath, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // Records the status code of a failed response, such as 404, before Volley's
                // default handling, so the error listener can report it.
                if (volleyError != null && volleyError.networkResponse != null)
                    mStatusCode = volleyError.networkResponse.statusCode;
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Copies Volley's base headers first and then puts mHeaders on top, so caller
                // headers override same-named defaults. mHeaders is read each time this runs, not
                // copied at create().
                HashMap<String, String> headers = new HashMap<>(super.getHeaders());
                headers.putAll(mHeaders);
                return headers;
            }

            @Override
            protected void deliverResponse(String response) {
                // Routes the parsed path to the outer onResponse, which adds the recorded status
                // code and headers.
                DownloadRequest.this.onResponse(response);
            }
        };
        return mRequest;
    }

    @Override
    public void onResponse(String response) {
        // The cookies argument is always passed as null.
        if (mListener != null)
            mListener.onResponse(getStatusCode(), response, getResponseHeaders(), null);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(getStatusCode(), error);
    }
}
