/*
 * Wraps Volley's JSON object request so that listeners receive the parsed object, with the
 * response headers copied into it, together with the HTTP status code. Either a plain
 * ResponseListener, a ResponseHeadersListener, or both can be supplied. onResponse calls each one
 * that is set. Extra request headers from addHeaders are merged into the outgoing headers. The
 * parse hooks store the status and headers in fields that the callbacks read afterwards, so
 * parsing must finish before delivery. getVolleyRequest builds the inner request once and sets a
 * 60-second, one-retry policy.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonObjectRequest implements Response.ErrorListener, Response.Listener<JSONObject> {
    private int mMethod;
    private String mUrl;
    private JSONObject mJsonRequest;
    /**
     * Receives the status, the body and the header list. It is set by the constructors that take a
     * ResponseHeadersListener.
     */
    private ResponseHeadersListener<JSONObject> mHeaderListener;
    private ResponseErrorListener mErrorListener;
    /**
     * Receives only the status and the body. It is set by the constructors that take a
     * ResponseListener.
     */
    private ResponseListener<JSONObject> mListener;
    private int mStatusCode;
    private List<Header> mResponseHeaders = new ArrayList<>();
    private HashMap<String, String> mHeaders = new HashMap<>();
    private com.android.volley.toolbox.JsonObjectRequest mRequest;

    public JsonObjectRequest(int method, String url, ResponseListener<JSONObject> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public JsonObjectRequest(int method, String url, ResponseHeadersListener<JSONObject> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mHeaderListener = listener;
        mErrorListener = errorListener;
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, ResponseListener<JSONObject> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
        mJsonRequest = jsonRequest;
    }

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, ResponseHeadersListener<JSONObject> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mHeaderListener = listener;
        mErrorListener = errorListener;
        mJsonRequest = jsonRequest;
    }

    /**
     * The only constructor that sets both listeners, so both are called on success.
     */
    public JsonObjectRequest(int method, String url, JSONObject jsonRequest, ResponseListener<JSONObject> clientListener, ResponseHeadersListener<JSONObject> listener, ResponseErrorListener errorListener){
        mMethod = method;
        mUrl = url;
        mListener = clientListener;
        mErrorListener = errorListener;
        mJsonRequest = jsonRequest;
        mHeaderListener = listener;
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

    public com.android.volley.toolbox.JsonObjectRequest create(){
        // This wrapper serves as both the success and the error listener, so Volley's callbacks
        // come back to onResponse and onErrorResponse.
        mRequest = new com.android.volley.toolbox.JsonObjectRequest(mMethod, mUrl, mJsonRequest, this, this){

            @Override
            protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if (response != null) {
                    mStatusCode = response.statusCode;
                    try {
                        // The body is decoded with the charset named in the Content-Type header,
                        // falling back to utf-8 when none is given.
                        String jsonString = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                        // The logged value is the decoded character count, not the byte count.
                        Log.d("JsonObjectResponse ", "Response : data length " + jsonString.length());
                        JSONObject jsonResponse = new JSONObject(jsonString);
                        // Set only after the body parses as JSON, so a ParseError leaves the
                        // previous header list in place.
                        mResponseHeaders = response.allHeaders;
                        // Adds a "headers" key holding the response header map, replacing any
                        // "headers" key the body already had. For example, {"a":1} becomes
                        // {"a":1,"headers":{"Content-Type":"…"}}.
                        jsonResponse.put("headers", new JSONObject(response.headers));
                        return Response.success(
                                jsonResponse,
                                HttpHeaderParser.parseCacheHeaders(response));
                    } catch (Exception e) {
                        // An unsupported charset, invalid JSON or a failed put all end up as a
                        // ParseError.
                        return Response.error(new ParseError(e));
                    }

                }
                // Reached only when response is null, in which case the base class handles it.
                return super.parseNetworkResponse(response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if(volleyError!=null && volleyError.networkResponse!=null){
                    // Set only when the server answered; a timeout or a connection failure leaves
                    // the status at 0 or at its earlier value.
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
                // Applied after the base headers, so keys from addHeaders win on conflict.
                params.putAll(mHeaders);
                return params;
            }


        };
        return mRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(mErrorListener!=null){
            mErrorListener.onErrorResponse(getStatusCode(), error);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // The header listener is called before the plain listener; the cookies argument is always
        // null here.
        if(mHeaderListener!=null){
            mHeaderListener.onResponse(getStatusCode(), response, getResponseHeaders(), null);
        }
        if(mListener!=null){
            mListener.onResponse(getStatusCode(), response);
        }
    }

    public com.android.volley.toolbox.JsonObjectRequest getVolleyRequest(){
        if(mRequest==null){
            mRequest = create();
        }
        // 60000 ms initial timeout, one retry, backoff multiplier 1, so the retry allows 60000 +
        // 60000 × 1 = 120000 ms.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1));
        return mRequest;
    }
}
