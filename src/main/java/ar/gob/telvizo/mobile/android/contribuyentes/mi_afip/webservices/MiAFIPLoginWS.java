/*
 * Posts credentials as form-encoded bodies to service URLs and returns either a cookie string, the
 * response body or an ErrorResponse through FunctionOneParameter callbacks. The instance owns its
 * own RequestQueue, built at construction over a HurlStack whose SSL context trusts the
 * certificates found among the app's assets. Each request method builds a StringRequest with its
 * two listeners, sets the body and Content-Type, then hands it to addQueue, which applies a 60
 * second timeout and two retries before enqueueing. getInstance keeps one shared instance,
 * although the public constructor also allows separate ones.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.StringRequest;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;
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

public class MiAFIPLoginWS {

    private static String TAG = "MiAFIPLoginService";

    private static MiAFIPLoginWS mLoginWS;
    private RequestQueue mRequestQueue;

    public boolean mTrustAllCerts = false;

    public Context mContext;

    private String mUrlBase;

    /**
     * Este método es el patrón Singleton. Recibe como parámetro el Context y crea, la primera vez, una instancia de
     * la clase MiAFIPLoginWS con su propio RequestQueue, que usará en todas las consultas.
     *
     * @return Una instancia de la clase MiAFIPLoginWS.
     */
    public static synchronized MiAFIPLoginWS getInstance(Context context) {
        // Only the first Context matters; later calls return the existing instance whatever
        // context they pass.
        if (mLoginWS == null) {
            mLoginWS = new MiAFIPLoginWS(context);
        }
        return mLoginWS;
    }

    public MiAFIPLoginWS(Context context) {
        // The application context lets the long-lived instance avoid holding on to an Activity.
        mContext = context.getApplicationContext();
        // Passes false, so the queue is built over getHurlStack and the asset certificates.
        setUpRequestQueue(context, false);
    }

    private void setUpRequestQueue(Context context, boolean trustAll) {
        // If getHurlStack returns null after a failure, Volley.newRequestQueue falls back to its
        // own default stack.
        mRequestQueue = trustAll ? Volley.newRequestQueue(mContext, getHurlTrustAllStack(context)) : Volley.newRequestQueue(mContext, getHurlStack(mContext) );
        Log.d("setUpRequestQueue", (trustAll ? "trustAll" : "no trustAll"));
    }

    /**
     * On success, onSuccess receives the listener's networkResponseInstance string rather than the
     * response body.
     */
    public void getServiceCookie(String token, String sign, String serviceUrl, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure){

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response, List<Header> headers, String networkResponseInstance) {
                Log.d("getServiceCookie","Cookie recibida");
                onSuccess.devolver(networkResponseInstance);
            }
        };

        ResponseErrorListener errorListener = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {

                Log.d("getServiceCookie","Error : " + error.getMessage());
                // Auth failures and all other non-timeout errors return early with a fixed
                // message. A TimeoutError only logs here and falls through to the generic
                // ErrorResponse below, which carries error.toString().
                if ( error instanceof com.android.volley.TimeoutError) {
                    Log.d("getServiceCookie", "Timeout luego de los reintentos de la politica");
                } else if ( error instanceof AuthFailureError) {
                    // Devolver error de autenticación
                    ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(errResp);
                    return;
                } else {
                    ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(errResp);
                    return;
                }


                // Reached only for TimeoutError, once the retries set in addQueue are used up.
                ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), error.toString(), ErrorResponse.Tipo.CONNECTION);
                onFailure.devolver(errResp);

            }
        };

        // The request is created before encoding. If encoding throws, the failure is only logged:
        // nothing is queued and neither callback runs.
        StringRequest serviceRequest = new StringRequest(Request.Method.POST, serviceUrl, responseListener, errorListener);
        try {
            // Both values are URL-encoded so characters such as +, / and = survive form decoding;
            // a value ending in == is sent as %3D%3D.
            String body = "token=" + URLEncoder.encode(token, "UTF-8") + "&sign=" + URLEncoder.encode(sign, "UTF-8");
            serviceRequest.setRequestBody(body);
            Map<String, String> reqHeaders = new HashMap<>();
            reqHeaders.put("Content-Type", "application/x-www-form-urlencoded");
            serviceRequest.addHeaders(reqHeaders);

            addQueue(serviceRequest);

        } catch (UnsupportedEncodingException e) {
            Log.d("getServiceCookie","Exception : " + e.getMessage());
        }
    }

    /**
     * Same flow as getServiceCookie, plus a serviceData JSON holding the CUIT as usuario and a
     * fixed accion. That JSON is base64-encoded and sent as ServiceDataB64 next to ServiceDataSrc.
     */
    public void getMonotributoCookie(String token, String sign, String cuit, String serviceUrl, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure){

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response, List<Header> headers, String networkResponseInstance) {
                Log.d("getMonotributoCookie","cookie recibida");
                onSuccess.devolver(networkResponseInstance);
            }
        };

        ResponseErrorListener errorListener = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {

                // Same classification as getServiceCookie: only a TimeoutError reaches the final
                // ErrorResponse with error.toString().
                Log.d("getServiceCookie","Error : " + error.getMessage());
                if ( error instanceof com.android.volley.TimeoutError) {
                    Log.d("getMonotributoCookie", "Timeout luego de los reintentos de la politica");
                } else if ( error instanceof AuthFailureError) {
                    // Devolver error de autenticación
                    ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(errResp);
                    return;
                } else {
                    ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(errResp);
                    return;
                }


                ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), error.toString(), ErrorResponse.Tipo.CONNECTION);
                onFailure.devolver(errResp);

            }
        };

        StringRequest serviceRequest = new StringRequest(Request.Method.POST, serviceUrl, responseListener, errorListener);
        try {
            Log.d(TAG, "Antes del  serviceData : ");
            JsonObject serviceData = new JsonObject();
            serviceData.addProperty("usuario", cuit);
            serviceData.addProperty("accion", "Recategorizar");
            Log.d(TAG, "MonotributoCookie serviceData : " + serviceData.toString());

            JsonObject json = new JsonObject();
            // The base64 text is URL-encoded again in the body, because the standard alphabet
            // contains +, / and =, which form decoding would alter.
            String serviceDataB64 = Base64.getEncoder().encodeToString(serviceData.toString().getBytes(StandardCharsets.UTF_8));
            json.addProperty("token", URLEncoder.encode(token, "UTF-8"));
            json.addProperty("sign", URLEncoder.encode(sign, "UTF-8"));
            json.addProperty("ServiceDataB64", URLEncoder.encode(serviceDataB64, "UTF-8"));
            json.addProperty("ServiceDataSrc", URLEncoder.encode("ARCA_Movil_Android", "UTF-8"));
            // This string, not the JsonObject above, is what gets sent: four form fields with each
            // value URL-encoded.
            String body = "ServiceDataB64=" + URLEncoder.encode(serviceDataB64, "UTF-8")+
                    "&token=" + URLEncoder.encode(token, "UTF-8")
                    + "&sign=" + URLEncoder.encode(sign, "UTF-8") + "&ServiceDataSrc="+URLEncoder.encode("ARCA_Movil_Android", "UTF-8");
            Log.d(TAG, "MonotributoCookie request body armado");
            serviceRequest.setRequestBody(body);
            Map<String, String> reqHeaders = new HashMap<>();
            Log.d(TAG, "Body  : " + serviceRequest.getVolleyRequest().getBody().toString());
            reqHeaders.put("Content-Type", "application/x-www-form-urlencoded");

            serviceRequest.addHeaders(reqHeaders);

            addQueue(serviceRequest);

        } catch (Exception e) {
            // Catches Exception rather than only encoding errors, since getBody on the Volley
            // request can throw AuthFailureError. On any failure the request is not queued and no
            // callback fires.
            Log.d("getServiceCookie","Exception : " + e.getMessage());
        }
    }

    /**
     * Each of the three request methods ends here, so the retry policy below applies to all of
     * them.
     */
    private void addQueue(StringRequest serviceRequest){
        Map<String, String> reqHeaders = new HashMap<>();
        serviceRequest.addHeaders(reqHeaders);

        /* Agrego el retry policy que considero adecuado pero puede quedar a criterio del usuario o pasarlo como parámetro*/
        Request r = serviceRequest.getVolleyRequest();
        // Two retries means up to three attempts. DefaultRetryPolicy grows the timeout by
        // currentTimeout times the multiplier (default 1) after each attempt, so the attempts
        // allow 60 s, 120 s and 240 s, up to 420 s in total.
        r.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, /* 60s */
                2, /* Cantidad de reintentos */
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        mRequestQueue.add(r);
    }

    private static HurlStack getHurlTrustAllStack (Context context) {
        try {
            // Create a trust manager that does not validate certificate chains
            TrustManager[] trustAllCerts = new TrustManager[] {
                    new X509TrustManager() {
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[]{};
                        }
                        public void checkClientTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }
                        public void checkServerTrusted(X509Certificate[] chain,
                                                       String authType) throws CertificateException {
                        }
                    }
            };

            // Install the all-trusting trust manager
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustAllCerts, new java.security.SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            SSLSocketFactory sf = sc.getSocketFactory();
            return new HurlStack(null, sf);

        } catch (Exception e) {
            Log.d("Exception:" , e.toString());
        }

        return null;
    }


    /**
     * Same request shape and error handling as getServiceCookie, but onSuccess receives the
     * response body instead of networkResponseInstance.
     */
    public void getServiceResponse(String token, String sign, String serviceUrl, final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure){

        ResponseListener<String> responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response, List<Header> headers, String networkResponseInstance) {
                onSuccess.devolver(response);
            }
        };

        ResponseErrorListener errorListener = new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {

                Log.d("getServiceCookie","Error : " + error.getMessage());
                if ( error instanceof com.android.volley.TimeoutError) {
                    Log.d("getServiceResponse", "Timeout luego de los reintentos de la politica");
                } else if ( error instanceof AuthFailureError) {
                    // Devolver error de autenticación
                    ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), "Error de autenticacion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(errResp);
                    return;
                } else {
                    ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), "Error de conexion", ErrorResponse.Tipo.CONNECTION);
                    onFailure.devolver(errResp);
                    return;
                }


                ErrorResponse errResp = new ErrorResponse(UUID.randomUUID().toString(), error.toString(), ErrorResponse.Tipo.CONNECTION);
                onFailure.devolver(errResp);

            }
        };

        StringRequest serviceRequest = new StringRequest(Request.Method.POST, serviceUrl, responseListener, errorListener);
        try {
            String body = "token=" + URLEncoder.encode(token, "UTF-8") + "&sign=" + URLEncoder.encode(sign, "UTF-8");
            serviceRequest.setRequestBody(body);
            Map<String, String> reqHeaders = new HashMap<>();
            reqHeaders.put("Content-Type", "application/x-www-form-urlencoded");
            serviceRequest.addHeaders(reqHeaders);

            addQueue(serviceRequest);

        } catch (UnsupportedEncodingException e) {
            Log.d("getServiceCookie","Exception : " + e.getMessage());
        }
    }

    /**
     * Builds the HTTPS stack from every asset at the assets root that parses as an X.509
     * certificate. These are stored in the AndroidKeyStore and turned into trust managers by
     * CompositeX509TrustManager. If keystore or SSL setup throws, the method returns null.
     */
    private static HurlStack getHurlStack(Context context) {

        HurlStack hurlStack = null;

        try{
            Log.d(TAG, "Inicio carga de certificados");

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");

            // Creo un conjunto de certificados
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // A KeyStore must be loaded before entries can be read or written; the AndroidKeyStore
            // takes no stream or password.
            keyStore.load(null, null);

            AssetManager assetManager = context.getAssets();
            // list("") returns the root entries. Files that aren't certificates, and names that
            // can't be opened, throw inside the loop; they are logged and skipped without
            // advancing cont.
            String[] certAssets = assetManager.list("");
            if (certAssets != null) {
                int cont = 1;
                for (String filename : certAssets) {
                    try (BufferedInputStream in = new BufferedInputStream(assetManager.open(filename))) {


                        Certificate ca = cf.generateCertificate(in);

                        ca.getPublicKey().toString();

                        String nombre = "ca" + cont;
                        // Aliases stay contiguous because cont rises only after a successful
                        // parse: assets a.cer, fonts, b.cer become ca1 and ca2. Numbering restarts
                        // at ca1 on every build.
                        keyStore.setCertificateEntry(nombre, ca);

                        cont++;

                        Log.d(TAG, "Cargo certificado " + filename);

                    } catch (Exception e) {
                        MiAFIPFirebaseService.logException(e);
                        Log.e(TAG,e.getMessage());
                    }

                }
            }

            Log.d(TAG, "Fin carga de certificados");

            // The trust managers come from the key store's certificates. How they combine with
            // other trust sources is decided inside CompositeX509TrustManager.
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);

            SSLSocketFactory sf = sslContext.getSocketFactory();

            // A null UrlRewriter leaves URLs unchanged, and HTTPS connections use this socket
            // factory.
            hurlStack = new HurlStack(null, sf);

        } catch (Exception e) {
            Log.d("Exception:" , e.toString());
        }

        // A null result here makes the queue fall back to Volley's default stack.
        return hurlStack;
    }

}
