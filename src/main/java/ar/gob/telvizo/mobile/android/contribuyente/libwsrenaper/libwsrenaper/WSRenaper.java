/*
 * Wraps a set of HTTPS endpoints behind one Volley request queue, holding a per-instance key pair,
 * a shared secret and an authorization token that successive calls read and replace. A caller
 * first runs getHandshakeKeys, which sends the local public key, stores the server key, derives
 * the shared secret and keeps the returned token. When mCifrated is true, later calls encrypt
 * their JSON body with that secret, attach the current token and device headers, and decrypt the
 * reply's body field before parsing it. Each public call is asynchronous: it builds a
 * JsonObjectRequest, queues it and reports through its own listener interface, usually adopting
 * the response's Authorization header as the token for the next call. The queue's socket factory
 * uses trust managers that CompositeX509TrustManager builds from a keystore holding a certificate
 * read from the app's assets.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.JsonObjectRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers.AppHelper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers.CryptoHelper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.GestureConfig;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.GestureName;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.GestureParam;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.Persona;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.RenaperFueraLinea;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.Selfie;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.WSError;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One shared instance comes from getInstance, but the constructor stays public, so a second
 * instance built directly would have its own key pair, secret and token.
 */
public class WSRenaper {

    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000. It is used only as the initial timeout
     * of the selfie validation request.
     */
    private static final int FACEID_MAX_TIMEOUT = 1000 * 60 * 5;
    private static final String USER_AGENT = "User-Agent";
    private static final String AUTHORIZATION = "Authorization";
    /**
     * Header name for the device clock in milliseconds, read at the moment the headers are built.
     */
    private static final String DEVICE_TIMESTAMP_PARAM = "dts";
    /**
     * Singleton slot filled by the first getInstance call. Later calls return it unchanged,
     * whatever URL or mode they pass.
     */
    private static WSRenaper mRegisterWS;
    /**
     * Application context taken in the constructor, which outlives any activity passed in. It is
     * used to open the certificate asset and to build the user agent where no context argument is
     * given.
     */
    private final Context mContext;
    private final String TAG = "WSRenaperLib";
    /**
     * Base64 form of the local public key's encoded bytes, sent as "key" in the handshake payload.
     */
    String localPublicKey;
    private final RequestQueue mRequestQueue;
    /**
     * When true, request bodies go out as a body field holding Base64 ciphertext and responses are
     * decrypted from their body field. When false, most calls send and read plain JSON.
     */
    private boolean mCifrated;
    /**
     * Private half of llaves, combined with the server key during the handshake to derive
     * mSharedSecret.
     */
    PrivateKey localPrivateKey;
    /**
     * Starts empty, so any call made before the handshake sends an empty Authorization header. It
     * is replaced from response headers as calls succeed.
     */
    private String mAuthorizationToken = "";
    /**
     * User-facing text shared by both handshake failure paths, parse errors and network errors.
     */
    String defaultErrorMessage = "No pudimos verificar la información. Por favor, intentalo más tarde.";
    /**
     * Base address passed to every ServicesURL builder in this class.
     */
    private String mURLBase;
    /**
     * Generated once per instance in the constructor, so the derived shared secret belongs to this
     * object's lifetime.
     */
    KeyPair llaves;
    /**
     * Both stay null until a handshake response is parsed. Every encrypt or decrypt call passes
     * mSharedSecret, so those calls depend on a prior successful handshake.
     */
    byte[] mServerPublicKey, mSharedSecret;


