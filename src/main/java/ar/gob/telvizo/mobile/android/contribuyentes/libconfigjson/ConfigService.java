/*
 * Fetches a remote configuration JSON through a Volley queue and checks that the running app
 * version meets the Android minimum version the JSON declares. The constructor builds the queue
 * once, using an HTTP stack whose TLS setup depends on the chosen Entorno, so that choice is fixed
 * for the life of the instance. getConfigJson sends a GET to the base URL. A body that parses and
 * passes the version check goes to onSuccess as the raw string. A parse error, an unsupported
 * version or a transport error goes to onFailure as an ErrorResponse, each with a fresh random id.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.ConfigJson;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.ConfigJsonConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.version.Version;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.StringRequest;

import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONException;

public class ConfigService {

    private RequestQueue mRequestQueue;
    private Context mContext;

    private String mUrlBase;
    private Entorno mEntorno;
    private String mAppVersion;


    private String TAG = "ConfigService";

    /**
     * mEntorno has to be assigned before createSafeHurlStack runs on the last line, because that
     * method reads it; if the assignments came later it would still be null when read.
     */
    public ConfigService(Context context, String urlBase, String appVersion, Entorno entorno) {
        this.mEntorno = entorno;
        this.mAppVersion = appVersion;

        this.mContext = context;
        this.mUrlBase = urlBase;
        mRequestQueue = Volley.newRequestQueue(context, createSafeHurlStack(context));
    }

    /**
     * The method returns as soon as the request is queued, and the callbacks run later, when
     * Volley delivers the response or the error.
     */
    public void getConfigJson(final FunctionOneParameter<String> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {

        StringRequest request = new StringRequest(Request.Method.GET, mUrlBase, new ResponseListener<String>() {
            @Override
            public void onResponse(int status, String response, List<Header> headers, String cookies) {
                try {
                    ConfigJson configJsonObtenido = ConfigJsonConverter.fromJsonString(response);

                    // The minimum version comes from the parsed body's app.android section. A
                    // lower app version is reported as a CONFIG error with the extra flag set to
                    // true, and onSuccess is skipped.
                    final Version version = new Version(mAppVersion);
                    if (version.isLowerThan(configJsonObtenido.getApp().getAndroid().getMinVersion())) {
                        ErrorResponse versionError = new ErrorResponse(UUID.randomUUID().toString(), "La versi\u00f3n de la App no esta soportada, por favor Actualizala desde el PlayStore", ErrorResponse.Tipo.CONFIG, true);
                        onFailure.devolver(versionError);
                        return;
                    }
                    // onSuccess receives the original response string, not the parsed ConfigJson,
                    // so a caller that needs the object has to parse it again.
                    onSuccess.devolver(response);
                } catch (JSONException e) {
                    ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), e.getMessage(), ErrorResponse.Tipo.CONFIG);
                    onFailure.devolver(error);
                    return;
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int error, VolleyError volleyError) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), volleyError.toString(), ErrorResponse.Tipo.SERVER);
                onFailure.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Passes an empty header map to the request wrapper, then queues the underlying Volley request
     * that the wrapper exposes.
     */
    private void addQueue(StringRequest request) {
        Map<String, String> headers = new HashMap<>();
        request.addHeaders(headers);
        mRequestQueue.add(request.getVolleyRequest());
    }


    /**
     * Reads three certificates from the app assets into a new trust store under the aliases ca,
     * ca2 and ca3, then gets trust managers for that store from CompositeX509TrustManager. Only
     * for HOMO_INT is a new TLS context initialised with those managers; PRODU and HOMO_EXT use
     * the platform default context, so the asset certificates do not affect them. The assets are
     * read before the environment check, so all three must open in every environment, and any
     * exception is logged and null is returned.
     */
    private HurlStack createSafeHurlStack(Context context) {
        try {
            KeyStore localTrustStore = KeyStore.getInstance("AndroidKeyStore");

            // Agregamos los certificados que confiamos
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // Certificado de Homologation Internet QA
            Certificate certificateHomologationInternetQa;
            try (InputStream certFileHomologationInternetQa = new BufferedInputStream(context.getAssets().open("internetqa_afip_gob_ar.pem"))) {
                certificateHomologationInternetQa = cf.generateCertificate(certFileHomologationInternetQa);
            }

            // Certificado de Homologation Intranet QA
            Certificate certificateHomologationIntranetQa;
            try (InputStream certFileHomologationIntranetQa = new BufferedInputStream(context.getAssets().open("intranetqa-afip-gob-ar.der"))) {
                certificateHomologationIntranetQa = cf.generateCertificate(certFileHomologationIntranetQa);
            }

            // Certificado de HOMO
            Certificate certificateHomoInternet;
            try (InputStream certFileHomoInternet = new BufferedInputStream(context.getAssets().open("internethomo-afip-gob-ar.pem"))) {
                certificateHomoInternet = cf.generateCertificate(certFileHomoInternet);
            }

            // Inicializamos el keystore vacío
            localTrustStore.load(null, null);

            // Agregamos al keystore los certificados a confiar
            localTrustStore.setCertificateEntry("ca", certificateHomologationInternetQa); // Homoly
            localTrustStore.setCertificateEntry("ca2", certificateHomologationIntranetQa); // Homoly
            localTrustStore.setCertificateEntry("ca3", certificateHomoInternet); // Homo

            // Traer todos los TrustManagers incluyendo el del sistema
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(localTrustStore);

            SSLContext sslContext;
            if (mEntorno.equals(Entorno.HOMO_INT)) {
                // Creamos el sslContext inicializado con los trustManagers
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, new SecureRandom());
            } else {
                sslContext = SSLContext.getDefault();
            }

            SSLSocketFactory sf = sslContext.getSocketFactory();


            // A null URL rewriter leaves request URLs unchanged, and sf supplies the socket
            // factory for HTTPS connections.
            HurlStack hurlStack = new HurlStack(null, sf);

            return hurlStack;

        } catch (Exception e) {
            Log.d("Exception:", e.toString());
        }
        return null;
    }

    /**
     * Chooses the TLS setup in createSafeHurlStack, where only HOMO_INT behaves differently from
     * the others.
     */
    public enum Entorno {
        PRODU,
        HOMO_INT,
        HOMO_EXT
    }
}
