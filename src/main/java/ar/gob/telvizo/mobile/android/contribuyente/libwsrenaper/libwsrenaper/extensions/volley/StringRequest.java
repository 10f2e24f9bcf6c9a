package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley;

import android.webkit.CookieManager;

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
 * Extensión para el Request de Volley para trabajar con los headers de la response
 */
public class StringRequest implements Response.ErrorListener, Response.Listener<String> {
    private String mUrl;
    private int mMethod;
    private HashMap<String, String> mHeaders = new HashMap<>();
    private ResponseHeadersListener<String> mListener;
    private ResponseListener<String> mClientListener;
    private ResponseErrorListener mErrorListener;

    private int mStatusCode;
    private List<Header> mResponseHeaders = new ArrayList<>();
    private String mRequestBody;
    private String mCookies;

    private Map<String, String> mParams = new HashMap<>();

    private com.android.volley.toolbox.StringRequest mRequest;

    /**
     * Constructor de StringRequest
     * @param method Metodeo (GET, PUT, POST)
     * @param url URL del recurso
     * @param responseListener Listener de la respuesta
     * @param errorListener Listener de errores
     */
    public StringRequest(int method, String url, ResponseHeadersListener<String> responseListener, ResponseErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mListener = responseListener;
        mErrorListener = errorListener;
    }

    public StringRequest(int method, String url, ResponseListener<String> responseListener, ResponseErrorListener errorListener) {
        mMethod = method;
        mUrl = url;
        mClientListener = responseListener;
        mErrorListener = errorListener;
    }

    /**
     * Obtiene los headers
     * @return HashMap con los headers
     */
    public Map<String, String> getHeaders(){
        return mHeaders;
    }

    /**
     * Agrega headers al request
     * @param headers Headers al request
     */
    public void addHeaders(Map<String, String> headers){
        mHeaders.putAll(headers);
    }

    /**
     * Agrega params
     * @param params Parámetros que se agregan
     */
    public void addParams(Map<String, String> params) {
        this.mParams.putAll(params);
    }


    /**
     * Obtiene el estatus code de la respuesta del servicio
     * @return EL status code de la respuesta
     */
    public int getStatusCode(){
        return mStatusCode;
    }

    /**
     * Obtiene los headers de la respuesta del servicio
     * @return Lista con los headers
     */
    public List<Header> getResponseHeaders(){
        return mResponseHeaders;
    }

    /**
     * Crea el StringRequest
     * @return com.android.volley.toolbox.StringRequest creado
     */
    public com.android.volley.toolbox.StringRequest create() {
        mRequest = new com.android.volley.toolbox.StringRequest(mMethod, mUrl, this, this) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                //Get status code
                if(response != null)
                    mStatusCode = response.statusCode;

                //Get headers
                mResponseHeaders = response.allHeaders;

                //Obtenemos las cookies de las vista web
                String cookies = CookieManager.getInstance().getCookie(mRequest.getUrl());
                if(cookies != null)
                    mCookies = cookies;

                return super.parseNetworkResponse(response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                if(volleyError != null && volleyError.networkResponse != null)
                    mStatusCode = volleyError.networkResponse.statusCode;

                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getParams() {
                return mParams;
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                if(mParams != null && mParams.size() > 0)
                    return encodeParameters(mParams, getParamsEncoding());

                return mRequestBody == null ? null : mRequestBody.getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                //Agregamos los headers que vinieron por default en la request
                Map<String, String> defaultHeaders = super.getHeaders();
                if(defaultHeaders != null)
                    headers.putAll(defaultHeaders);

                //Agregamos los headers adicionales
                headers.putAll(mHeaders);

                return headers;
            }
        };

        return mRequest;
    }

    /**
     * Action listener para el error
     * @param error Error recibido de Volley
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if(mErrorListener != null)
            mErrorListener.onErrorResponse(getStatusCode(), error);
    }

    /**
     * Action listener para la respuesta
     * @param response Respuesta del servicio
     */
    @Override
    public void onResponse(String response) {
        if(mListener != null)
            mListener.onResponse(getStatusCode(), response, getResponseHeaders(), mCookies);
        if(mClientListener != null)
            mClientListener.onResponse(getStatusCode(), response);
    }

    /**
     * Obtiene el objeto com.android.volley.toolbox.StringRequest
     * @return com.android.volley.toolbox.StringRequest
     */
    public com.android.volley.toolbox.StringRequest getVolleyRequest(){
        if(mRequest == null)
            mRequest = create();

        return mRequest;
    }

    /**
     * Agrega el body a la solicitud
     * @param requestBody Body de la solicitud
     */
    public void setRequestBody(String requestBody) {
        mRequestBody = requestBody;
    }

    /**
     * Codifica los parámetros como form-urlencoded
     * @param params Parámetros a obtener como byte
     * @param paramsEncoding Valor del encoding
     * @return Parámetros convertidos a arreglo de bytes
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
}
