/*
 * Sends requests to monotributo web services and downloads PDF documents through one shared Volley
 * request queue, and reports each outcome through listener callbacks. Each request method builds a
 * request with a success listener and an error listener, attaches headers, queues the request and
 * returns; results arrive later on the callbacks. Three of the methods add their headers through
 * addAuthenticatedHeaders, which adds the user agent, the JSON content type, a timestamp and the
 * stored cookie. Every method except the string-based profile overload maps status 401 and 403 to
 * a session-invalid flag. The two download methods write the response body into a tmp folder under
 * the app's files directory, then read that file back to tell a JSON error from a document.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.MonotributoConfig;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil.Perfil;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.converter.perfil.PerfilConverter;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.helpers.AppUtils;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo.ContribuyenteMonotributista;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo.DeudaContribuyenteMonotributista;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo.VencimientoMonotributo;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.DownloadRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.JsonArrayRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.JsonObjectRequest;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ProgressListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.StringRequest;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * All request methods share the queue that the constructor sets up, so the constructor must finish
 * before any request method is called.
 */
public class MonotributoWS {

    private static final String USER_AGENT = "User-Agent";
    private static final String CONTENT_TYPE = "Content-Type";
    /**
     * Header name under which addAuthenticatedHeaders sends the device clock in epoch
     * milliseconds.
     */
    private static final String DEVICE_TIMESTAMP_PARAM = "dts";
    private static final String CONTENT_TYPE_APPLICATION_JSON = "application/json";
    private static final String COOKIE_PARAM = "Cookie";
    /**
     * Holds the single instance that getInstance creates on its first call.
     */
    private static MonotributoWS mMonotributoWS;
    public String TAG = "MonotributoWS";
    /**
     * Created once per instance by setUpRequestQueue; every request method adds its Volley request
     * here.
     */
    private RequestQueue mRequestQueue;
    /**
     * Read each time addAuthenticatedHeaders runs, so assigning a new value changes the Cookie
     * header of every request built after that.
     */
    public String mCookie;
    /**
     * Base for the configuration and debt endpoints; the Context-based profile lookup and the
     * credential download take their URL from MonotributoConfig instead.
     */
    private String mUrlBase;
    public Context mContext;
    /**
     * Only stored; setUpRequestQueue decides from its own argument.
     */
    public boolean mTrustAllCerts;

    /**
     * Constructor principal
     */
    public MonotributoWS(Context context, String mUrlBase, String mCookie) {
        this.mUrlBase = mUrlBase;
        this.mContext = context;
        this.mCookie = mCookie;
        this.mTrustAllCerts = true;
        // This must run after mContext is assigned, because setUpRequestQueue reads the field and
        // not its context argument.
        setUpRequestQueue(context, true);
    }

    /**
     * Leaves mCookie at null, so authenticated requests send a null Cookie value until the public
     * field is assigned.
     */
    public MonotributoWS(Context context, String mUrlBase, boolean trustAllCerts) {
        this.mUrlBase = mUrlBase;
        this.mContext = context;
        this.mTrustAllCerts = trustAllCerts;
        setUpRequestQueue(context, trustAllCerts);
    }

    /*
    *  Devuelve una instancia de la libreria
    *
    * @return Instancia del MonotributoWS
    */
    public static synchronized MonotributoWS getInstance(Context context, String mUrlBase, String Cookie) {
        // Only the first call builds the instance; later calls return it and ignore their context,
        // URL and cookie arguments.
        if (mMonotributoWS == null) {
            mMonotributoWS = new MonotributoWS(context, mUrlBase, Cookie);
        }

        return mMonotributoWS;
    }

    private void setUpRequestQueue(Context context, Boolean mTrustAllCerts) {

        // True builds the queue on the custom HurlStack; false uses Volley's default network
        // stack.
        if (mTrustAllCerts) {
            mRequestQueue = Volley.newRequestQueue(mContext, getHurlTrustAllStack(mContext));
        } else {
            mRequestQueue = Volley.newRequestQueue(mContext);
        }
    }

