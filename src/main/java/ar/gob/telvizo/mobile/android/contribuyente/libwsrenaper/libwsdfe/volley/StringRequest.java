/*
 * Wraps a Volley string request so that callers get the HTTP status code, response headers and
 * cookies along with the body or the error. Callers set headers, form parameters or a raw body,
 * then call create or getVolleyRequest to build the Volley request. Its overrides read that shared
 * state only when Volley sends it, so the state must be set before then. During parsing the
 * overrides store status, headers and cookies in fields, and Volley then calls onResponse or
 * onErrorResponse here, which pass those fields on to the caller's listeners.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.volley;

import android.util.Log;
import android.webkit.CookieManager;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringRequest implements Response.ErrorListener, Response.Listener<String> {
    private com.android.volley.toolbox.StringRequest mRequest;
    private int mStatusCode;
    /**
     * Replaced by the parsed response's header list; starts empty so getResponseHeaders has a list
     * to return before any reply.
     */
    private List<Header> mResponseHeaders = new ArrayList<>();
    /**
     * Merged over Volley's default headers at send time; a later addHeaders call overwrites keys
     * that are already present.
     */
    private HashMap<String, String> mHeaders = new HashMap<>();
    private int mMethod;
    private String mUrl;
    /**
     * Form parameters; when non-empty they replace mRequestBody as the request body.
     */
    private Map<String, String> mParams = new HashMap<>();
    private ResponseListener<String> mListener;
    private ResponseErrorListener mErrorListener;
    private String mRequestBody;
    /**
     * Cookie string read from CookieManager for the request URL while parsing, then handed to the
     * success listener; stays null if none was found.
     */
    private String mCookies;
    String TAG = "StringRequest";

    public StringRequest(int method, String url, ResponseListener<String> listener, ResponseErrorListener errorListener) {
        this.mMethod = method;
        this.mUrl = url;
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }


    /**
     * Returns the live map, so edits made through it also reach the built request.
     */
    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public void addHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    public void addParams(Map<String, String> params) {
        mParams.putAll(params);
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public List<Header> getResponseHeaders() {
        return mResponseHeaders;
    }

    /**
     * Builds a new Volley request on each call and stores it in mRequest, replacing any earlier
     * one; this object serves as both its success and error listener.
     */
    public com.android.volley.toolbox.StringRequest create() {
        mRequest = new com.android.volley.toolbox.StringRequest(mMethod, mUrl, this, this) {

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // Runs before onResponse, so the status code and headers are already set when the
                // listener reads them.
                if (response != null) mStatusCode = response.statusCode;
                mResponseHeaders = response.allHeaders;

                //postRequest por cookies seteadas anteriormente
                String cookies = CookieManager.getInstance().getCookie(mRequest.getUrl());
                // Keeps the earlier cookie value when the cookie store has nothing for this URL.
                if (cookies != null) mCookies = cookies;
                return super.parseNetworkResponse(response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // The status code is only known when the error carried a response; otherwise the
                // last recorded value, initially 0, is kept.
                if (volleyError != null && volleyError.networkResponse != null)
                    mStatusCode = volleyError.networkResponse.statusCode;
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getParams() {
                return mParams;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Example: params {a=1, b=x y} give "a=1&b=x+y&" in the params encoding and the
                // raw body is ignored; with no params a set body is sent as UTF-8 bytes, otherwise
                // no body is sent.
                if (mParams != null && mParams.size() > 0) {
                    return encodeParameters(mParams, getParamsEncoding());
                }
                return mRequestBody == null ? null : mRequestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Copies Volley's headers first and then mHeaders, so custom values win over
                // defaults with the same name.
                HashMap<String, String> baseHeaders = new HashMap<>();
                if (super.getHeaders() != null)
                    baseHeaders.putAll(super.getHeaders());
                baseHeaders.putAll(mHeaders);
                return baseHeaders;
            }
        };
        return mRequest;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Passes the status code recorded in parseNetworkError, or 0 if none was ever recorded.
        if (mErrorListener != null)
            mErrorListener.onErrorResponse(getStatusCode(), error);
    }

    @Override
    public void onResponse(String response) {

        // Hands over the status, headers and cookies captured in parseNetworkResponse along with
        // the body.
        if (mListener != null)
            mListener.onResponse(getStatusCode(), response, getResponseHeaders(), mCookies);
    }

    /**
     * Builds the request lazily on the first call and returns that same instance afterwards,
     * whereas create always builds a new one.
     */
    public com.android.volley.toolbox.StringRequest getVolleyRequest() {
        if (mRequest == null)
            mRequest = create();
        return mRequest;
    }

    public void setRequestBody(String requestBody) {
        this.mRequestBody = requestBody;
    }


    /**
     * URL-encodes each key and value, joins them with '=' and ends every pair with '&', so the
     * output keeps a trailing '&'; an unsupported encoding is rethrown unchecked.
     */
    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(URLEncoder.encode(entry.getKey(), paramsEncoding));
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue(), paramsEncoding));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }

    /**
     * Writes the request to the debug log as a curl-style command line with method, body, headers
     * and URL.
     */
    public void logToCurlRequest(Request<?> request) {

        StringBuilder curlRequest = new StringBuilder();
        curlRequest.append("curl request: ");
        curlRequest.append("curl -X \"");

        // Any method other than these four leaves the quotes empty.
        switch (request.getMethod()) {
            case Request.Method.GET:
                curlRequest.append("GET");
                break;
            case Request.Method.POST:
                curlRequest.append("POST");
                break;
            case Request.Method.PUT:
                curlRequest.append("PUT");
                break;
            case Request.Method.DELETE:
                curlRequest.append("DELETE");
                break;
        }
        curlRequest.append("\"");
        try {
            if (request.getBody() != null) {
                curlRequest.append(" -D ");
                // Decodes the body with the platform default charset and escapes double quotes so
                // the body stays inside its quoted argument.
                String body = new String(request.getBody());
                String escapedBody = body.replace("\"","\\\"");

                curlRequest.append("\"");
                curlRequest.append(escapedBody);
                curlRequest.append("\"");
            }
            // Header values go inside single quotes without escaping.
            for (String k : request.getHeaders().keySet()) {
                curlRequest.append(" -H '");
                curlRequest.append(k).append(": ").append(request.getHeaders().get(k));
                curlRequest.append("'");
            }
            curlRequest.append(" \"").append(request.getUrl()).append("\"");
            Log.d(TAG, "logToCurlRequest: "+curlRequest.toString());

        } catch (AuthFailureError authFailureError) {
            // If reading the headers or body fails, no log line is written.
            VolleyLog.wtf("Unable to get body of response or headers for curl logging");
        }
    }
}