    /**
     * The key pair is generated before the queue is built, and mContext must be assigned before
     * getHurlStack runs because that method opens an asset through it.
     */
    public WSRenaper(Context context, String url, boolean cifrated) {

        this.mContext = context.getApplicationContext();
        this.mURLBase = url;
        this.mCifrated = cifrated;
        llaves = CryptoHelper.generateKeyPair();

        localPublicKey = Base64.getEncoder().encodeToString(llaves.getPublic().getEncoded());
        localPrivateKey = llaves.getPrivate();

        // The queue gets the raw context and the custom stack. If getHurlStack failed, null is
        // passed here instead.
        mRequestQueue = Volley.newRequestQueue(context, getHurlStack());
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances with different key
     * pairs. The arguments matter only on the first call.
     */
    public static synchronized WSRenaper getInstance(Context context, String urlBase, boolean cifrated) {

        if (mRegisterWS == null) {
            mRegisterWS = new WSRenaper(context, urlBase, cifrated);
        }

        return mRegisterWS;
    }

    /**
     * Same as the three-argument form with encryption on. If an instance already exists, its mode
     * is kept, even if it was created unencrypted.
     */
    public static synchronized WSRenaper getInstance(Context context, String urlBase) {

        if (mRegisterWS == null) {
            mRegisterWS = new WSRenaper(context, urlBase, true);
        }

        return mRegisterWS;
    }

    /**
     * Builds a TLS socket factory whose trust managers come from an AndroidKeyStore holding one
     * certificate parsed from an asset file. Any failure, such as a missing asset, is logged and
     * yields null.
     */
    private HurlStack getHurlStack() {

        try {
            KeyStore trustStore = KeyStore.getInstance("AndroidKeyStore");

            String certificateUrl = "portalcfhomo.telvizo.gob.ar";

            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            BufferedInputStream bis = new BufferedInputStream(mContext.getAssets().open(certificateUrl));
            Certificate certificate = cf.generateCertificate(bis);

            // load(null, null) initializes the keystore. It must run before setCertificateEntry,
            // which throws on an uninitialized store.
            trustStore.load(null, null);
            // The alias "ca" is written on each call, so this certificate replaces any earlier
            // entry under that alias.
            trustStore.setCertificateEntry("ca", certificate);
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(trustStore);
            bis.close();

            Log.d("WSRenaper", "Se cargan certificados");

            // The context gets no client key managers and the default random source, so only
            // server certificate checking is customized.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            SSLSocketFactory sslFactory = sslContext.getSocketFactory();
            // A null URL rewriter leaves request URLs unchanged.
            return new HurlStack(null, sslFactory);
        } catch (Exception e) {
            Log.d("Exception:", e.toString());
            return null;
        }
    }

    /**
     * Callback pair for the handshake. getServerPublicKey also delivers the offline-service texts
     * and flags read from the same response.
     */
    public interface getHandshakeKeysListener {
        void getServerPublicKey(byte[] serverPublicKey, RenaperFueraLinea fueraLinea);

        void onError(WSError error);
    }

    /**
     * Sends the local public key and process name without authorization headers. On success it
     * stores the server key, the shared secret and the token, so run it before any encrypted call.
     */
    public void getHandshakeKeys(String process, getHandshakeKeysListener listener) {
        String errorMsg = defaultErrorMessage;
        String url = ServicesURL.getHandshakeKeyURL(mURLBase);
        Log.d("WSRenaper ", "getHandshakeKeys - url : " + url);

        JSONObject payload = new JSONObject();
        // A put failure is only logged, and the request still goes out with whatever fields were
        // set.
        try {
            payload.put("key", localPublicKey);
            payload.put("process", process);
            Log.d("WSRenaper ", "getHandshakeKeys - Encoded Public Key : " + localPublicKey);
        } catch (Exception e) {
            Log.e("HandshakeKey", "Error en el handshake " + e.getMessage());
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                payload,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        Log.d("WSRenaper ", "getHandshakeKeys - onResponse : statuscode " + statusCode);


                        try {
                            // Missing text fields fall back to empty strings and the two flags to
                            // the text "false", so RenaperFueraLinea always receives non-null
                            // strings.
                            String body = response.optString("body", "");
                            String renaperMessageFueraLinea = response.optString("renaperMessageFueraLinea", "");
                            String renaperTitleFueraLinea = response.optString("renaperTitleFueraLinea", "");
                            String altaBlanqueoClaveFiscal = response.optString("altaBlanqueoClaveFiscal", "false");
                            String validarBiometricos = response.optString("validarBiometricos", "false");
                            String renaperlinkFueraLinea = response.optString("renaperlinkFueraLinea", "");
                            // getJSONObject throws when headers is missing, and getString below
                            // throws when Authorization is missing. Either way the catch reports a
                            // SERVER error before any key or token is stored.
                            JSONObject headers = response.getJSONObject("headers");
                            String error = response.optString("error", "");
                            String authorizationToken = headers.optString("Authorization", "");

                            // The token is stored before the body is decoded, so a bad body still
                            // leaves the new token in place while the listener gets an error.
                            mAuthorizationToken = headers.getString("Authorization");
                            RenaperFueraLinea renaperFueraLinea = new RenaperFueraLinea();

                            renaperFueraLinea.setFueraLineaMsgStr(renaperMessageFueraLinea);
                            renaperFueraLinea.setFueraLineaTitleStr(renaperTitleFueraLinea);
                            renaperFueraLinea.setFueraLineaLinkStr(renaperlinkFueraLinea);
                            renaperFueraLinea.setAltaBlanqueoStr(altaBlanqueoClaveFiscal);
                            renaperFueraLinea.setValidarBiometricosStr(validarBiometricos);

                            // A body that is not valid Base64 throws IllegalArgumentException
                            // here, which is reported as a SERVER error.
                            byte[] decodedKey = Base64.getDecoder().decode(body);

                            Log.d("WSRenaper ", "getHandshakeKeys - onResponse : error: " + error);
                            Log.d("WSRenaper ", "getHandshakeKeys - onResponse : body: " + body);
                            Log.d("WSRenaper ", "getHandshakeKeys - onResponse : authorization received: " + !authorizationToken.isEmpty());

                            mServerPublicKey = decodedKey;

                            // This secret is what encriptRequest and desencriptResponse use for
                            // the rest of the session. A later handshake replaces it.
                            mSharedSecret = CryptoHelper.getSharedSecret(mServerPublicKey, localPrivateKey);

                            listener.getServerPublicKey(decodedKey, renaperFueraLinea);
                        } catch (Exception e) {

                            Log.d("WSRenaper", "Error : " + e.getMessage());
                            listener.onError(new WSError(UUID.randomUUID().toString(), errorMsg, WSError.Tipo.SERVER, null, e));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        // Every Volley failure, including HTTP error statuses it rejects, is
                        // reported as NETWORK with the default message.
                        listener.onError(new WSError(UUID.randomUUID().toString(), errorMsg, WSError.Tipo.NETWORK, null, error));
                    }
                }
        );

        // Requests go onto the shared queue, and Volley delivers their callbacks on the Android
        // main thread by default.
        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Callback pair for the captcha fetch. captcha receives the raw image bytes decoded from
     * Base64.
     */
    public interface getNewCaptchaListener {
        void captcha(byte[] captcha);

        void onError(WSError error);
    }

    /**
     * Requests a captcha image for a document number and gender. In encrypted mode it also needs
     * the secret and token from the handshake.
     */
    public void getNewCaptcha(String DNI, String genero, getNewCaptchaListener listener) {

        String url = ServicesURL.getCaptchaChallengeURL(mURLBase, mCifrated);

        JSONObject payload = new JSONObject();
        JSONObject encrypedPayload = new JSONObject();
        try {

            payload.put("genero", genero);
            payload.put("dni", DNI);
            // The encrypted body is built only when mCifrated is true; plain mode has no secret.
            if (mCifrated) {
                encrypedPayload.put("body", encriptRequest(payload, mSharedSecret));
            }
        } catch (Exception e) {
            Log.e("GetNewCaptcha", "Error en el getNewCaptcha" + e.getMessage());
            // Returns after reporting, so no request is queued when the payload cannot be built.
            listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al obtener el CAPTCHA", WSError.Tipo.DATA, null, e));
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                mCifrated ? encrypedPayload : payload,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        try {

                            // The token is replaced before decrypting, so it is kept even when the
                            // image later fails to decode.
                            JSONObject headers = response.getJSONObject("headers");
                            mAuthorizationToken = headers.getString("Authorization");
                            String responseText = mCifrated ? desencriptResponse(response, mSharedSecret) : null;

                            JSONObject json = mCifrated ? new JSONObject(responseText) : response;
                            // A missing image field yields an empty string. That decodes to an
                            // empty byte array, which is still passed to captcha.
                            String imageStr = json.optString("image", "");

                            byte[] decodedImage = Base64.getDecoder().decode(imageStr);

                            listener.captcha(decodedImage);
                        } catch (Exception e) {
                            listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al obtener el CAPTCHA", WSError.Tipo.SERVER, null, e));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al obtener el CAPTCHA", WSError.Tipo.NETWORK, null, error));
                    }
                }
        );

        // Authorized headers are attached only in encrypted mode, so a plain captcha request
        // carries none of these three headers.
        if (mCifrated) {
            try {
                HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, mContext);
                jsonObjectRequest.addHeaders(headers);
            } catch (Exception e) {
                // A header failure is reported, but the request is still queued below.
                listener.onError(new WSError(UUID.randomUUID().toString(), "", WSError.Tipo.NETWORK, null, e));
            }
        }

        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Callback pair for the captcha answer. solution is only ever called with true.
     */
    public interface sendSolutionListener {
        void solution(boolean data);

        void onError(WSError error);
    }

    /**
     * Sends the typed captcha text with PUT to the same URL used to fetch it. Authorized headers
     * are attached here in both modes.
     */
    public void sendSolution(String solution, sendSolutionListener listener) {

        String url = ServicesURL.getCaptchaChallengeURL(mURLBase, mCifrated);

        JSONObject payload = new JSONObject();
        JSONObject encrypedPayload = new JSONObject();

        try {
            payload.put("solution", solution);
            // The body is encrypted even in plain mode, where it is not sent. A failure is only
            // printed, and the plain payload stays usable.
            encrypedPayload.put("body", encriptRequest(payload, mSharedSecret));
        } catch (Exception e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.PUT,
                url,
                mCifrated ? encrypedPayload : payload,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {

                        // A 401 or 403 status counts as refused even if the decrypted body says
                        // solved.
                        Boolean forbidden = statusCode == 401 || statusCode == 403;

                        try {

                            Boolean solved;

                            JSONObject json;
                            if (mCifrated) {
                                String responseText = desencriptResponse(response, mSharedSecret);
                                json = new JSONObject(responseText);
                            } else {
                                json = response;
                            }

                            solved = json.optBoolean("solved", false);
                            // The token is read from the outer, undecrypted response. A missing
                            // headers object or Authorization entry throws and ends in the generic
                            // validation error.
                            String newToken = response.getJSONObject("headers").getString("Authorization");

                            // All four conditions must hold. For example, status 200 with solved
                            // true and a non-empty token adopts the token and reports success,
                            // while status 403 with the same body reports the wrong-solution error
                            // and keeps the old token.
                            if (!forbidden && solved && newToken != null && !newToken.isEmpty()) {
                                mAuthorizationToken = newToken;
                                listener.solution(solved);
                            } else {
                                // Unlike the other errors, which pass null, this one carries a
                                // code string as its fourth argument, which sets a wrong answer
                                // apart from other failures.
                                listener.onError(new WSError(UUID.randomUUID().toString(), "El texto que ingresaste no corresponde con la imagen. Intentá de nuevo.", WSError.Tipo.SERVER, "captcha.wrongSolution"));
                            }
                        } catch (Exception e) {
                            listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al validar el CAPTCHA", WSError.Tipo.SERVER, null));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al validar el CAPTCHA", WSError.Tipo.NETWORK, null));
                    }
                }
        );

        try {
            HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, mContext);
            jsonObjectRequest.addHeaders(headers);
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al validar el CAPTCHA", WSError.Tipo.DATA, null, e));
        }

        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Callback trio for the identity check. onErrorWithLink carries a link, message, title and
     * HTML text taken from the response's error object.
     */
    public interface validateDNIListener {
        void persona(Persona p);

        void onError(WSError error);

        void onErrorWithLink(String link, String message, String title, String mensajeHTML);
    }

    /**
     * Checks a document number, optional gender and procedure type, and returns the person found.
     * A null gender is sent as JSON null rather than left out.
     */
    public void validateDNI(String DNI, String genero, String tipoTramite, validateDNIListener listener) {

        String url = ServicesURL.getValidateDNIURL(mURLBase, mCifrated);
        String errorMsg = "No podes hacer la soliticud o recupero de clave fiscal nivel 3 porque no hemos encontrado tus datos en las bases del Registro " +
                "Nacional de las Personas. Volvé a intentar más tarde, de continuar el error podés generar o recuperar la clave fiscal solicitando un turno.";

        JSONObject obj = new JSONObject();
        JSONObject encrypedPayload = new JSONObject();

        try {
            obj.put("dni", DNI);
            if (genero == null) {
                obj.put("genero", JSONObject.NULL);
            } else {
                obj.put("genero", genero);
            }
            obj.put("tramite", tipoTramite);
            Log.d(TAG, "validate  Dni: Data send");
            // The payload is encrypted in both modes, so a failure here aborts the call even when
            // the plain body would have been sent.
            encrypedPayload.put("body", encriptRequest(obj, mSharedSecret));
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), errorMsg, WSError.Tipo.DATA, null));
            return;
        }


        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                mCifrated ? encrypedPayload : obj,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        boolean validated = false;

                        JSONObject persona;

                        try {


                            JSONObject json;
                            if (mCifrated) {
                                String responseText = desencriptResponse(response, mSharedSecret);
                                json = new JSONObject(responseText);
                            } else {
                                json = response;
                            }

                            // validated defaults to false when absent, which leads to the plain
                            // not-validated error below.
                            validated = json.optBoolean("validated", false);
                            // getString throws when the outer headers lack Authorization. The
                            // catch then falls through to the error-object path.
                            String newToken = response.getJSONObject("headers").getString("Authorization");
                            // optJSONObject returns null when "persona" is absent. It is then read
                            // as an empty object, so cuil is null and only the not-validated
                            // branch below can apply.
                            persona = json.optJSONObject("persona");
                            if (persona == null) {
                                persona = new JSONObject();
                            }
                            String cuil = persona.optString("cuil", null);
                            String nombre = persona.optString("nombre", null);
                            String apellido = persona.optString("apellido", null);
                            String genero = persona.optString("genero", null);

                            Persona p = new Persona();
                            p.setApellido(apellido);
                            p.setNombre(nombre);
                            p.setCuil(cuil);
                            p.setGenero(genero);

                            Log.d("WSRenaperLib", "validateDNI Response : Persona received");
                            // Success needs validated, a non-empty token and a cuil. When
                            // validated is true but cuil is missing, neither branch returns and
                            // execution continues into the error-object parsing below. For
                            // example, a reply with validated true and no persona ends in
                            // onErrorWithLink or the generic error.
                            if (validated && !newToken.isEmpty() && persona != null && cuil != null) {
                                mAuthorizationToken = newToken;
                                listener.persona(p);
                                return;
                            } else if (!validated) {
                                listener.onError(new WSError(UUID.randomUUID().toString(), errorMsg, WSError.Tipo.SERVER, null));
                                return;
                            }
                        } catch (Exception e) {
                            Log.e("ValidateDNI", "!validated: exception " + e.getMessage());
                        }

                        // Reached after an exception or after a validated reply without a cuil.
                        // The outer response, not the decrypted body, is searched for an error
                        // object, and a missing link makes getString throw into the generic error.
                        Log.e("ValidateDNI", "!validated: ");
                        try {
                            JSONObject error = response.getJSONObject("error");
                            String link = error.getString("link");
                            String message = error.optString("message", null);
                            String mensajeHtml = error.optString("mensajeHtml", null);
                            String title = error.optString("title", null);

                            listener.onErrorWithLink(link, message, title, mensajeHtml);
                        } catch (Exception e) {
                            Log.e("ValidateDNI", "!validated: exception " + e.getMessage());
                            listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error al verificar tus datos con el Registro Nacional de las Personas.", WSError.Tipo.SERVER, null));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        Log.e("ValidateDNI", "onErrorResponse: " + statusCode);
                        try {
                            // The server's description or message takes precedence over the fixed
                            // text. Null means neither could be read.
                            String message = getMessageFromVolleryError(error);
                            if (message != null) {
                                listener.onError(new WSError(UUID.randomUUID().toString(), message, WSError.Tipo.NETWORK, null));
                                return;
                            }
                        } catch (Exception e) {
                            // falls back to the generic message below
                        }
                        listener.onError(
                                new WSError(UUID.randomUUID().toString(), errorMsg, WSError.Tipo.NETWORK, null));
                    }
                }
        );

        // A header failure is only logged, and the request is queued anyway without these headers.
        try {
            HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, mContext);
            jsonObjectRequest.addHeaders(headers);
        } catch (Exception e) {
            Log.e("ValidateDNI", "addHeaders: " + e.getMessage());
        }
        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }


    /**
     * Callback pair for loading the gesture configuration.
     */
    public interface configurationListener {
        void onConfigurationLoaded(GestureConfig configuration);

        void onError(WSError error);
    }

    /**
     * Fetches gesture settings with a client key built into the URL. The GET carries an empty JSON
     * object and uses the context argument, not mContext, for the user agent.
     */
    public void loadSDKConfiguration(Context context, String client_key, configurationListener listener) {

        String url = ServicesURL.getLoadConfiguirationURL(mURLBase, client_key);

        JSONObject obj = new JSONObject();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                obj,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        try {
                            JSONObject json = response;

                            // In encrypted mode the reply body is decrypted with the handshake
                            // secret, so this call also needs a prior handshake.
                            if (mCifrated) {
                                String responseText = desencriptResponse(response, mSharedSecret);
                                Log.d(TAG, "Json : " + responseText);
                                json = new JSONObject(responseText);
                            }

                            GestureConfig config = new GestureConfig();
                            // GESTURES is a comma-separated list: "a,b" gives two ids. An absent
                            // field gives the empty string, which split turns into one gesture
                            // with an empty id.
                            String gestureList = json.optString("GESTURES", "");
                            String[] arrayGestureList = gestureList.split(",");
                            List<GestureName> gestureNameList = new ArrayList<>();
                            for (String gestureId : arrayGestureList) {
                                GestureName gesto = new GestureName();
                                gesto.setId(gestureId);
                                gestureNameList.add(gesto);
                            }
                            List<GestureParam> androidGestureList = new ArrayList<>();
                            List<GestureParam> iosGestureList = new ArrayList<>();
                            // Both platform objects are required. getJSONObject throws if either
                            // is missing, and the listener then gets a DATA error.
                            JSONObject android = json.getJSONObject("ANDROID");
                            JSONObject ios = json.getJSONObject("IOS");

                            androidGestureList = gestureParamList(android);
                            iosGestureList = gestureParamList(ios);

                            config.setGestureList(gestureNameList);
                            config.setAndroidGestureParams(androidGestureList);
                            config.setIOSGestureParams(iosGestureList);

                            listener.onConfigurationLoaded(config);
                        } catch (Exception e) {
                            listener.onError(new WSError(UUID.randomUUID().toString(), "Error en la respuesta de loadSDKConfiguration", WSError.Tipo.DATA, null));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        // When the error body has neither description nor message, the reported
                        // WSError carries a null message.
                        String message = getMessageFromVolleryError(error);
                        listener.onError(new WSError(UUID.randomUUID().toString(), message, WSError.Tipo.NETWORK, null));
                    }
                }
        );

        try {
            HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, context);
            jsonObjectRequest.addHeaders(headers);
        } catch (Exception e) {
            // The failure is reported, yet the request is still queued below without the extra
            // headers.
            listener.onError(new WSError(UUID.randomUUID().toString(), "No se pudieron agregar los headers de volley", WSError.Tipo.DATA, null));
        }
        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Callback trio for selfie validation. loginResult reports the code, the threshold flag and
     * the server's message.
     */
    public interface validateSelfiesListener {

        void loginResult(int code, boolean matchThreshold, String mensaje);

        void onError(WSError error);

        void onErrorWithLink(String link, String message, String title, String mensajeHTML);
    }

    /**
     * Sends the document number, gender, each selfie's file and image type, and a device
     * fingerprint to the login URL, using the long timeout and retry policy set before queuing.
     */
    public void validateSelfies(Context context, List<Selfie> selfieList, String number, String gender, String deviceFingeprint, validateSelfiesListener listener) {

        String url = ServicesURL.getReNaPerLoginURL(mURLBase, mCifrated);
        JSONObject obj = new JSONObject();
        JSONObject encrypedPayload = new JSONObject();

        try {
            obj.put("number", number);

            if (gender == null) {
                obj.put("gender", JSONObject.NULL);
            } else {
                obj.put("gender", gender);
            }

            JSONArray selfies = new JSONArray();
            for (Selfie objSelf : selfieList) {
                JSONObject selfie = new JSONObject();
                selfie.put("file", objSelf.getFile());
                selfie.put("imageType", objSelf.getImageType());
                selfies.put(selfie);
            }
            obj.put("selfieList", selfies);
            obj.put("browserFingerprintData", deviceFingeprint);

            Log.d("WSRenaper", "validateSelfies - selfies to send : " + selfies.length());
            // The payload is always encrypted, so a missing secret aborts the call with a DATA
            // error before anything is queued.
            encrypedPayload.put("body", encriptRequest(obj, mSharedSecret));
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error validando tus datos biométricos. Por favor intentá más tarde.", WSError.Tipo.DATA, null));
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST,
                url,
                mCifrated ? encrypedPayload : obj,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        try {
                            JSONObject json;
                            String responseText;

                            if (mCifrated) {
                                responseText = desencriptResponse(response, mSharedSecret);
                                json = new JSONObject(responseText);
                            } else {
                                json = response;
                            }

                            // With a null fallback, optString yields null only when Authorization
                            // is absent. A missing headers object instead throws into the
                            // error-object path below.
                            String newToken = response.getJSONObject("headers").optString("Authorization", null);
                            int code = json.optInt("code", -1);
                            // getBoolean throws when matchThreshold is missing or not a boolean,
                            // which also leads to the error-object path.
                            boolean matchThreshold = json.getBoolean("matchThreshold");
                            String mensaje = json.optString("mensaje", null);

                            // A reply lacking either a token or a code becomes a generic SERVER
                            // error. A token that did arrive is still adopted, so the next call
                            // uses it.
                            if (newToken == null || code == -1) {
                                if (newToken != null) {
                                    mAuthorizationToken = newToken;
                                }
                                listener.onError(new WSError(UUID.randomUUID().toString(), "Ocurrió un error validando tus datos biométricos. Por favor intentá más tarde.", WSError.Tipo.SERVER, null));
                                return;
                            }

                            // Only this pair counts as success, and the token from the reply is
                            // not stored on either branch. For example, matchThreshold true with
                            // any other code goes to onError with the server's mensaje, which may
                            // be null.
                            if (matchThreshold && code == 2003) {
                                listener.loginResult(code, matchThreshold, mensaje);
                            } else {
                                listener.onError(new WSError(UUID.randomUUID().toString(), mensaje, WSError.Tipo.DATA, null));
                            }

                        } catch (Exception e) {

                            // Any parse failure above is answered from the outer response's error
                            // object. If that object has no link, the original exception's message
                            // becomes the DATA error text.
                            try {
                                JSONObject error = response.getJSONObject("error");

                                String link = error.getString("link");
                                String message = error.optString("message", null);
                                String mensajeHtml = error.optString("mensajeHtml", null);
                                String title = error.optString("title", null);

                                listener.onErrorWithLink(link, message, title, mensajeHtml);
                            } catch (Exception err) {
                                listener.onError(new WSError(UUID.randomUUID().toString(), e.getMessage(), WSError.Tipo.DATA, null, e));
                            }
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        String message = getMessageFromVolleryError(error);
                        listener.onError(new WSError(UUID.randomUUID().toString(), message, WSError.Tipo.NETWORK, null, error));
                    }
                }
        );

        try {
            HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, context);
            jsonObjectRequest.addHeaders(headers);
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), "Error en el autorization Token ", WSError.Tipo.DATA, null, e));
        }

        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        // One retry with backoff multiplier 1. Volley adds the timeout times the multiplier to
        // itself on a retry, so the first try waits 300000 ms and the retry 600000 ms.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(FACEID_MAX_TIMEOUT, 1, 1));
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Callback pair for the fiscal key status query. generateOk receives any code of zero or more.
     */
    public interface doFetchHasCFListener {
        void generateOk(int code);

        void onError(WSError error);
    }


    /**
     * Queries the key status with a bodyless GET. Negative codes, including the -10 used when code
     * is absent, become SERVER errors carrying the server's description.
     */
    public void doFetchHasCF(Context context, doFetchHasCFListener listener) {

        String url = ServicesURL.getEstadoClaveFiscalURL(mURLBase, mCifrated);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        try {
                            JSONObject json;
                            if (mCifrated) {
                                String responseText = desencriptResponse(response, mSharedSecret);
                                json = new JSONObject(responseText);
                            } else {
                                json = response;
                            }

                            int code = json.optInt("code", -10);
                            String description = json.optString("description", null);
                            // The token is adopted before the code is checked, so an error reply
                            // still renews it. A missing Authorization throws into the catch
                            // instead.
                            String newToken = response.getJSONObject("headers").getString("Authorization");

                            if (newToken != null) {
                                mAuthorizationToken = newToken;
                            }

                            // For example, code 3 reaches generateOk(3), while code -1 or an
                            // absent code reports the description, which may be null.
                            if (code < 0) {
                                listener.onError(new WSError(UUID.randomUUID().toString(), description, WSError.Tipo.SERVER, null));
                            } else {
                                listener.generateOk(code);
                            }
                        } catch (Exception e) {
                            listener.onError(new WSError(UUID.randomUUID().toString(), e.getMessage(), WSError.Tipo.SERVER, null));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        String message = getMessageFromVolleryError(error);
                        listener.onError(new WSError(UUID.randomUUID().toString(), message, WSError.Tipo.NETWORK, null, error));
                    }
                }
        );
        try {
            HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, context);
            jsonObjectRequest.addHeaders(headers);
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), "No se pudieron agregar los headers de volley", WSError.Tipo.DATA, null));
        }

        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Callback pair for setting the fiscal key. generateOk is only called with 0.
     */
    public interface performCFResetListener {
        void generateOk(int code);

        void onError(WSError error);
    }

    /**
     * Sends a cuil and a new password to the same URL as doFetchHasCF. isEditing picks POST,
     * otherwise PUT.
     */
    public void performCFReset(Context context, String clave, String cuil, boolean isEditing, performCFResetListener listener) {
        String url = ServicesURL.getEstadoClaveFiscalURL(mURLBase, mCifrated);
        JSONObject payload = new JSONObject();
        JSONObject encrypedPayload = new JSONObject();

        int method;


        try {
            payload.put("cuil", cuil);
            payload.put("password", clave);
            // Encryption runs in both modes before method is assigned. If it throws, the call
            // reports a DATA error and returns before queuing.
            encrypedPayload.put("body", encriptRequest(payload, mSharedSecret));
            method = isEditing ? Request.Method.POST : Request.Method.PUT;
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), "Disculpá, ocurrió un error al recuperar tu clave fiscal.", WSError.Tipo.DATA, null));
            return;
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                method,
                url,
                mCifrated ? encrypedPayload : payload,
                new ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(int statusCode, JSONObject response) {
                        try {
                            // Unlike the other authenticated calls, this response's Authorization
                            // header is never read, so the stored token stays as it was.
                            JSONObject json = response;

                            if (mCifrated) {
                                String responseText = desencriptResponse(response, mSharedSecret);
                                json = new JSONObject(responseText);
                            }

                            int code = json.optInt("code", -10);
                            String description = json.optString("description", null);

                            // Only code 0 succeeds, and an absent code counts as -10. A reply with
                            // code 5 and description "X" gives "Disculpá, ocurrió un error en el
                            // servicio. X". With no description, the fixed recovery message is
                            // used.
                            if (code == 0) {
                                listener.generateOk(code);
                            } else {
                                String errorMessage = null;
                                if (description != null) {
                                    errorMessage = "Disculpá, ocurrió un error en el servicio. " + description;
                                } else {
                                    errorMessage = "Disculpá, ocurrió un error al recuperar tu clave fiscal.";
                                }

                                listener.onError(new WSError(UUID.randomUUID().toString(), errorMessage, WSError.Tipo.SERVER, null));
                            }
                        } catch (Exception e) {
                            listener.onError(new WSError(UUID.randomUUID().toString(), "Error en la respuesta de performCFReset", WSError.Tipo.DATA, null));
                        }
                    }
                },
                new ResponseErrorListener() {
                    @Override
                    public void onErrorResponse(int statusCode, VolleyError error) {
                        String message = getMessageFromVolleryError(error);
                        listener.onError(new WSError(UUID.randomUUID().toString(), message, WSError.Tipo.NETWORK, null));
                    }
                }
        );
        try {
            HashMap<String, String> headers = addAuthenticatedHeaders(new HashMap<>(), mAuthorizationToken, context);
            jsonObjectRequest.addHeaders(headers);
        } catch (Exception e) {
            listener.onError(new WSError(UUID.randomUUID().toString(), "No se pudieron agregar los headers de volley", WSError.Tipo.DATA, null));
        }

        Request volleyRequest = jsonObjectRequest.getVolleyRequest();
        mRequestQueue.add(volleyRequest);
    }

    /**
     * Decodes the error response body as UTF-8 JSON and prefers description over message. It
     * returns null for a missing response, an empty body or unparsable text.
     */
    private String getMessageFromVolleryError(VolleyError error) {

        String result = null;

        if (error.networkResponse != null && error.networkResponse.data.length > 0) {

            try {
                String responseBody = new String(error.networkResponse.data, "UTF-8");
                JSONObject errorObj = new JSONObject(responseBody);

                result = errorObj.optString("description", null);
                if (result == null) {
                    result = errorObj.optString("message", null);
                }
            } catch (Exception parseError) {
                // an unreadable error body yields no message
            }
        }

        return result;
    }

    /**
     * Serializes the JSON to text, encrypts it through CryptoHelper under the given key, and
     * returns Base64 text for the body field.
     */
    private String encriptRequest(JSONObject obj, byte[] key) {
        byte[] encrypedBytes = CryptoHelper.encriptAES(obj.toString(), key);

        return Base64.getEncoder().encodeToString(encrypedBytes);
    }

    /**
     * Reverse of encriptRequest, applied to the response's body field. An absent body is treated
     * as the empty string and decodes to zero bytes before decryption.
     */
    private String desencriptResponse(JSONObject input, byte[] key) {
        String responseB64 = input.optString("body", "");

        byte[] responseBytes = Base64.getDecoder().decode(responseB64);
        String responseText = CryptoHelper.decriptAES(responseBytes, key);
        Log.d("WSRenaper", "Desencripted string received : " + (responseText != null));

        return responseText;
    }

    /**
     * Reads one named number from a platform object. A missing or non-numeric entry gives NaN, as
     * Android's org.json optDouble does, rather than failing.
     */
    private GestureParam getGestureParam(JSONObject obj, String paramName) {

        GestureParam param = new GestureParam();
        double paramValue = obj.optDouble(paramName);

        param.setParamName(paramName);
        param.setParamValue(paramValue);

        return param;
    }

    /**
     * Always returns ten parameters in this fixed order, whether or not the object holds them, so
     * the Android and iOS lists line up by index.
     */
    private List<GestureParam> gestureParamList(JSONObject obj) {

        List<GestureParam> retVal = new ArrayList<>();

        retVal.add(getGestureParam(obj, GestureParam.CLOSED_EYE_THRESHOLD));
        retVal.add(getGestureParam(obj, GestureParam.FACE_SIZE_THRESHOLD));
        retVal.add(getGestureParam(obj, GestureParam.GESTURE_DETECTION_INTERVAL));
        retVal.add(getGestureParam(obj, GestureParam.MAXIMUM_FACE_SIZE));
        retVal.add(getGestureParam(obj, GestureParam.MAXIMUM_HEAD_EULER_ANGLE));
        retVal.add(getGestureParam(obj, GestureParam.MINIMUM_FACE_SIZE));
        retVal.add(getGestureParam(obj, GestureParam.NOD_LEFT_THRESHOLD));
        retVal.add(getGestureParam(obj, GestureParam.NOD_RIGHT_THRESHOLD));
        retVal.add(getGestureParam(obj, GestureParam.SMILE_PROBABILITY));
        retVal.add(getGestureParam(obj, GestureParam.OPENED_EYE_THRESHOLD));

        return retVal;
    }

    /**
     * Copies the given map, then sets user agent, device timestamp and Authorization, overwriting
     * any entries with those names. The token is sent as stored, even when empty.
     */
    private HashMap<String, String> addAuthenticatedHeaders(Map<String, String> headers, String authorizationToken, Context context) throws AuthFailureError {
        HashMap<String, String> newHeaders = new HashMap<>(headers);

        newHeaders.put(USER_AGENT, AppHelper.getAppUserAgent(context));
        newHeaders.put(DEVICE_TIMESTAMP_PARAM, String.valueOf(System.currentTimeMillis()));
        newHeaders.put(AUTHORIZATION, authorizationToken);
        return newHeaders;
    }
}