    private static HurlStack getHurlTrustAllStack(Context context) {
        HurlStack stack = null;
        try {

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers and null trust managers makes SSLContext use the platform
            // default ones.
            sslContext.init(null, null, new java.security.SecureRandom());

            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The null URL rewriter means each request URL is used as given.
            stack = new HurlStack(null, sslSocketFactory);

        } catch (Exception e) {
            Log.d("Exception:", e.toString());
        }

        // Returns null when any step above throws; the exception is only logged.
        return stack;
    }

    /**
     * Obtiene la configuracion de los endpoints auxiliares
     *
     * @param context
     * @param listener
     */
    public boolean getServicesConfiguration(final Context context, final ConfigurationListener listener) {
        // The endpoint is derived from mUrlBase, so it follows the base URL given at construction.
        String url = MonotributoServicesURLs.getConfigEndpoint(mUrlBase);

        Log.d(TAG, "MonotributoWS - getServicesConfiguration -  url " + url);

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, new ResponseListener<JSONArray>() {
            @Override
            public void onResponse(int statusCode, JSONArray response, List<Header> origHeaders, String cookie) {
                Log.d(TAG, "MonotributoWS - getServicesConfiguration -   " + response.toString());
                // A 401 or 403 that reaches the success listener is still reported as an expired
                // session, with isSessionInvalid set to true.
                if (statusCode == 401 || statusCode == 403) {
                    if (listener != null)
                        listener.onRequestFailed(new Exception("Su sesi\u00f3n ha vencido."), true);
                } else {
                    try {
                        if (listener != null)
                            listener.onResult(response);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (listener != null)
                            listener.onRequestFailed(e, true);
                    }
                }
            }

        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "MonotributoWS - getServicesConfiguration -  onErrorResponse " + error.getMessage());
                boolean isUnauthorized = false;
                // Only 401 and 403 mark the failure as unauthorized; timeouts and other statuses
                // report false.
                if (statusCode == 401 || statusCode == 403) {
                    isUnauthorized = true;

                }
                if (listener != null)
                    listener.onRequestFailed(error, isUnauthorized);
            }
        });

        // If building the headers fails, the request is never queued: the listener is told with
        // the session flag set to true and the method returns false.
        try {
            Map<String, String> metadataHeaders = new HashMap<String, String>();
            jsonArrayRequest.addHeaders(addAuthenticatedHeaders(metadataHeaders, context));
        } catch (Exception e) {
            Log.d(TAG, "MonotributoWS - getServicesConfiguration -  Exception " + e.getMessage());
            if (listener != null)
                listener.onRequestFailed(e, true);
            return false;
        }

        // RequestQueue.add returns the request it was given, so true means the request was queued.
        Request mVolleyRequest = mRequestQueue.add(jsonArrayRequest.getVolleyRequest());
        return mVolleyRequest != null;
    }

    /**
     * Obtiene la informacion de monotributo de un contribuyente
     *
     * @param context
     * @param listener
     */
    public boolean getInformacionDeMonostributista(Context context, final InformacionMonotributistaListener listener) {
        // The URL comes from MonotributoConfig and this context, not from mUrlBase.
        String url = MonotributoConfig.getInstance().getPerfilEndpoint(context);

        Log.d(TAG, "MonotributoWS - getInformacionDeMonostributista -  url " + url);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(int statusCode, JSONObject response, List<Header> origHeaders, String cookie) {
                if (statusCode == 401 || statusCode == 403) {
                    if (listener != null)
                        listener.onRequestFailed(new Exception("Su sesi\u00f3n ha vencido."), true);
                } else {
                    try {
                        // A missing "success" key counts as success; only an explicit false takes
                        // the error branch.
                        if (!response.optBoolean("success", true)) {
                            String responseMessage = response.optString("error_message", "");
                            // Defaults to "MOB000" when the server gives no code, and to an empty
                            // message when it gives no text.
                            String responseCode = response.optString("error_code", "MOB000");

                            // For example, {"success":false,"error_code":"MOB003"} gives
                            // onError("MOB003", "", true), because the code matches
                            // CONTRIBUYENTE_NO_MONOSTRIBUTISTA; any other code sets the flag to
                            // false.
                            if (listener != null)
                                listener.onError(responseCode, responseMessage, ErrorCode.CONTRIBUYENTE_NO_MONOSTRIBUTISTA.equals(responseCode));

                            return;
                        }

                        // Both parsers read the same response object; the due dates come from its
                        // "vencimientos" array.
                        ContribuyenteMonotributista contribuyente = ContribuyenteMonotributista.fromJSONObject(context, response);
                        ArrayList<VencimientoMonotributo> vencimientos = VencimientoMonotributo.listFromWSResponseJSONArray(response.optJSONArray("vencimientos"));

                        if (listener != null)
                            listener.onResult(contribuyente, vencimientos, response);
                    } catch (Exception e) {
                        // Parse failures and exceptions thrown by the listener are both reported
                        // as a failed request with the session flag set to true.
                        e.printStackTrace();
                        if (listener != null)
                            listener.onRequestFailed(e, true);
                    }
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                boolean isUnauthorized = false;
                if (statusCode == 401 || statusCode == 403) {
                    isUnauthorized = true;

                }

                if (listener != null)
                    listener.onRequestFailed(error, isUnauthorized);

            }
        });

        try {
            Map<String, String> metadataHeaders = new HashMap<>();
            // Copied by addAuthenticatedHeaders, so the empty map only supplies a starting point
            // for the added headers.
            jsonObjectRequest.addHeaders(addAuthenticatedHeaders(metadataHeaders, context));
        } catch (Exception e) {
            if (listener != null)
                listener.onRequestFailed(e, true);
            return false;
        }

        Request mVolleyRequest = mRequestQueue.add(jsonObjectRequest.getVolleyRequest());
        return mVolleyRequest != null;
    }

    /**
     * Obtiene la informacion de deuda de un contribuyente
     *
     * @param context
     * @param listener
     */
    public boolean getDeudaConsolidadaDeMonostributista(final Context context, final DeudaMonotributistaListener listener) {

        // Built from mUrlBase, like the configuration endpoint.
        String url = MonotributoServicesURLs.getDeudaEndpoint(mUrlBase);

        Log.d(TAG, "MonotributoWS - getDeudaConsolidadaDeMonostributista -  url " + url);

        // The null argument is the request body, so the GET sends none.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(int statusCode, JSONObject response, List<Header> origHeaders, String cookie) {
                if (statusCode == 401 || statusCode == 403) {
                    if (listener != null)
                        listener.onRequestFailed(new Exception("Su sesi\u00f3n ha vencido."), true);
                } else {
                    try {

                        // The response is parsed only when a listener exists, so a null listener
                        // skips the parsing entirely.
                        if (listener != null) {
                            DeudaContribuyenteMonotributista deuda = DeudaContribuyenteMonotributista.fromJSONObject(response);

                            listener.onResult(deuda);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // This catch is reached only from inside the listener check, so the
                        // listener is non-null here; unlike the other methods, it passes false as
                        // the session flag.
                        listener.onRequestFailed(e, false);
                    }
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                boolean isUnauthorized = false;
                if (statusCode == 401 || statusCode == 403) {
                    isUnauthorized = true;

                }
                if (listener != null)
                    listener.onRequestFailed(error, isUnauthorized);
            }
        });


        try {
            Map<String, String> metadataHeaders = new HashMap<>();
            jsonObjectRequest.addHeaders(addAuthenticatedHeaders(metadataHeaders, context));
        } catch (Exception e) {
            if (listener != null)
                listener.onRequestFailed(e, true);
            return false;
        }

        com.android.volley.toolbox.JsonObjectRequest volleyRequest = jsonObjectRequest.getVolleyRequest();
        // A 3000 ms timeout with 2 retries and Volley's default multiplier of 1 gives attempts of
        // 3000 ms, 6000 ms and 12000 ms, because each retry adds the current timeout times the
        // multiplier.
        volleyRequest.setRetryPolicy(new DefaultRetryPolicy(3000,
                2,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Request mVolleyRequest = mRequestQueue.add(volleyRequest);
        return mVolleyRequest != null;
    }

    /**
     *
     * Metodo usado para obtener información de monotributo.
     *
     * @param urlBase
     * @param onSuccess
     * @param onFailure
     */
    public void getInformacionDeMonostributista(String urlBase, final FunctionOneParameter<Perfil> onSuccess, final FunctionOneParameter<ErrorResponse> onFailure) {
        // The endpoint is built from the urlBase argument, not from the mUrlBase field.
        String url = MonotributoServicesURLs.getPerfilEndpoint(urlBase);

        Log.d(TAG, "InformacionDeMonostributista url :" + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response, List<Header> origHeaders, String cookie) {

                try {
                    Log.d(TAG, "InformacionDeMonostributista StatusCode :" + statusCode);
                    Log.d(TAG, "InformacionDeMonostributista Headers :" + origHeaders);
                    Log.d(TAG, "InformacionDeMonostributista response :" + response);
                    // Re-encodes the text as ISO-8859-1 bytes and decodes those bytes as UTF-8.
                    // For example, "ó" sent as UTF-8 bytes C3 B3 but read as Latin-1 becomes "Ã³",
                    // and this step turns it back into "ó".
                    Perfil perfil = PerfilConverter.fromJsonString(new String(response.getBytes("ISO-8859-1"), "UTF-8"));
                    onSuccess.devolver(perfil);
                } catch (IOException e) {
                    // Covers IOException only; a runtime exception from the converter or from
                    // onSuccess is not turned into onFailure here.
                    Log.e(TAG, "InformacionDeMonostributista response :" + e.getMessage());
                    // Each failure gets a fresh random UUID as its identifier; conversion problems
                    // are typed DATA and network errors SERVER.
                    ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_profile), ErrorResponse.Tipo.DATA, e);
                    onFailure.devolver(error);
                }
            }

        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "UserMetadata error :" + error.getMessage());
                ErrorResponse responseError = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_getting_profile), ErrorResponse.Tipo.SERVER, error);
                onFailure.devolver(responseError);
            }
        });

        try {
            Map<String, String> metadataHeaders = new HashMap<>();
            // No authentication headers are added here, so this request carries no cookie or
            // timestamp.
            stringRequest.addHeaders(metadataHeaders);
            mRequestQueue.add(stringRequest.getVolleyRequest());
        } catch (Exception e) {
            // If queueing fails, the exception is only printed and neither callback is invoked.
            e.printStackTrace();
        }
    }

    public Request downloadConstanciaDeInscripcion(String cuit, final Context context, ProgressListener progressListener, final FileDownloadListener downloadListener) {
        // On this early path downloadListener is called without a null check, so callers must pass
        // a non-null listener.
        if (!TextUtils.verifyCUIT(cuit)) {
            downloadListener.handleDownload(null, null, context.getString(R.string.error_invalid_cuit), false);
            return null;
        }

        // The CUIT goes into the service URL as well as into the file name.
        final String url = MonotributoConfig.getConstanciaDeInscripcionServiceURL(context, cuit);


        try {
            // Downloads are written to a tmp folder inside the app's private files directory,
            // created on first use.
            final File tmp = new File(context.getFilesDir(), "tmp");
            // The name is fixed per CUIT, so a new download of the same constancia replaces the
            // previous file.
            String filename = "insc_" + cuit + ".pdf";

            if (!tmp.exists()) {
                if (!tmp.mkdir()) {
                    downloadListener.handleDownload(null, null, context.getString(R.string.error_general), false);
                    return null;
                }
            }

            File mFile = new File(tmp, filename);

            // Removes any earlier file before the request writes the new body to this path.
            if (mFile.exists())
                mFile.delete();

            // The same path is the write target for DownloadRequest and the path handed back to
            // the listener.
            final String downloadPath = mFile.getCanonicalPath();
            DownloadRequest downloadRequest = new DownloadRequest(Request.Method.GET, url, downloadPath, new ResponseListener<String>() {
                @Override
                public void onResponse(int statusCode, String response, List<Header> origHeaders, String cookie) {
                    // Computed on the success path too, because the extension passes 401 and 403
                    // responses to this listener.
                    boolean isUnauthorized = statusCode == 401 || statusCode == 403;
                    String errorMessage = null;
                    if (response != null) {
                        String fileContents = null;
                        try {
                            File file = new File(downloadPath);
                            try (FileInputStream stream = new FileInputStream(file)) {
                                FileChannel chan = stream.getChannel();
                                MappedByteBuffer buf = chan.map(FileChannel.MapMode.READ_ONLY, 0, chan.size());
                                // Decodes the whole file with the device default charset so it can
                                // be tried as JSON.
                                fileContents = Charset.defaultCharset().decode(buf).toString();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }

                        try {
                            // If the file could not be read, fileContents is null and this parse
                            // throws; the catch below then leaves errorMessage null.
                            JSONObject jsonObject = new JSONObject(fileContents);
                            // Any body that parses as JSON is treated as an error, even with
                            // success true, and reports this general message unless a more
                            // specific one is found.
                            errorMessage = context.getResources().getString(R.string.error_general);
                            if (!jsonObject.optBoolean("success", true)) {
                                // This service reports its error text at error.mensaje.
                                JSONObject errorObject = jsonObject.optJSONObject("error");
                                if (errorObject != null)
                                    errorMessage = errorObject.optString("mensaje", errorMessage);
                            }
                        } catch (Exception e) {
                            //its an pdf
                        }


                    }
                    // The caller receives the path, the raw response and an error message that is
                    // null only when the body is not JSON (the PDF) or the response is null.
                    if (downloadListener != null)
                        downloadListener.handleDownload(downloadPath, response, errorMessage, isUnauthorized);
                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(int statusCode, VolleyError error) {
                    // Network errors still pass the download path, with no response and Volley's
                    // localized message.
                    boolean isUnauthorized = statusCode == 401 || statusCode == 403;
                    if (downloadListener != null)
                        downloadListener.handleDownload(downloadPath, null, error.getLocalizedMessage(), isUnauthorized);
                }
            });

            // The progress listener is attached before the request is built so it sees the whole
            // download.
            downloadRequest.setOnProgressListener(progressListener);
            // Returns the queued Volley request to the caller.
            return mRequestQueue.add(downloadRequest.create());
        } catch (Exception exception) {
            exception.printStackTrace();
            // Falls back to the general error text when the exception has no localized message.
            downloadListener.handleDownload(null, null, exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : context.getString(R.string.error_general), false);
            return null;
        }
    }

    public Request downloadCredencialDePago(String cuit, final Context context, ProgressListener progressListener, final FileDownloadListener downloadListener) {
        // Unlike the constancia download, the CUIT is not validated; it is only used in the file
        // name.
        final String url = MonotributoConfig.getInstance().getCredencialDePagoEndpoint(context);
        boolean isUnauthorized = false;

        try {
            final File tmp = new File(context.getFilesDir(), "tmp");
            // The millisecond timestamp gives each download its own file, so earlier credentials
            // are kept instead of overwritten.
            String filename = "credencial_" + cuit + "_" + System.currentTimeMillis() + ".pdf";

            if (!tmp.exists()) {
                if (!tmp.mkdir()) {
                    downloadListener.handleDownload(null, null, context.getString(R.string.error_general), isUnauthorized);
                    return null;
                }
            }

            File mFile = new File(tmp, filename);

            if (mFile.exists()) mFile.delete();

            final String downloadPath = mFile.getCanonicalPath();

            DownloadRequest downloadRequest = new DownloadRequest(Request.Method.GET, url, downloadPath, new ResponseListener<String>() {
                @Override
                public void onResponse(int statusCode, String response, List<Header> headers, String cookie) {
                    boolean isUnauthorized = statusCode == 401 || statusCode == 403;
                    // A non-null response whose file parses as JSON is an error report and ends
                    // here; any read or parse failure falls through to the document path below.
                    if (response != null) {
                        try {
                            String errorMessage = context.getResources().getString(R.string.error_general);
                            File file = new File(downloadPath);
                            String fileContents;
                            try (FileInputStream stream = new FileInputStream(file)) {
                                FileChannel chan = stream.getChannel();
                                MappedByteBuffer buf = chan.map(FileChannel.MapMode.READ_ONLY, 0, chan.size());
                                fileContents = Charset.defaultCharset().decode(buf).toString();
                            }

                            JSONObject jsonObject = new JSONObject(fileContents);
                            if (!jsonObject.optBoolean("success", true)) {
                                // This service reports its error text at error_message.mensaje,
                                // not at error.mensaje as in the constancia download.
                                JSONObject errorMsgJson = jsonObject.optJSONObject("error_message");
                                if (errorMsgJson != null) {
                                    errorMessage = errorMsgJson.optString("mensaje", context.getResources().getString(R.string.error_general));
                                } else {
                                    errorMessage = context.getResources().getString(R.string.error_general);
                                }
                            }
                            // Passes a null response with the error message, so the caller can
                            // tell this case apart from a downloaded document.
                            if (downloadListener != null)
                                downloadListener.handleDownload(downloadPath, null, errorMessage, isUnauthorized);
                            return;

                        } catch (Exception exception) {
                            exception.printStackTrace();
                            //its an pdf and nothing else
                        }
                    }

                    // Document case: the response is passed with a null message.
                    if (downloadListener != null)
                        downloadListener.handleDownload(downloadPath, response, null, isUnauthorized);

                }
            }, new ResponseErrorListener() {
                @Override
                public void onErrorResponse(int statusCode, VolleyError error) {
                    // Network failures map 401 and 403 to an invalid session in the same way as
                    // the success path.
                    boolean isUnauthorized = statusCode == 401 || statusCode == 403;
                    if (downloadListener != null)
                        downloadListener.handleDownload(downloadPath, null, error.getLocalizedMessage(), isUnauthorized);
                }
            });

            downloadRequest.setOnProgressListener(progressListener);
            return mRequestQueue.add(downloadRequest.create());
        } catch (Exception exception) {
            exception.printStackTrace();
            // isUnauthorized is always false at this point.
            downloadListener.handleDownload(null, null, exception.getLocalizedMessage() != null ? exception.getLocalizedMessage() : context.getString(R.string.error_general), isUnauthorized);

            return null;
        }
    }

    /**
     * Agrega los headers de autenticacion y los headers basicos a una request
     *
     * @param params Nuevos parameteros
     * @return Diccionario de headers final
     */
    private HashMap<String, String> addAuthenticatedHeaders(Map<String, String> params, Context context) throws AuthFailureError {

        // Copies the caller's map, so the map passed in is not changed and the four keys below
        // override any entries with the same names.
        HashMap<String, String> headers = new HashMap<>(params);


        headers.put(USER_AGENT, AppUtils.getAppUserAgent(context));

        headers.put(CONTENT_TYPE, CONTENT_TYPE_APPLICATION_JSON);

        // Taken when the headers are built, not when the request is sent.
        long timestamp = System.currentTimeMillis();
        headers.put(DEVICE_TIMESTAMP_PARAM, String.valueOf(timestamp));

        // The value may be null when the instance was built with the constructor that takes no
        // cookie.
        headers.put(COOKIE_PARAM, mCookie);

        return headers;
    }

    private class ErrorCode {

        /**
         * Server error_code that marks the taxpayer as not a monotributista; compared in the
         * Context-based profile lookup.
         */
        public static final String CONTRIBUYENTE_NO_MONOSTRIBUTISTA = "MOB003";
    }

    /**
     * Receives the outcome of the Context-based profile lookup: parsed data, a server-declared
     * error, or a transport or parse failure.
     */
    public interface InformacionMonotributistaListener {

        // respuesta exitosa
        void onResult(ContribuyenteMonotributista contribuyente, ArrayList<VencimientoMonotributo> vencimientos, JSONObject response);

        // respuesta fallida, con mensaje y codigo de error declarado en el WS
        void onError(String errorCode, String errorMessage, boolean isNoMonotributista);

        // el request fallo por error
        void onRequestFailed(Exception e, boolean isSessionInvalid);
    }

    /**
     * Receives the outcome of getDeudaConsolidadaDeMonostributista.
     */
    public interface DeudaMonotributistaListener {

        // respuesta exitosa
        void onResult(DeudaContribuyenteMonotributista deuda);

        // el request fallo por error
        void onRequestFailed(Exception e, boolean isSessionInvalid);
    }

    /**
     * Receives the outcome of getServicesConfiguration, which delivers the raw JSON array without
     * parsing it.
     */
    public interface ConfigurationListener {

        // respuesta exitosa
        void onResult(JSONArray response);

        // respuesta fallida, con mensaje y codigo de error declarado en el WS
        void onError(String errorCode, String errorMessage, boolean isNoMonotributista);

        // el request fallo por error
        void onRequestFailed(Exception e, boolean isSessionInvalid);
    }

    public interface FileDownloadListener {

        /**
         * downloadPath is null when the request was never built; response is null on errors;
         * message is null for a downloaded document; isSessionInvalid is true for 401 and 403.
         */
        void handleDownload(String downloadPath, String response, String message, boolean isSessionInvalid);

    }

}
