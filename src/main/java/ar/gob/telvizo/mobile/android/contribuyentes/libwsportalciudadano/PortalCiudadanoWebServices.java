/*
 * Wraps a Volley request queue to call portal web services over HTTPS. Each public method builds a
 * POST request, adds form or JSON headers and queues it through an addQueue overload. The outcome
 * arrives asynchronously through two FunctionOneParameter callbacks: one for success and one that
 * carries an ErrorResponse. The queue is created once, in the constructor, over an HTTP stack
 * whose SSL socket factory checks servers against certificates read from the app's assets.
 * Transport failures become CONNECTION errors with a fresh UUID, while StartCES also reads the
 * JSON reply and turns session or server problems into CONFIG errors.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalciudadano;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ByteArrayRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.JsonObjectRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.StringRequest;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class PortalCiudadanoWebServices {

    /**
     * Set from the constructor argument (false in the two-argument constructor) and passed to
     * setUpRequestQueue; nothing in this class reads it after construction.
     */
    public boolean mTrustAllCerts;
    /**
     * Context used to build the queue and, through getHurlStack, to open the certificate assets.
     */
    public Context mContext;

    /**
     * Single queue shared by every request; setUpRequestQueue creates it once during construction
     * and nothing here replaces it.
     */
    private RequestQueue mRequestQueue;
    /**
     * Prefix for the paths built in getDefaultCookies and StartCES; the other request methods take
     * their own URL argument instead.
     */
    private String mUrlBase;

    /**
     * Log tag used only by the certificate-loading messages in getHurlStack.
     */
    private static String TAG = "PortalCiudadanoWS";

    /**
     * mContext must be assigned before setUpRequestQueue runs, because that method reads the field
     * and not only its parameter.
     */
    public PortalCiudadanoWebServices(Context context, String URLBase) {

        this.mUrlBase = URLBase;
        this.mTrustAllCerts = false;
        this.mContext = context;

        setUpRequestQueue(context, false);
    }

    public PortalCiudadanoWebServices(Context context, String URLBase, boolean trustAllCerts) {

        this.mUrlBase = URLBase;
        this.mContext = context;

        this.mTrustAllCerts = trustAllCerts;

        setUpRequestQueue(context, this.mTrustAllCerts);


    }

    /**
     * Either branch hands getHurlStack's result to Volley; context and mContext are the same
     * object here, so only the log text differs. If getHurlStack returns null,
     * Volley.newRequestQueue builds its own default stack, so requests still go out but without
     * the asset-based keystore.
     */
    private void setUpRequestQueue(Context context, boolean trustAllCerts) {

        if (trustAllCerts) {
            mRequestQueue = Volley.newRequestQueue(this.mContext, getHurlStack(context));
            Log.d("setUpRequestQueue","trustAll");

        } else {
            mRequestQueue = Volley.newRequestQueue(this.mContext, getHurlStack(mContext));
            Log.d("setUpRequestQueue","no trustAll");
        }

    }

    /**
     * Posts token and sign as a form body to mUrlBase plus the portal default page. It forwards
     * the listener's fourth argument to onSuccess without inspecting it. A null token or sign
     * makes URLEncoder throw NullPointerException out of this method before anything is queued.
     */
    public void getDefaultCookies(final String token, final String sign, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {

        String URLControlSesion = this.mUrlBase + "/ClaveFiscal/Portal_Ciudadano/default.aspx";

        StringRequest request = new StringRequest(Request.Method.POST, URLControlSesion, new ResponseListener<String>() {
            @Override
            public void onResponse(int code, String message, List<Header> headers, String response) {

                onSuccess.devolver(response);

            }
        }, new ResponseErrorListener() {
            // Every branch reports Tipo.CONNECTION with a new random UUID as the error id; only
            // the message text differs, and timeouts share the generic connection message with
            // unknown errors.
            @Override
            public void onErrorResponse(int code, VolleyError error) {

                if (error instanceof TimeoutError) {

                    // The queue's retry policy has already resent the request, so a timeout ends it.
                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                } else if (error instanceof AuthFailureError) {

                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);
                    return;

                } else {

                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);
                }

            }
        });

        try {

            // Both values are URL-encoded so characters such as '&', '=' or '+' cannot split or
            // alter the form fields; for example a sign of "a+b=" is sent as "a%2Bb%3D".
            String data =
                    "token=" + URLEncoder.encode(token, "UTF-8")
                            + "&sign=" + URLEncoder.encode(sign, "UTF-8");

            request.setRequestBody(data);

            Map<String, String> _headers = new HashMap<String, String>();
            // Declares the body built above as form fields, matching the key=value&key=value
            // layout.
            _headers.put("Content-Type", "application/x-www-form-urlencoded");

            request.addHeaders(_headers);

            // Goes through the StringRequest overload, which applies the 60-second, two-retry
            // policy.
            this.addQueue(request);


        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run; if it did, nothing is queued and neither callback fires.
            e.printStackTrace();
        }
    }

    /**
     * Asks the portal to start the system identified by sistema and reports success only when the
     * JSON reply says so. The request carries no body and goes through the JsonObjectRequest
     * overload of addQueue.
     */
    public void StartCES(final String sistema, final FunctionOneParameter<Boolean> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {

        String URLSistema;

        URLSistema = this.mUrlBase + "/ClaveFiscal/Portal_Ciudadano/Portal.aspx/callCES";

        try {

            // URLEncoder encodes a space as '+', so a sistema of "a b" produces "?id=a+b".
            URLSistema = URLSistema + "?id=" + URLEncoder.encode(sistema, "UTF-8");

            JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, URLSistema, new ResponseListener<JSONObject>() {
                @Override
                public void onResponse(int code, JSONObject body, List<Header> headers, String message) {


                    // A 401 or 403 status that reaches this listener sends the caller an error
                    // whose message is "logout", without reading the body. In this listener the
                    // typed payload (a JSONObject) is the second argument and a String is the
                    // fourth.
                    if (code != HttpURLConnection.HTTP_UNAUTHORIZED && code != HttpURLConnection.HTTP_FORBIDDEN) {

                        try {

                            // optJSONObject returns null when "d" is missing or is not an object,
                            // which leads to the server-error branch below. A null body throws and
                            // lands in the catch.
                            JSONObject dObj = body.optJSONObject("d");

                            if (dObj != null) {
                                // Expired is checked first, so
                                // {"d":{"expired":true,"success":true}} still yields "Sesion
                                // Expirada". {"d":{"success":true}} calls onSuccess(true), and
                                // {"d":{}} yields "Error de servidor" because both flags default
                                // to false.
                                if (dObj.optBoolean("expired", false)) {
                                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Sesion Expirada", ErrorResponse.Tipo.CONFIG);
                                    onFailure.devolver(mError);

                                } else {
                                    Boolean success = dObj.optBoolean("success", false);

                                    if (success) {
                                        onSuccess.devolver(success);
                                    } else {
                                        ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de servidor", ErrorResponse.Tipo.CONFIG);
                                        onFailure.devolver(mError);
                                    }

                                }
                            } else {
                                ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de servidor", ErrorResponse.Tipo.CONFIG);
                                onFailure.devolver(mError);
                            }

                        } catch (Exception e) {
                            // Any exception while reading the reply, such as a null body, is
                            // reported as a server error instead of escaping into Volley's
                            // delivery thread.
                            ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de servidor", ErrorResponse.Tipo.CONFIG);
                            onFailure.devolver(mError);
                        }

                    } else {

                        ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "logout", ErrorResponse.Tipo.CONFIG);
                        onFailure.devolver(mError);
                    }

                }

            }, new ResponseErrorListener() {
                // Same mapping as the form-post methods: each branch yields a CONNECTION error
                // with a fresh UUID.
                @Override
                public void onErrorResponse(int code, VolleyError error) {

                    if (error instanceof TimeoutError) {

                        // The queue's retry policy has already resent the request, so a timeout ends it.
                        ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                        onFailure.devolver(mError);

                    } else if (error instanceof AuthFailureError) {

                        ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                        onFailure.devolver(mError);
                        return;

                    } else {

                        ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                        onFailure.devolver(mError);

                    }

                }
            });

            Map<String, String> headers = new HashMap<String, String>();
            // Only the content type is declared; this method sets no request body.
            headers.put("Content-Type", "application/json");
            req.addHeaders(headers);

            // The JsonObjectRequest overload keeps whatever retry policy the request already has,
            // so the 60-second policy of the form posts is not applied here.
            this.addQueue(req);

        } catch (UnsupportedEncodingException e) {

            // Reached only if UTF-8 encoding of sistema fails. Unlike the form-post methods, the
            // caller is told through onFailure, with a CONFIG error.
            ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "acceso a sistema invalido", ErrorResponse.Tipo.CONFIG);

            onFailure.devolver(mError);

        }
    }

    /**
     * Same form post of token and sign as getDefaultCookies, but it ignores mUrlBase and uses the
     * URLBase argument: a base B posts to B + "/setiweb/Receptor.do". The listener's fourth
     * argument goes unchanged to onSuccess.
     */
    public void startDDJJyPagos(final String token, final String sign, final String URLBase, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {

        String URLControlSesion = URLBase + "/setiweb/Receptor.do";

        StringRequest request = new StringRequest(Request.Method.POST, URLControlSesion, new ResponseListener<String>() {
            @Override
            public void onResponse(int code, String message, List<Header> headers, String response) {

                onSuccess.devolver(response);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int code, VolleyError error) {

                if (error instanceof TimeoutError) {

                    // The queue's retry policy has already resent the request, so a timeout ends it.
                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                } else if (error instanceof AuthFailureError) {

                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);
                    return;

                } else {

                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                }

            }
        });

        try {

            String data =
                    "token=" + URLEncoder.encode(token, "UTF-8")
                            + "&sign=" + URLEncoder.encode(sign, "UTF-8");

            request.setRequestBody(data);

            Map<String, String> _headers = new HashMap<String, String>();
            _headers.put("Content-Type", "application/x-www-form-urlencoded");

            request.addHeaders(_headers);

            this.addQueue(request);


        } catch (UnsupportedEncodingException e) {
            // On this encoding failure only a stack trace is printed; nothing is queued and
            // neither callback runs.
            e.printStackTrace();
        }
    }

    /**
     * Posts the same token and sign form to URLBase exactly as given, with no path appended, and
     * forwards the listener's fourth argument to onSuccess. Failures are logged with the Volley
     * error message before being mapped.
     */
    public void getServiceCookie(final String token, final String sign, final String URLBase, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {


        StringRequest request = new StringRequest(Request.Method.POST, URLBase, new ResponseListener<String>() {
            @Override
            public void onResponse(int code, String message, List<Header> headers, String response) {

                onSuccess.devolver(response);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int code, VolleyError error) {

                Log.d("getServiceCookie","Error : " + error.getMessage());

                if (error instanceof TimeoutError) {

                    // The queue's retry policy has already resent the request, so a timeout ends it.
                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                } else if (error instanceof AuthFailureError) {

                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);
                    return;

                } else {


                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                }

            }
        });

        try {

            String data =
                    "token=" + URLEncoder.encode(token, "UTF-8")
                            + "&sign=" + URLEncoder.encode(sign, "UTF-8");

            request.setRequestBody(data);

            Map<String, String> _headers = new HashMap<String, String>();
            _headers.put("Content-Type", "application/x-www-form-urlencoded");

            request.addHeaders(_headers);

            this.addQueue(request);


        } catch (UnsupportedEncodingException e) {
            // Logs and returns without queuing a request or calling either callback.
            Log.d("getServiceCookie","Exception : " + e.getMessage());
        }
    }

    /**
     * Sends the same request as getServiceCookie. The difference is that onSuccess receives the
     * listener's second argument, the typed payload position that carries the JSONObject in
     * StartCES, not the fourth. Its log lines reuse the getServiceCookie tag, so entries from the
     * two methods look alike.
     */
    public void getServiceResponse(final String token, final String sign, final String URLBase, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {


        StringRequest request = new StringRequest(Request.Method.POST, URLBase, new ResponseListener<String>() {
            @Override
            public void onResponse(int code, String message, List<Header> headers, String response) {

                onSuccess.devolver(message);
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int code, VolleyError error) {

                Log.d("getServiceCookie","Error : " + error.getMessage());

                if (error instanceof TimeoutError) {

                    // The queue's retry policy has already resent the request, so a timeout ends it.
                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                } else if (error instanceof AuthFailureError) {

                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);
                    return;

                } else {


                    ErrorResponse mError = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(mError);

                }

            }
        });

        try {

            String data =
                    "token=" + URLEncoder.encode(token, "UTF-8")
                            + "&sign=" + URLEncoder.encode(sign, "UTF-8");

            request.setRequestBody(data);

            Map<String, String> _headers = new HashMap<String, String>();
            _headers.put("Content-Type", "application/x-www-form-urlencoded");

            request.addHeaders(_headers);

            this.addQueue(request);


        } catch (UnsupportedEncodingException e) {
            Log.d("getServiceCookie","Exception : " + e.getMessage());
        }
    }

    private static HurlStack getHurlTrustAllStack(Context context) {

        try {

            TrustManager[] trustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }

                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                        }
                    }
            };

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new SecureRandom());

            // Create all-trusting host name verifier
            final HostnameVerifier allHostsValid = new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            };


            SSLSocketFactory mSSLSocketFactory = sc.getSocketFactory();

            // Install the all-trusting host verifier on the connections of this stack
            return new HurlStack(null, mSSLSocketFactory) {
                @Override
                protected HttpURLConnection createConnection(URL url) throws IOException {
                    HttpURLConnection connection = super.createConnection(url);
                    if (connection instanceof HttpsURLConnection) {
                        ((HttpsURLConnection) connection).setHostnameVerifier(allHostsValid);
                    }
                    return connection;
                }
            };

        } catch (Exception e) {

            Log.d("Exception:" , e.toString());
        }

        return null;
    }

    /**
     * Builds a stack whose TLS connections are checked against a keystore of seven certificates
     * from the app's assets, wrapped by CompositeX509TrustManager.getTrustManagers. Any failure,
     * such as a missing asset, an unparsable certificate or a keystore error, is logged and makes
     * the method return null instead of throwing.
     */
    private static HurlStack getHurlStack(Context context) {

        try {

            Log.d(TAG,"Inicio carga de certificados");

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

            // Load CAs from an InputStream
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Each listed asset must exist and parse as X.509. One failure aborts the whole
            // method, so a partly filled keystore is never used.
            Certificate ca1 = loadCertificate(context, cf, "portalcfhomo.pem");

            Certificate ca2 = loadCertificate(context, cf, "internethomo.pem");

            Certificate ca3 = loadCertificate(context, cf, "authhomo.pem");

            Certificate ca4 = loadCertificate(context, cf, "cloudhomo_afip_gob_ar.pem");


            Certificate ca5 = loadCertificate(context, cf, "internetqa.telvizo.gob.ar");

            Certificate ca6 = loadCertificate(context, cf, "portaldesa.cer");

            Certificate ca7 = loadCertificate(context, cf, "serviciosadmhomo.telvizo.gob.ar");

            // The keystore must be loaded, here with null arguments, before entries can be set;
            // otherwise setCertificateEntry throws KeyStoreException.
            keyStore.load(null, null);

            // Each certificate needs its own alias; reusing an alias would replace the earlier
            // entry and drop that certificate from the trust set.
            keyStore.setCertificateEntry("ca", ca1);
            keyStore.setCertificateEntry("ca2", ca2);
            keyStore.setCertificateEntry("ca3", ca3);
            keyStore.setCertificateEntry("ca4", ca4);
            keyStore.setCertificateEntry("ca5", ca5);
            keyStore.setCertificateEntry("ca6", ca6);
            keyStore.setCertificateEntry("ca7", ca7);
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(keyStore);


            Log.d(TAG,"Fin carga de certificados");

            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are supplied, so connections present no client certificate. The null
            // SecureRandom lets the runtime choose its default source.
            sslContext.init(null, trustManagers, null);

            SSLSocketFactory mSSLSocketFactory = sslContext.getSocketFactory();

            // A null UrlRewriter leaves request URLs unchanged; only the socket factory is
            // customised.
            return new HurlStack(null, mSSLSocketFactory);


        } catch (Exception e) {

            Log.d("Exception:" , e.toString());
        }

        return null;
    }

    /**
     * Parses one certificate from the named asset and closes the stream in finally, so it is
     * released even when parsing throws. An IOException from a missing asset propagates to
     * getHurlStack.
     */
    private static Certificate loadCertificate(Context context, CertificateFactory cf, String name) throws IOException, CertificateException {
        InputStream in = new BufferedInputStream(context.getAssets().open(name));
        try {
            return cf.generateCertificate(in);
        } finally {
            in.close();
        }
    }

    /**
     * Used by the three form-post methods. The policy starts at a 60000 ms timeout and allows 2
     * retries. With Volley's default backoff multiplier of 1, the timeout doubles on each retry:
     * 60 s, then 120 s, then 240 s. A silent server can therefore hold the request about seven
     * minutes before the TimeoutError callback.
     */
    private void addQueue(StringRequest req) {

        req.addHeaders(new HashMap<String, String>());

        this.mRequestQueue.add(req.getVolleyRequest().setRetryPolicy(new DefaultRetryPolicy(60000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)));

    }

    /**
     * Queues a JSON request with whatever retry policy it already carries; no policy is set here.
     */
    private void addQueue(JsonObjectRequest req) {

        req.addHeaders(new HashMap<String, String>());

        this.mRequestQueue.add(req.getVolleyRequest());

    }

    /**
     * Same as the JSON overload, but for ByteArrayRequest wrappers; the request keeps its own
     * retry policy.
     */
    private void addQueue(ByteArrayRequest req) {

        req.addHeaders(new HashMap<String, String>());

        this.mRequestQueue.add(req.getVolleyRequest());

    }


}
