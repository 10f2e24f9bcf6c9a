package ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley;

import android.webkit.CookieManager;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request genérico para integrar con ResponseListener
 */
public class StringRequest implements Response.ErrorListener, Response.Listener<String> {
    private int mMethod;
    private String mUrl;
    private int mStatusCode;
    private ResponseListener<String> mListener;
    private ResponseErrorListener mErrorListener;
    private HashMap<String, String> mHeaders = new HashMap<>();
    private List<Header> mResponseHeaders = new ArrayList<>();
    private Map<String, String> mParams = new HashMap<>();
    private com.android.volley.toolbox.StringRequest mRequest;
    private String mRequestBody;
    private String mCookies;

    /**
     * Constructor de clase, recibe el listener de respuesta
     * @param method Método HTTP
     * @param url URL para acceder
     * @param listener Listener que captura el evento onResponse de Volley
     * @param errorListener Listener que captura el evento onError de Volley
     */
    public StringRequest(int method, String url,
                         ResponseListener<String> listener,
                         ResponseErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    /**
     * Devuelve los headers personalizados que se envían en el request
     * @return Mapa con los headers seteados
     */
    public Map<String, String> getHeaders() {
        // This returns the live map; changes made through it are read when the request is sent.
        return mHeaders;
    }

    /**
     * Método para agregar headers al request
     * @param headers Headers a enviar a Volley
     */
    public void addHeaders(Map<String, String> headers) {
        mHeaders.putAll(headers);
    }

    /**
     * Método para agregar parámetros al request
     * @param parameters Parámetros a enviar en el cuerpo del request
     */
    public void addParams(Map<String, String> parameters) {
        mParams.putAll(parameters);
    }

    /**
     * Devuelve el status code de la respuesta
     * @return Status Code
     */
    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * Devuelve los headers de la respuesta
     * @return Headers
     */
    public List<Header> getResponseHeaders() {
        return mResponseHeaders;
    }

    /**
     * Clase anónima para devolver una instancia de StringRequest,
     * sobrecarga propiedades del Request de Volley e integra
     * HashMap de Headers.
     * @return StringRequest
     */
    public com.android.volley.toolbox.StringRequest create() {
        // This object is both success and error listener. Volley's callbacks therefore pass
        // through onResponse and onErrorResponse, which add the status code, headers and cookies.
        mRequest = new com.android.volley.toolbox.StringRequest(mMethod, mUrl, this, this) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Volley parses on a worker thread before delivering the result, so the status
                // code, headers and cookies are set before onResponse reads them.
                if (response != null)
                    mStatusCode = response.statusCode;

                mResponseHeaders = response.allHeaders;

                // Cookies are read from the WebView CookieManager for the request URL. When none
                // are returned, the previous value is kept.
                String cookies = CookieManager.getInstance().getCookie(mRequest.getUrl());
                if (cookies != null){
                    mCookies = cookies;
                }

                return super.parseNetworkResponse(response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError != null && volleyError.networkResponse != null)
                    mStatusCode = volleyError.networkResponse.statusCode;
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getParams() {
                // This returns the live map, so params added after create() are still sent.
                return mParams;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                // Form params take precedence: if any param is set, mRequestBody is ignored.
                if (mParams != null && mParams.size() > 0) {
                    return StringRequest.this.encodeParameters(mParams, getParamsEncoding());
                }

                if (mRequestBody == null){
                    return null;
                }

                // The raw body is always encoded as UTF-8, whatever getParamsEncoding returns.
                return mRequestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Custom headers are put after Volley's own, so on a duplicate key the custom
                // value wins.
                Map<String, String> headers = new HashMap<>();

                if (super.getHeaders() != null) {
                    headers.putAll(super.getHeaders());
                }

                headers.putAll(mHeaders);

                return headers;
            }
        };

        return mRequest;
    }

    /**
     * Captura el evento OnErrorResponse y lo propaga al argumento errorListener
     * del constructor
     * @param error Error devuelto por Volley
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(getStatusCode(), error);
        }
    }

    /**
     * Captura el evento OnResponse y lo propaga al argumento onResponse
     * del constructor
     * @param response Respuesta enviada por el servidor
     */
    @Override
    public void onResponse(String response) {
        if (mListener != null) {
            mListener.onResponse(getStatusCode(), response, getResponseHeaders(), mCookies);
        }
    }

    /**
     * Devuelve una instancia de StringRequest
     * @return StringRequest
     */
    public com.android.volley.toolbox.StringRequest getVolleyRequest() {
        // Every call to create() builds a new Volley request, whereas this method reuses the first
        // one. Headers and params still apply because the request reads the fields at send time.
        if (mRequest == null) {
            mRequest = create();
        }

        return mRequest;
    }

    /**
     * Método para setear el body del request a través de un string
     * @param requestBody Cuerpo del pedido
     */
    public void setRequestBody(String requestBody) {
        mRequestBody = requestBody;
    }

    private byte[] encodeParameters(Map<String, String> params, String paramsEncoding) {
        // For example, {a=1, b=x y} in UTF-8 gives "a=1&b=x+y&". The trailing '&' is kept, entries
        // follow HashMap order, and a null key or value throws NullPointerException.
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
            // Turns an unsupported encoding into an unchecked exception, so getBody does not need
            // to declare it.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        }
    }
}
