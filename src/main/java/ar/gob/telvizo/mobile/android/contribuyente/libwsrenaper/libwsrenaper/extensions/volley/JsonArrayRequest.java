/*
 * Wraps Volley's JSON array request so that listeners receive the parsed array together with the
 * HTTP status code and the response headers. Extra request headers set through addHeaders are
 * merged in. During parsing the wrapper records the status and headers in its fields. Volley then
 * calls this wrapper's onResponse or onErrorResponse, and these read those fields and forward them
 * to the supplied listeners.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class JsonArrayRequest implements Response.ErrorListener, Response.Listener<JSONArray> {
    private int mMethod;
    private String mUrl;
    /**
     * Optional body sent as the request's JSON. The first constructor leaves it null.
     */
    private JSONArray mJsonRequest;
    private ResponseHeadersListener<JSONArray> mListener;
    private ResponseErrorListener mErrorListener;
    private int mStatusCode;
    /**
     * Replaced on each parsed response; an empty list until then.
     */
    private List<Header> mResponseHeaders = new ArrayList<>();
    private HashMap<String, String> mHeaders = new HashMap<>();
    private com.android.volley.toolbox.JsonArrayRequest mRequest;

    public JsonArrayRequest(int method, String url, ResponseHeadersListener<JSONArray> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public JsonArrayRequest(int method, String url, JSONArray jsonRequest, ResponseHeadersListener<JSONArray> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
        mJsonRequest = jsonRequest;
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

    public com.android.volley.toolbox.JsonArrayRequest create(){
        // The wrapper is passed as both the success and the error listener, so the parsed array
        // reaches onResponse and failures reach onErrorResponse.
        mRequest = new com.android.volley.toolbox.JsonArrayRequest(mMethod, mUrl, mJsonRequest, this, this){
            @Override
            protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    // The status and headers are stored before the base class parses the body, so
                    // they are already set by the time onResponse reads them.
                    mStatusCode = response.statusCode;
                }
                mResponseHeaders = response.allHeaders;
                // The base class turns the body into a JSONArray or a ParseError.
                return super.parseNetworkResponse(response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if(volleyError!=null && volleyError.networkResponse!=null){
                    // Set only when the error carries a server response; otherwise it stays 0 or
                    // keeps the earlier value.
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
                // Applied last, so entries from addHeaders override base headers with the same
                // key.
                params.putAll(mHeaders);
                return params;
            }

        };
        return mRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(mErrorListener!=null){
            // The status code passed on here is whatever the parse hooks last recorded.
            mErrorListener.onErrorResponse(getStatusCode(), error);
        }
    }

    @Override
    public void onResponse(JSONArray response) {
        if(mListener!=null){
            mListener.onResponse(getStatusCode(), response, getResponseHeaders(), null);
        }
    }

    /**
     * The inner request is created once and cached. No retry policy is set here, so Volley's
     * default for the request applies.
     */
    public com.android.volley.toolbox.JsonArrayRequest getVolleyRequest(){
        if(mRequest==null){
            mRequest = create();
        }
        return mRequest;
    }
}
