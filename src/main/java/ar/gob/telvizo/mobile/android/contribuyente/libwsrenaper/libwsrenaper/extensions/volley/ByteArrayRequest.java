/*
 * Wraps a Volley request that returns the raw response body as a byte array. It records the HTTP
 * status code and response headers as they are parsed, merges extra request headers, and hands
 * results to listeners along with the status code. Build the wrapper with one listener and
 * optionally call addHeaders. getVolleyRequest then gives the inner request for queuing. Volley
 * calls getHeaders and getBody, then parseNetworkResponse, which stores the status and headers,
 * then deliverResponse. Failures go through parseNetworkError and then this wrapper's
 * onErrorResponse.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ByteArrayRequest implements Response.ErrorListener, Response.Listener<byte[]> {
    private int mMethod;
    private String mUrl;
    private byte[] mRequestBody;
    private ResponseHeadersListener<byte[]> mListener;
    private ResponseListener<byte[]> mClientListener;
    private ResponseErrorListener mErrorListener;
    private Request<byte[]> mRequest;
    /**
     * Written by the parse hooks before any listener runs and read back through getStatusCode. It
     * stays 0 when an error carries no network response, such as a timeout.
     */
    private int mStatusCode;
    /**
     * Extra request headers. The inner request reads this map each time Volley asks for headers,
     * so entries added with addHeaders before the request is sent are included.
     */
    private HashMap<String, String> mHeaders = new HashMap<>();
    /**
     * Replaced by the parsed response's full header list, duplicates included. It stays an empty
     * list until a response is parsed.
     */
    private List<Header> mResponseHeaders = new ArrayList<>();

    public ByteArrayRequest(int method, String url, ResponseHeadersListener<byte[]> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    /**
     * Only this constructor sets the plain ResponseListener, which receives the status and body
     * but no headers.
     */
    public ByteArrayRequest(int method, String url, ResponseListener<byte[]> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mClientListener = listener;
        mErrorListener = errorListener;
    }

    public ByteArrayRequest(int method, String url, byte[] requestBody, ResponseHeadersListener<byte[]> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
        mRequestBody = requestBody;
    }

    public Map<String, String> getHeaders(){
        return  mHeaders;
    }

    public void addHeaders(Map<String, String> headers){
        mHeaders.putAll(headers);
    }

    public int getStatusCode(){
        return mStatusCode;
    }

    public List<Header> getResponseHeaders(){
        return mResponseHeaders;
    }

    public Request<byte[]> create(){
        // Passing this wrapper as Volley's error listener is what routes failures to
        // onErrorResponse below.
        mRequest = new Request<byte[]>(mMethod, mUrl, this){
            @Override
            protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    mStatusCode = response.statusCode;
                    try {
                        // The body bytes are returned unchanged, with cache metadata derived from
                        // the response headers. Any exception here becomes a ParseError instead of
                        // a success.
                        mResponseHeaders = response.allHeaders;
                        return Response.success(response.data,
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (Exception e) {
                        return Response.error(new ParseError(e));
                    }
                }
                return null;
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // The status is recorded only when the server actually answered. Otherwise the
                // earlier value, normally 0, is kept.
                if(volleyError!=null && volleyError.networkResponse!=null){
                    mStatusCode = volleyError.networkResponse.statusCode;
                }
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                if (super.getHeaders()!=null) {
                    params.putAll(super.getHeaders());
                }
                // Added after the base headers, so a key present in both takes its value from
                // mHeaders.
                params.putAll(mHeaders);
                return params;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // A body given to the constructor takes precedence; without one the base request's
                // body is used.
                if (mRequestBody != null) {
                    return mRequestBody;
                }
                return super.getBody();
            }

            @Override
            protected void deliverResponse(byte[] response) {
                // Each listener that is set is called, the header listener first; the cookies
                // argument is always null from this class.
                if(mListener!=null){
                    mListener.onResponse(getStatusCode(), response, getResponseHeaders(), null);
                }
                if(mClientListener!=null){
                    mClientListener.onResponse(getStatusCode(), response);
                }
            }

        };
        return mRequest;
    }

    @Override
    public void onResponse(byte[] response) {
        if(mListener!=null){
            mListener.onResponse(getStatusCode(), response, getResponseHeaders(), null);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(mErrorListener!=null){
            mErrorListener.onErrorResponse(getStatusCode(), error);
        }
    }

    /**
     * Builds the inner request on the first call and reuses it after that; the retry policy is
     * applied again on every call.
     */
    public Request<byte[]> getVolleyRequest(){
        if(mRequest==null){
            mRequest = create();
        }
        // 60000 ms initial timeout, one retry, backoff multiplier 1, so the retry gets 60000 +
        // 60000 × 1 = 120000 ms.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        return mRequest;
    }
}
