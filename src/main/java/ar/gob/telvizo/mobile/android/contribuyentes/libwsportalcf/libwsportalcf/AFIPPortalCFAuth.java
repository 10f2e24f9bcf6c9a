/*
 * Gives the app callback-style access to a set of portal services over HTTPS. All traffic goes
 * through one Volley queue whose socket factory trusts certificates bundled with the app. Almost
 * every public call first makes sure two shared caches are filled: the endpoint map parsed from
 * the config call, and the signed-in CUIT record. When one is empty, the method requests it and
 * re-enters itself with the same arguments. It then joins the base URL to a configured path,
 * replaces placeholder tokens, sends the request and routes the converted body to onSuccess, or to
 * onError with a typed ErrorResponse.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf;

import android.content.Context;
import android.util.Log;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ByteArrayRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.JsonObjectRequest;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseErrorListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.ResponseListener;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.StringRequest;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.caracterizacion.CaracterizacionConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.caracterizacion.PortalCFCaracterizacionResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm.CBUErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm.PortalCFCBUErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm.ResponseConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.ConsultaBancoConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.ConsultaBancoResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.ConsultaCBUConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.ConsultaCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.PortalCFConsultaBancoResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.consultacbu.PortalCFConsultaCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.ListadoCBUConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.ListadoCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.PortalCFListadoCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus.ListadoTiposCBUConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus.ListadoTiposCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.tiposcbus.PortalCFListadoTiposCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.changePassword.ChangePasswordConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.changePassword.PortalCFChangePassword;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config.EndPointsConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.config.InfoEndPoint;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaadhesionservicio.ConsultaAdhesionConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaadhesionservicio.PortalCFConsultaAdhesionServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.ListadoImpuestosDDJJConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.ListadoImpuestosDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.listadoddjj.PortalCFListadoDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj.PortalCFTieneDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj.TieneDDJJConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.consultaddjj.tieneddjj.TieneDDJJResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.contactos.ContactosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.contactos.PortalCFContactosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cuittipocuit.PortalCFTipoCuitResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cuittipocuit.TipoCuitConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.datosbiometricos.DatosBiometricosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.datosbiometricos.PortalCFDatosBiometricosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.dependeciaLocation.DependeciaLocationConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.dependeciaLocation.PortalCFDependenciaLocationResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.DeudaExigibleConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.PortalCFDeudaExigibleResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudastrategy.DeudaStrategyConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudastrategy.PortalCFDeudaStrategyResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.domicilios.DomiciliosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.domicilios.PortalCFDomiciliosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal.EstadoClaveFiscalConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadoclavefiscal.PortalCFEstadoClaveFiscalResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit.EstadoCUITConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.estadocuit.PortalCFEstadoCUITResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos.ImpuestosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.impuestos.PortalCFImpuestosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.infoCuit.InfoCuitConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.infoCuit.PortalCFInfoCuit;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.intimaciones.IntimacionesConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.intimaciones.PortalCFIntimacionesResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.ivaListo.IvaListoConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.ivaListo.PortalCFIvaListoResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores.EmpleadoresResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores.LiquidacionEmpleadoresConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion.LiquidacionDigital;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion.LiquidacionDigitalConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.persona.PersonaConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.persona.PortalCFPersonaResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.portalInformation.PortalCFPortalInformation;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.portalInformation.PortalInformationConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.response.generics.PortalCFServiciosClaveFiscalMobile;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla.PortalCFResumenVentanillaResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.resumenventanilla.ResumenVentanillaConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper.PortalCFRiesgoSIPERResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.riesgosiper.RiesgoSIPERConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.saldoBilletera.PortalCFSaldoBilleteraResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.saldoBilletera.SaldoBilleteraConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.serviciosclavefiscal.ServiciosClaveFiscalConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.serviciosclavefiscalmobile.ServiciosClaveFiscalMobileConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicio;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.tokenaccesoservicio.PortalCFTokenAccesoServicioConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWeb.PortalCFTurnosWebResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWeb.TurnosWebConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWebModifyRedirectURL.PortalCFTurnosWebModifyRedirectURL;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.turnosWebModifyRedirectURL.TurnosWebModifyRedirectURLConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos.PortalCFVencimientosResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.vencimientos.VencimientosConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.runnable.FunctionOneParameter;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.seginfo.ca.CompositeX509TrustManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AFIPPortalCFAuth {
    /**
     * Single shared instance, created lazily by getInstance and never reset in this class. The
     * caches, cookie and base URL of the first creation therefore last as long as the class stays
     * loaded.
     */
    private static AFIPPortalCFAuth mAFIPPortalCF;
    private final String TAG = "AFIPPortalCFAuth";
    /**
     * Application context taken from the constructor argument. Every localized error text is read
     * from its string resources, and getHurlStack opens the bundled certificate files through it,
     * so it has to be assigned before the request queue is built.
     */
    private Context mContext;
    /**
     * Session cookie supplied once at construction. addQueue(StringRequest) sends it as the Cookie
     * header on each string request, and nothing in this class replaces it afterwards.
     */
    private String mCookie;
    /**
     * Prefix joined to every path by plain concatenation with no separator added. A base of
     * "host/api/" plus "config" gives "host/api/config", while "host/api" would give
     * "host/apiconfig", so the base must already end where the paths begin.
     */
    private String mUrlBase;
    /**
     * Endpoint map parsed from the config response. It stays null until getConfig stores a parse
     * result and is assigned nowhere else. Every public call tests it first and fetches config
     * when it is still null.
     */
    private InfoEndPoint infoEndPoint = null;
    /**
     * Signed-in CUIT record, assigned only in getInfoCuit after a successful parse. While it is
     * null, each dependent call fetches it before building its URL. A failed fetch leaves the
     * previous value, including null, in place.
     */
    private PortalCFInfoCuit infoCuit = null;
    /**
     * The one queue every request in this class goes to. It is built around the custom HurlStack,
     * so all calls share the same TLS setup.
     */
    private RequestQueue mRequestQueue;

    /**
     * Assignment order matters here. getHurlStack opens resources through mContext, so the context
     * must be set before the queue is created. The queue must exist before getConfig runs, because
     * getConfig enqueues its request at once. The base URL is set first so that the config request
     * can read it.
     */
    public AFIPPortalCFAuth(Context context, String cookie, String uriBase) {
        mUrlBase = uriBase;
        mContext = context.getApplicationContext();
        mCookie = cookie;
        // Volley builds the queue around whatever stack getHurlStack returns. If loading the
        // certificates threw, that method returns null and the null is passed to newRequestQueue
        // as it is.
        mRequestQueue = Volley.newRequestQueue(context, getHurlStack());
        // Starts a config fetch during construction, so infoEndPoint is often filled before the
        // first public call. Both callbacks are empty, so a failure here reaches nobody. Later
        // calls then find infoEndPoint still null and fetch config themselves.
        getConfig(list -> {

        }, response -> {

        });
    }

    /**
     * Being synchronized, only one instance is built even when threads race on the first call.
     * After that call the arguments are ignored: a later call with another cookie or base URL
     * still gets the object built with the first ones.
     */
    public static synchronized AFIPPortalCFAuth getInstance(Context context, String cookie, String urlBase) {
        if (mAFIPPortalCF == null) {
            mAFIPPortalCF = new AFIPPortalCFAuth(context, cookie, urlBase);
        }
        return mAFIPPortalCF;
    }

    /**
     * Fetches the config document, stores it as the endpoint map, and hands onSuccess the names of
     * the entries under api.endpoints. The other public methods call this when infoEndPoint is
     * null and re-enter themselves from onSuccess. That re-entry stops after one round only
     * because infoEndPoint is assigned before onSuccess runs. Both failure paths report
     * Tipo.CONFIG. Each caller that finds the map empty sends its own config request; concurrent
     * callers are not merged into one fetch.
     */
    public void getConfig(FunctionOneParameter<List<String>> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        // The config path is fixed in code rather than read from any map, since the map is what
        // this call produces. With a base of "host/api/" the request goes to "host/api/config".
        String uri = mUrlBase + "config";

        StringRequest request = new StringRequest(Request.Method.GET, uri, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "figcon response: " + response);

                try {
                    // Stored before the key walk below. If the converter succeeds but api or
                    // endpoints is missing, getJSONObject throws and onError fires, yet
                    // infoEndPoint stays set. Later calls then skip the config fetch and use this
                    // map.
                    infoEndPoint = EndPointsConverter.fromJsonString(response);
                    JSONObject json = new JSONObject(response);
                    // The raw text is parsed a second time with org.json only to read key names.
                    // Both api and endpoints must be JSON objects, or getJSONObject throws
                    // JSONException, which lands in the catch below.
                    JSONObject api = json.getJSONObject("api");
                    JSONObject endpoints = api.getJSONObject("endpoints");
                    // Collects the keys in the order the iterator yields them. An empty endpoints
                    // object gives an empty list, which still counts as success.
                    Iterator<String> itr = endpoints.keys();
                    List<String> list = new ArrayList<>();
                    while (itr.hasNext()) {
                        String key = itr.next();
                        list.add(key);
                    }
                    Log.d(TAG, "config response: " + EndPointsConverter.toJsonString(infoEndPoint));
                    // The list carries names only. Callers that need an actual path read it from
                    // infoEndPoint, which is already set when this runs.
                    onSuccess.devolver(list);
                } catch (Exception e) {
                    Log.d(TAG, "Error Config: " + e.getMessage());
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_config), ErrorResponse.Tipo.CONFIG);
                    onError.devolver(errorResponse);
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                // Transport and HTTP failures are also typed CONFIG, not CONNECTION. The
                // VolleyError and the status code are dropped, so only the localized connection
                // message reaches the caller.
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_conection_config), ErrorResponse.Tipo.CONFIG);
                onError.devolver(errorResponse);
            }
        });
        // Goes through the StringRequest overload of addQueue, so the session cookie is attached
        // to the config request as well.
        addQueue(request);
    }

    /**
     * Fetches the signed-in CUIT record and caches it in infoCuit, overwriting the cache on
     * each success. Every {cuit} and {cuil} token elsewhere, and the cuit field of the CBU
     * payloads, comes from this cache.
     */
    public void getInfoCuit(FunctionOneParameter<PortalCFInfoCuit> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        // Only config is needed here. This is the call that fills infoCuit, so it cannot wait
        // on it.
        if (infoEndPoint == null) {
            getConfig(list -> {
                getInfoCuit(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        // Uses the configured info-CUIT path with no token replaced. The request depends only on
        // the base URL, that path and the attached cookie.
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getInfoCUIT();
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Info Cuit response: " + response);
                try {
                    // An HTML page in place of JSON is taken as an ended session; the status code
                    // is not read. The check runs before parsing, so such a page reports
                    // SESSION_EXPIRE rather than a format error.
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    // The cache is written before onSuccess runs. The other methods re-enter
                    // themselves from this onSuccess and check infoCuit again, so they depend
                    // on it already being set; if the assignment came after the callback, they
                    // would request the info CUIT again.
                    infoCuit = InfoCuitConverter.fromJsonString(response);
                    onSuccess.devolver(infoCuit);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_info_cuit), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                // This is the only handler in the class that passes the VolleyError itself into
                // ErrorResponse, so callers of getInfoCuit can inspect it. The text is whatever
                // message Volley attached, which can be null.
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION, error);
                onError.devolver(errorResponse);

            }
        });
        addQueue(request);

    }

    /**
     * Fetches the DeudaExigible data for the cached CUIT, following the flow most methods below
     * share. It fills infoEndPoint and then infoCuit, each through a nested call that re-enters
     * with the same callbacks. It then replaces {cuit}, sends a GET with the cookie, and sorts the
     * body into one of four outcomes: session expiry, server error, format error or success.
     */
    public void getDeudaExigible(FunctionOneParameter<PortalCFDeudaExigibleResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        // A config failure is forwarded unchanged, so the caller sees the CONFIG error built in
        // getConfig, not a type of its own. On success the call re-enters once and proceeds,
        // because infoEndPoint is then set.
        if (infoEndPoint == null) {
            getConfig(list -> {
                getDeudaExigible(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            // This re-entry ends because getInfoCuit stores infoCuit before calling
            // onSuccess. The second pass finds it set and goes on to build the URL.
            getInfoCuit(cuit -> {
                getDeudaExigible(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getDeudaExigible();
        // String.replace swaps every literal "{cuit}" in the template. A template "deuda/{cuit}"
        // with CUIT 12345 becomes "deuda/12345". A template without the token is sent unchanged.
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.d(TAG, "urlDeudaExigible : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Response Deuda Exigible  : " + response);
                try {
                    // The HTML check comes first, so a login page after the session ends becomes
                    // SESSION_EXPIRE instead of a parse failure.
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFDeudaExigibleResponse result = DeudaExigibleConverter.fromJsonString(response);
                    // A parsed body that carries an errorID is a server-side failure even though
                    // the HTTP exchange succeeded. That ID is reused as the ErrorResponse id so it
                    // can be matched against the server's records, while the text comes from local
                    // resources.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_deuda_exigible), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_deuda_exigible), ErrorResponse.Tipo.DATA);
                    Log.d(TAG, "Deuda error : " + e.getMessage());
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                // Connection failures carry Volley's own message instead of a resource string. The
                // id is random, since no server id exists on this path.
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                Log.d(TAG, "Deuda onErrorResponse : " + errorResponse.getDescripcion());
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Same flow as getDeudaExigible, against the DeudaStrategy path. It gates on config and CUIT,
     * replaces {cuit}, treats an HTML body as an expired session, and treats a non-null errorID as
     * a server error that keeps that ID.
     */
    public void getDeudaStrategy(FunctionOneParameter<PortalCFDeudaStrategyResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getDeudaStrategy(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getDeudaStrategy(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getDeudaStrategy();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getDeudaStrategy Response " + response);
                try {
                    // Runs before the converter, so an HTML page never reaches
                    // DeudaStrategyConverter.
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFDeudaStrategyResponse result = DeudaStrategyConverter.fromJsonString(response);
                    // The server's errorID becomes the ErrorResponse id here, so the caller can
                    // tell server failures, with real ids, from local ones, with random UUIDs.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_deuda_strategy), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    // A parse failure gets a fresh random id and the DeudaStrategy format message,
                    // typed DATA.
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_deuda_strategy), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the IvaListo result for the cached CUIT. The listeners are written as lambdas on
     * ResponseListener and ResponseErrorListener, and they behave the same as the anonymous
     * classes used elsewhere.
     */
    public void getIvaListo(FunctionOneParameter<PortalCFIvaListoResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getIvaListo(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getIvaListo(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getIvaListo();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        // The statusCode lambda parameter is ignored; the outcome rests on the body alone. The
        // HTML test, errorID test and converter decide between session, server, data and success.
        StringRequest request = new StringRequest(Request.Method.GET, url, (statusCode, response) -> {
            Log.d(TAG, "getIvaListo Response " + response);
            try {
                if (response.contains("<!DOCTYPE html>")) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                    onError.devolver(errorResponse);
                    return;
                }
                PortalCFIvaListoResponse result = IvaListoConverter.fromJsonString(response);
                // A non-null errorID is a server failure, and its value is kept as the
                // ErrorResponse id.
                if (result.getErrorID() != null) {
                    ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_estado_iva), ErrorResponse.Tipo.SERVER);
                    onError.devolver(error);
                    return;
                }
                onSuccess.devolver(result);
            } catch (Exception e) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_formato_estado_iva), ErrorResponse.Tipo.DATA);
                onError.devolver(errorResponse);
            }
        }, (statusCode, error) -> {
            // Volley's message becomes the description, and the id is random.
            ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
            onError.devolver(errorResponse);
        });
        addQueue(request);

    }


    /**
     * Fetches the SaldoBilletera data for the cached CUIT, with the same gating, {cuit}
     * replacement, HTML test and errorID rule as getIvaListo.
     */
    public void getSaldoBilletera(FunctionOneParameter<PortalCFSaldoBilleteraResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getSaldoBilletera(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getSaldoBilletera(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getSaldoBilletera();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, (statusCode, response) -> {
            Log.d(TAG, "getSaldoBilletera Response " + response);
            try {
                if (response.contains("<!DOCTYPE html>")) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                    onError.devolver(errorResponse);
                    return;
                }
                PortalCFSaldoBilleteraResponse result = SaldoBilleteraConverter.fromJsonString(response);
                // A server errorID is carried over as the id, and the text is the SaldoBilletera
                // server message.
                if (result.getErrorID() != null) {
                    ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_saldo_billetera), ErrorResponse.Tipo.SERVER);
                    onError.devolver(error);
                    return;
                }
                onSuccess.devolver(result);
            } catch (Exception e) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_saldo_billetera), ErrorResponse.Tipo.DATA);
                onError.devolver(errorResponse);
            }
        }, (statusCode, error) -> {
            ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
            onError.devolver(errorResponse);
        });
        addQueue(request);
    }

    /**
     * Fetches portal information for the cached CUIT. Unlike the errorID checks in its siblings,
     * success here means the parsed object has a host name.
     */
    public void getPortalInformation(FunctionOneParameter<PortalCFPortalInformation> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getPortalInformation(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getPortalInformation(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getPortalInformation();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, (statusCode, response) -> {
            Log.d(TAG, "getPortalInfo response: " + response);
            try {
                if (response.contains("<!DOCTYPE html>")) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                    onError.devolver(errorResponse);
                    return;
                }
                PortalCFPortalInformation result = PortalInformationConverter.fromJsonString(response);
                // A null host name is the only server-failure signal. The id is random because no
                // server id is read from this response.
                if (result.getHostName() == null) {
                    ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_informacion_portal), ErrorResponse.Tipo.SERVER);
                    onError.devolver(error);
                    return;
                }
                onSuccess.devolver(result);
            } catch (Exception e) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_informacion_portal), ErrorResponse.Tipo.DATA);
                onError.devolver(errorResponse);
            }
        }, (statusCode, error) -> {
            ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
            onError.devolver(errorResponse);
        });
        addQueue(request);
    }

    /**
     * Fetches the Intimaciones data for the cached CUIT, with the shared gating, {cuit}
     * replacement, HTML test and errorID rule.
     */
    public void getIntimaciones(FunctionOneParameter<PortalCFIntimacionesResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getIntimaciones(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getIntimaciones(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getIntimaciones();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getIntimaciones Response " + response);
                try {
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFIntimacionesResponse result = IntimacionesConverter.fromJsonString(response);
                    // The errorID from the body is kept as the ErrorResponse id, paired with the
                    // Intimaciones server message.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_intimaciones), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_intimaciones), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the ServiciosClaveFiscal path for the cached CUIT and returns an array of
     * PortalCFServiciosClaveFiscalMobile parsed by ServiciosClaveFiscalConverter.
     */
    public void getServiciosClaveFiscal(FunctionOneParameter<PortalCFServiciosClaveFiscalMobile[]> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getServiciosClaveFiscal(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getServiciosClaveFiscal(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getServiciosClaveFiscal();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getServiciosClaveFiscal Response " + response);
                try {
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFServiciosClaveFiscalMobile[] result = ServiciosClaveFiscalConverter.fromJsonString(response);
                    // An empty array counts as a server failure, so onSuccess only ever receives
                    // at least one element. A null array would throw on .length and end in the
                    // DATA catch.
                    if (result.length == 0) {

                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_servicios_clave_fiscal), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_intimaciones), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Same converter, element type and empty-array rule as getServiciosClaveFiscal, but against
     * the MIS path and with its own server and format messages.
     */
    public void getMisServiciosClaveFiscal(FunctionOneParameter<PortalCFServiciosClaveFiscalMobile[]> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getMisServiciosClaveFiscal(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getMisServiciosClaveFiscal(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getMISServiciosClaveFiscal();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getMisServiciosClaveFiscal Response " + response);
                try {
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFServiciosClaveFiscalMobile[] result = ServiciosClaveFiscalConverter.fromJsonString(response);
                    // Zero services is reported as a SERVER error with a random id, never as an
                    // empty success.
                    if (result.length == 0) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_mis_servicios_clave_fiscal), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_mis_servicios_clave_fiscal), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Mobile variant of getMisServiciosClaveFiscal. It uses a different configured path and a
     * different converter, ServiciosClaveFiscalMobileConverter, but keeps the same element type,
     * HTML test and empty-array rule.
     */
    public void getMisServiciosClaveFiscalMobile(FunctionOneParameter<PortalCFServiciosClaveFiscalMobile[]> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getMisServiciosClaveFiscalMobile(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getMisServiciosClaveFiscalMobile(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getMisServiciosClaveFiscalMobile();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.d(TAG, "Url Service: " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getMisServiciosClaveFiscalMobile Response " + response);
                try {
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFServiciosClaveFiscalMobile[] result = ServiciosClaveFiscalMobileConverter.fromJsonString(response);
                    // As in the sibling methods, an empty array becomes a SERVER error, so callers
                    // can index the first element of any array they receive.
                    if (result.length == 0) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_mis_servicios_clave_fiscal), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_mis_servicios_clave_fiscal), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Looks up location data for the given dependencia number. The URL needs only {dependencia},
     * yet the method still waits for infoCuit like the others, so a failed CUIT fetch blocks this
     * call too.
     */
    public void getDependenciaLocation(int dependencia, FunctionOneParameter<PortalCFDependenciaLocationResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getDependenciaLocation(dependencia, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getDependenciaLocation(dependencia, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getDependenciaLocation();
        // String.valueOf gives the decimal form, so dependencia 17 turns a template ending in
        // "{dependencia}" into one ending in "17", and a negative number keeps its minus sign.
        url = url.replace("{dependencia}", String.valueOf(dependencia));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getDependenciaLocation Response " + response);
                try {
                    // Session expiry is detected before parsing, as in the CUIT-based calls.
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFDependenciaLocationResponse result = DependeciaLocationConverter.fromJsonString(response);
                    // The parsed errorID only signals failure here; it is not carried over, and
                    // the ErrorResponse gets a random id.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_dependencia_location), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_dependencia_location), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Sends a POST to the ChangePassword path for the cached CUIT and expects a token back. No
     * request body is set in this method.
     */
    public void getChangePassword(FunctionOneParameter<PortalCFChangePassword> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getChangePassword(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getChangePassword(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getChangePassword();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.POST, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Change Password response: " + response);
                try {
                    // No HTML test precedes parsing. A login page reaches the converter, and
                    // whatever that produces decides between the token check and the DATA catch.
                    PortalCFChangePassword result = ChangePasswordConverter.fromJsonString(response);
                    // A missing token is the only failure signal on a parsed body. It is reported
                    // as SERVER with a random id.
                    if (result.getToken() == null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_change_password), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_change_password), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the Domicilios data for the cached CUIT. Unlike getDeudaExigible, it skips the HTML
     * test and does not reuse the server errorID.
     */
    public void getDomicilios(FunctionOneParameter<PortalCFDomiciliosResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getDomicilios(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getDomicilios(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getDomicilios();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getDomicilios response: " + response);
                try {

                    PortalCFDomiciliosResponse result = DomiciliosConverter.fromJsonString(response);
                    // A non-null errorID marks failure, but the ErrorResponse gets a fresh UUID
                    // instead of that value.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_domicilios), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_domicilios), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the Persona record for the cached CUIT, with the same shape as getDomicilios: no
     * HTML test, and a random id on server errors.
     */
    public void getPersona(FunctionOneParameter<PortalCFPersonaResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getPersona(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getPersona(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getPersona();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getPersona response: " + response);
                try {

                    PortalCFPersonaResponse result = PersonaConverter.fromJsonString(response);
                    // The server's errorID only selects the failure branch; the id passed on is
                    // random.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_persona), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_persona), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * POSTs to the modify-redirect path with the cached CUIT and the given turnoId. The parsed
     * object is passed on when it carries a redirect URL.
     */
    public void getTurnosWebModifyRedirectURL(int turnoId, FunctionOneParameter<PortalCFTurnosWebModifyRedirectURL> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getTurnosWebModifyRedirectURL(turnoId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getTurnosWebModifyRedirectURL(turnoId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getTurnosWebModifyRedirectURL();
        // Both tokens are replaced in one chain. With CUIT 12345 and turnoId 9, a template
        // "{cuit}/turnos/{turnoId}" becomes "12345/turnos/9".
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()))
                .replace("{turnoId}", String.valueOf(turnoId));
        StringRequest request = new StringRequest(Request.Method.POST, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getTurnosWebModifyRedirectURL response: " + response);
                try {

                    PortalCFTurnosWebModifyRedirectURL result = TurnosWebModifyRedirectURLConverter.fromJsonString(response);
                    // A null redirect URL is treated as a server failure, so onSuccess only sees
                    // objects with a URL to open.
                    if (result.getRedirectURL() == null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_turnos_web_modify_redirect), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_turnos_web_modify_redirect), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the TurnosWeb data for the cached CUIT. It has no HTML test, and errorID failures
     * get a random id.
     */
    public void getTurnosWeb(FunctionOneParameter<PortalCFTurnosWebResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getTurnosWeb(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getTurnosWeb(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getTurnosWeb();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getTurnosWeb response: " + response);
                try {

                    PortalCFTurnosWebResponse result = TurnosWebConverter.fromJsonString(response);
                    // The errorID presence check picks the SERVER branch; the value itself is
                    // dropped.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_turnos_web), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_turnos_web), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }

            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the Contactos data for the cached CUIT with the same gating and {cuit} replacement.
     * An HTML body is left to the converter.
     */
    public void getContactos(FunctionOneParameter<PortalCFContactosResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getContactos(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getContactos(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getContactos();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Contactos response: " + response);
                try {

                    PortalCFContactosResponse result = ContactosConverter.fromJsonString(response);
                    // Server failure is signalled by errorID, but the ErrorResponse id is a new
                    // UUID.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_contactos), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_contactos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Applies the same config and CUIT gating and {cuit} replacement as its siblings, then sends a
     * GET with the cookie to the Actividades path.
     */
    public void getActividades(FunctionOneParameter<String> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getActividades(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getActividades(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getActividades();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {

                    onSuccess.devolver(mContext.getString(R.string.error_activity_not_found));
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_actividades), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                // Connection failures are reported with Volley's message and a random id, as in
                // the other calls.
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the Caracterizacion data for the cached CUIT. It has no HTML test, and a server
     * errorID causes failure but is replaced by a random id.
     */
    public void getCaracterizacion(FunctionOneParameter<PortalCFCaracterizacionResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getCaracterizacion(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getCaracterizacion(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCaracterizacion();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Caracterizacion response: " + response);
                try {
                    PortalCFCaracterizacionResponse result = CaracterizacionConverter.fromJsonString(response);
                    // A non-null errorID sends the caller the Caracterizacion server message under
                    // a fresh UUID.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_caracterizacion), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_caracterizacion), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Asks about the adhesion of the cached CUIT to the service serviceId. Any object the
     * converter returns goes to onSuccess, with no errorID, field or HTML test.
     */
    public void getConsultaAdhesionServicio(String serviceId, FunctionOneParameter<PortalCFConsultaAdhesionServicio> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getConsultaAdhesionServicio(serviceId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getConsultaAdhesionServicio(serviceId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getConsultaAdhesionServicio();
        // serviceId is inserted as given, without URL encoding. A null serviceId makes
        // String.replace throw NullPointerException outside any try, escaping this method or the
        // callback that re-entered it.
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()))
                .replace("{serviceId}", serviceId);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Consulta Adhesion response: " + response);
                try {
                    PortalCFConsultaAdhesionServicio adhesionServicio = ConsultaAdhesionConverter.fromJsonString(response);
                    onSuccess.devolver(adhesionServicio);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_adhesion), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Asks the server to adhere the cached CUIT to serviceId. It uses a GET and the same converter
     * and result type as getConsultaAdhesionServicio, and checks nothing beyond a successful
     * parse.
     */
    public void getRealizarAdhesionServicio(String serviceId, FunctionOneParameter<PortalCFConsultaAdhesionServicio> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getRealizarAdhesionServicio(serviceId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getRealizarAdhesionServicio(serviceId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getRealizarAdhesionServicio();
        // Token replacement matches getConsultaAdhesionServicio; only the configured path differs.
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()))
                .replace("{serviceId}", serviceId);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Realizar Adhesion response: " + response);
                try {
                    PortalCFConsultaAdhesionServicio adhesionServicio = ConsultaAdhesionConverter.fromJsonString(response);
                    onSuccess.devolver(adhesionServicio);
                } catch (Exception e) {
                    // A parse failure is typed DATA but carries the do-add-service message, so the
                    // caller sees it as the operation failing.
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_server_do_add_service), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Requests an access token for serviceId on behalf of the cached CUIT, with the usual gating
     * and the {cuit} and {serviceId} tokens.
     */
    public void getTokenAccesoAServicio(String serviceId, FunctionOneParameter<PortalCFTokenAccesoServicio> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getTokenAccesoAServicio(serviceId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getTokenAccesoAServicio(serviceId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getTokenAccesoAServicio();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()))
                .replace("{serviceId}", serviceId);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Response consulta CBU  : " + response);
                // This test sits before the try block. An HTML page ends the call as
                // SESSION_EXPIRE without reaching the converter.
                if (response.contains("<!DOCTYPE html>")) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                    onError.devolver(errorResponse);
                    return;
                }
                Log.d(TAG, "getTokenAccesoAServicio response: " + response);
                try {
                    // The parsed token object is passed on without any field being checked.
                    PortalCFTokenAccesoServicio tokenAccesoServicio = PortalCFTokenAccesoServicioConverter.fromJsonString(response);
                    onSuccess.devolver(tokenAccesoServicio);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_token_acceso), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the DatosBiometricos data for the cached CUIT. It has no HTML test, and, unlike the
     * nearby Domicilios-style calls, it keeps the server errorID.
     */
    public void getDatosBiometricos(FunctionOneParameter<PortalCFDatosBiometricosResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getDatosBiometricos(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getDatosBiometricos(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getDatosBiometricos();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Datos Biomentricos response: " + response);
                try {
                    PortalCFDatosBiometricosResponse result = DatosBiometricosConverter.fromJsonString(response);
                    // The body's errorID becomes the ErrorResponse id, so server-reported failures
                    // stay traceable.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_datos_biometricos), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_datos_biometricos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the Vencimientos data for the cached CUIT. It has no HTML test and keeps the server
     * errorID on failure.
     */
    public void getVencimiento(FunctionOneParameter<PortalCFVencimientosResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getVencimiento(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getVencimiento(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getVencimientos();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getVencimiento Response " + response);
                try {
                    PortalCFVencimientosResponse result = VencimientosConverter.fromJsonString(response);
                    // errorID present means a server failure; the value is reused as the id, and
                    // the text is the Vencimientos server message.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_vencimientos), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_vencimientos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Same converter, result type and messages as getVencimiento, but against the mobile path, so
     * callers can handle both results alike.
     */
    public void getVencimientoMobile(FunctionOneParameter<PortalCFVencimientosResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getVencimientoMobile(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getVencimientoMobile(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getVencimientosMobile();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.d(TAG, "Url Vencimiento Mobile : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {

                try {
                    Log.d(TAG, "vencimiento Mobile Response : " + response);
                    PortalCFVencimientosResponse result = VencimientosConverter.fromJsonString(response);
                    // The errorID rule and the resource strings are shared with getVencimiento, so
                    // an error from either path looks the same to the caller.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_vencimientos), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_vencimientos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the ResumenVentanilla data for the cached CUIT. It has no HTML test and no response
     * logging, and it keeps the server errorID.
     */
    public void getResumenVentanilla(FunctionOneParameter<PortalCFResumenVentanillaResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getResumenVentanilla(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getResumenVentanilla(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getResumenVentanilla();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {

                try {

                    PortalCFResumenVentanillaResponse result = ResumenVentanillaConverter.fromJsonString(response);
                    // A non-null errorID ends the call with that ID and the ResumenVentanilla
                    // server message.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_resumen_ventanilla), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_resumen_ventanilla), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the RiesgoSIPER data for the cached CUIT with the errorID-preserving rule and no
     * HTML test.
     */
    public void getRiesgoSIPER(FunctionOneParameter<PortalCFRiesgoSIPERResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getRiesgoSIPER(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getRiesgoSIPER(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getRiesgoSIPER();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Riesgo SIPER response: " + response);
                try {
                    PortalCFRiesgoSIPERResponse result = RiesgoSIPERConverter.fromJsonString(response);
                    // The server's errorID is passed on as the id, typed SERVER.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_riesgo_siper), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_riesgo_siper), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the EstadoCUIT data for the cached CUIT. It follows the errorID-preserving pattern
     * and has no HTML test.
     */
    public void getEstadoCUIT(FunctionOneParameter<PortalCFEstadoCUITResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getEstadoCUIT(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getEstadoCUIT(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getEstadoCUIT();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Estado Cuit Response : " + response);
                try {

                    PortalCFEstadoCUITResponse result = EstadoCUITConverter.fromJsonString(response);
                    // Failure is keyed on errorID, and the id reaches the caller unchanged.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_estado_cuit), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_estado_cuit), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the EstadoClaveFiscal data for the cached CUIT. The server errorID is kept on
     * failure, and there is no HTML test.
     */
    public void getEstadoClaveFiscal(FunctionOneParameter<PortalCFEstadoClaveFiscalResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getEstadoClaveFiscal(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getEstadoClaveFiscal(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getEstadoClaveFiscal();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Estado CLave Fiscal Response : " + response);
                try {
                    PortalCFEstadoClaveFiscalResponse result = EstadoClaveFiscalConverter.fromJsonString(response);
                    // A non-null errorID becomes the ErrorResponse id with the EstadoClaveFiscal
                    // server text.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_estado_clave_fiscal), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_estado_clave_fiscal), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the CuitTipoCuit data for the cached CUIT. The server errorID is kept on failure.
     */
    public void getCuitTipoCuit(FunctionOneParameter<PortalCFTipoCuitResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getCuitTipoCuit(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getCuitTipoCuit(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCuitTipoCuit();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "Tipo Cuit : " + response);
                try {

                    PortalCFTipoCuitResponse result = TipoCuitConverter.fromJsonString(response);
                    // The errorID is carried through as the id, as in the other errorID-preserving
                    // calls.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_tipo_cuit), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_tipo_cuit), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the Impuestos data for the cached CUIT. The method references onError::devolver
     * forward config and CUIT errors unchanged, the same as the lambdas in the sibling methods.
     */
    public void getImpuestos(FunctionOneParameter<PortalCFImpuestosResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getImpuestos(onSuccess, onError);
            }, onError::devolver);
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getImpuestos(onSuccess, onError);
            }, onError::devolver);
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getImpuestos();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                Log.d(TAG, "getImpuestos Response : " + response);
                try {

                    PortalCFImpuestosResponse result = ImpuestosConverter.fromJsonString(response);
                    // A non-null errorID becomes the id of a SERVER error with the Impuestos
                    // server message.
                    if (result.getErrorID() != null) {
                        ErrorResponse error = new ErrorResponse(result.getErrorID(), mContext.getString(R.string.error_server_impuestos), ErrorResponse.Tipo.SERVER);
                        onError.devolver(error);
                        return;
                    }
                    onSuccess.devolver(result);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches a LiquidacionDigital for the caller's cuitLiquidacion, while the signed-in CUIT from
     * the cache fills the {cuil} token.
     */
    public void getLiquidacion(String cuitLiquidacion, FunctionOneParameter<LiquidacionDigital> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getLiquidacion(cuitLiquidacion, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getLiquidacion(cuitLiquidacion, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getLiquidacionDigitalMobile();
        // {cuil} takes the cached CUIT and {cuit} takes cuitLiquidacion. With cached 111 and
        // argument 222, "x/{cuil}/{cuit}" becomes "x/111/222". The two tokens differ, so neither
        // replacement touches the other's token.
        url = url.replace("{cuil}", String.valueOf(infoCuit.getCuit()));
        url = url.replace("{cuit}", cuitLiquidacion);
        Log.d(TAG, "Url Liquidacion  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response Liquidacion  : " + response);
                    LiquidacionDigital result = LiquidacionDigitalConverter.fromJsonString(response);
                    // Success is decided by the transaction status code inside data, not by an
                    // errorID. Code 0 passes the object on; any other code becomes a BUSINNES
                    // error whose text is the server's description. A missing data or status
                    // object throws and ends in the DATA catch.
                    if (result.getData().getEstadoTransaccion().getCodigo() == 0) {
                        onSuccess.devolver(result);
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), result.getData().getEstadoTransaccion().getDescripcion(), ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "Url Liquidacion  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the empleadores list for the signed-in CUIT. Only {cuil} is replaced, and the cached
     * CUIT fills it.
     */
    public void getLiquidacionEmpleadores(FunctionOneParameter<EmpleadoresResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getLiquidacionEmpleadores(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getLiquidacionEmpleadores(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getLiquidacionDigitalEmpleadoresMobile();
        url = url.replace("{cuil}", String.valueOf(infoCuit.getCuit()));
        Log.d(TAG, "Url Liquidacion  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response Liquidacion  : " + response);
                    EmpleadoresResponse result = LiquidacionEmpleadoresConverter.fromJsonString(response);
                    // Uses the same status-code rule as getLiquidacion: 0 is success, and anything
                    // else carries the server description as a BUSINNES error.
                    if (result.getData().getEstadoTransaccion().getCodigo() == 0) {
                        onSuccess.devolver(result);
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), result.getData().getEstadoTransaccion().getDescripcion(), ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "Url Liquidacion  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Uses the same token rules as getLiquidacion against the PDF path: {cuil} comes from the
     * cache and {cuit} from cuitLiquidacion.
     */
    public void getLiquidacionPDF(String cuitLiquidacion, FunctionOneParameter<String> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getLiquidacionPDF(cuitLiquidacion, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getLiquidacionPDF(cuitLiquidacion, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getLiquidacionDigitalPdfMobile();
        url = url.replace("{cuil}", String.valueOf(infoCuit.getCuit()));
        url = url.replace("{cuit}", cuitLiquidacion);
        Log.d(TAG, "Url Liquidacion  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response Liquidacion  : " + response);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }


            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                // Transport errors are logged and reported as CONNECTION with Volley's message.
                Log.d(TAG, "Url Liquidacion  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Looks up one CBU for the cached CUIT, with three outcomes. A parsed answer goes to
     * onSuccess, a CBU-level error description goes to onErrorCBU, and everything else goes to
     * onError. onErrorCBU never receives session, connection or format errors.
     */
    public void getConsultaCBU(String cbu, FunctionOneParameter<ConsultaCBUResponse> onSuccess, FunctionOneParameter<CBUErrorResponse> onErrorCBU, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getConsultaCBU(cbu, onSuccess, onErrorCBU, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getConsultaCBU(cbu, onSuccess, onErrorCBU, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuConsultar();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        // cbu is inserted as given. A null cbu makes String.replace throw NullPointerException
        // before any request is made.
        url = url.replace("{cbu}", cbu);
        Log.d(TAG, "Url getConsultaCBU  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response consulta CBU  : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFConsultaCBUResponse consultaCBUResponse = ConsultaCBUConverter.fromJsonString(response);
                    // A body counts as a CBU answer only when its data holds a respuesta. If the
                    // converter returns a non-null object whose data is null,
                    // getData().getRespuesta() throws and the catch reports DATA.
                    if (consultaCBUResponse != null && consultaCBUResponse.getData().getRespuesta() != null) {
                        onSuccess.devolver(consultaCBUResponse.getData());
                    } else {
                        // Otherwise the same text is parsed again as the generic CBU error shape,
                        // and a description found there goes to onErrorCBU.
                        PortalCFCBUErrorResponse errorResponse = ResponseConverter.fromJsonString(response);
                        if (errorResponse != null && errorResponse.getData().getDescripcion() != null) {
                            onErrorCBU.devolver(errorResponse.getData());
                        } else {
                            // When neither shape matches, the result is a BUSINNES error with an
                            // empty description and a random id.
                            ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "", ErrorResponse.Tipo.BUSINNES);
                            onError.devolver(error);
                        }
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "consulta CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the bank name for a CBU. Unlike getConsultaCBU, it has no separate CBU error
     * callback; a server description is folded into a BUSINNES ErrorResponse.
     */
    public void getNombreBanco(String cbu, FunctionOneParameter<ConsultaBancoResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getNombreBanco(cbu, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getNombreBanco(cbu, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuNombreBanco();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        url = url.replace("{cbu}", cbu);
        Log.d(TAG, "Url getNombreBanco  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response consulta Banco  : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFConsultaBancoResponse consultaBancoResponse = ConsultaBancoConverter.fromJsonString(response);
                    // Any non-null data counts as success, and no field inside it is checked.
                    if (consultaBancoResponse != null && consultaBancoResponse.getData() != null) {
                        onSuccess.devolver(consultaBancoResponse.getData());
                    } else {
                        PortalCFCBUErrorResponse cbuErrorResponse = ResponseConverter.fromJsonString(response);
                        // Starts empty, so the error is still delivered when the fallback parse
                        // finds no description.
                        String message = "";
                        if (cbuErrorResponse != null && cbuErrorResponse.getData().getDescripcion() != null) {
                            message = cbuErrorResponse.getData().getDescripcion();
                        }
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), message, ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "Nombre Banco CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Lists the CBUs registered for the cached CUIT and passes the data object from the listing
     * wrapper to onSuccess.
     */
    public void getListadoCBUSPropias(FunctionOneParameter<ListadoCBUResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getListadoCBUSPropias(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getListadoCBUSPropias(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuListar();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.i(TAG, "Url getListadoCBU  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response consulta CBU  : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFListadoCBUResponse listadoCBUResponse = ListadoCBUConverter.fromJsonString(response);
                    // Non-null data is success, whatever it contains. A null wrapper or null data
                    // gives a BUSINNES error whose text is a literal in code rather than a
                    // resource.
                    if (listadoCBUResponse != null && listadoCBUResponse.getData() != null) {
                        onSuccess.devolver(listadoCBUResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo obtener el listado de cbus", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }

                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "consulta CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Fetches the catalogue of CBU types. Its path has no token replaced, yet the call still waits
     * for infoCuit like the others.
     */
    public void getListadoTiposCBU(FunctionOneParameter<ListadoTiposCBUResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getListadoTiposCBU(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getListadoTiposCBU(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuTipos();
        Log.i(TAG, "Url getListadoTiposCBU  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response listado tipos CBU  : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFListadoTiposCBUResponse listadoCBUResponse = ListadoTiposCBUConverter.fromJsonString(response);
                    // The payload sits under getListadoTiposCBUResponse rather than getData, and
                    // null there is a BUSINNES error.
                    if (listadoCBUResponse != null && listadoCBUResponse.getListadoTiposCBUResponse() != null) {
                        onSuccess.devolver(listadoCBUResponse.getListadoTiposCBUResponse());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudieron obtener los tipos de cbus", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.i(TAG, "Listado tipos CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Same converter and result type as getListadoCBUSPropias, against the historical path, so
     * callers of both receive a ListadoCBUResponse.
     */
    public void getListadoHistoricoCBU(FunctionOneParameter<ListadoCBUResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getListadoHistoricoCBU(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getListadoHistoricoCBU(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuHistorico();
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.d(TAG, "Url getListadoHistoricoCBU  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response listado historico   : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFListadoCBUResponse listadoCBUResponse = ListadoCBUConverter.fromJsonString(response);
                    // Success and failure rules match the own-CBU listing: non-null data passes,
                    // and anything else is BUSINNES.
                    if (listadoCBUResponse != null && listadoCBUResponse.getData() != null) {
                        onSuccess.devolver(listadoCBUResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo obtener el listado de cbus", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "consulta CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * POSTs a JSON body to the modify path holding the cached CUIT, the CBU, its type codes and
     * the client ip. The parsed data goes to onSuccess; although its type is named
     * CBUErrorResponse, it is the success value here.
     */
    public void modificacionCBU(String cbu, List<Integer> tipoCbus, String ip, FunctionOneParameter<CBUErrorResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                modificacionCBU(cbu, tipoCbus, ip, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                modificacionCBU(cbu, tipoCbus, ip, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        // Type codes are copied in list order, so [1, 3] becomes the JSON array [1,3] and an empty
        // list sends an empty array. Each Integer is unboxed, so a null entry throws
        // NullPointerException here, outside any try.
        JSONArray array = new JSONArray();
        for (Integer tipoCbu : tipoCbus) {
            array.put((int) tipoCbu);
        }
        JSONObject payload = new JSONObject();
        try {
            // cuit is sent as a string through String.valueOf, while the type codes stay JSON
            // numbers.
            payload.put("cuit", String.valueOf(infoCuit.getCuit()));
            payload.put("cbu", cbu);
            payload.put("tiposCbu", array);
            payload.put("ip", ip);
        } catch (JSONException e) {
            Log.d(TAG, "modificaCBU payload exception :" + e.getMessage());
            ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo efectuar la operacion", ErrorResponse.Tipo.DATA);
            onError.devolver(error);
        }
        // The modify path is used as configured, with nothing replaced; the CUIT travels in the
        // body instead of the URL.
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuModificar();
        Log.d(TAG, "url : " + url);
        Log.d(TAG, "Parametros : " + payload);
        // Goes through the JSON wrapper, so the response arrives as a JSONObject and is converted
        // with fromJsonObject rather than fromJsonString. There is no HTML test on this path.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, payload, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(int statusCode, JSONObject response) {
                try {
                    PortalCFCBUErrorResponse cbuErrorResponse = ResponseConverter.fromJsonObject(response);
                    Log.d(TAG, "Response  " + response);

                    // Any non-null data is success. The server's own verdict inside it is left for
                    // the caller to read.
                    if (cbuErrorResponse != null && cbuErrorResponse.getData() != null) {
                        onSuccess.devolver(cbuErrorResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo efectuar la operacion", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Error  " + e.getMessage());
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {

                Log.d(TAG, "Modificacion CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        // Added to the queue directly, with the same effect as addQueue(JsonObjectRequest). This
        // class sets no Cookie header on this path.
        mRequestQueue.add(request.getVolleyRequest());
    }

    /**
     * Registers a CBU, with the same payload fields, parsing and success rule as modificacionCBU,
     * against the alta path.
     */
    public void altaCBU(String cbu, List<Integer> tipoCbus, String ip, FunctionOneParameter<CBUErrorResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                altaCBU(cbu, tipoCbus, ip, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                altaCBU(cbu, tipoCbus, ip, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        // Builds the tiposCbu array in list order. A null entry throws on unboxing before any
        // request is created.
        JSONArray array = new JSONArray();
        for (Integer tipoCbu : tipoCbus) {
            array.put((int) tipoCbu);
        }
        JSONObject payload = new JSONObject();
        try {
            payload.put("cuit", String.valueOf(infoCuit.getCuit()));
            payload.put("cbu", cbu);
            payload.put("tiposCbu", array);
            payload.put("ip", ip);
        } catch (JSONException e) {
            Log.d(TAG, "altaCBU payload exception :" + e.getMessage());
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuAlta();
        Log.d(TAG, "url : " + url);
        Log.d(TAG, "Parametros : " + payload);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, payload, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(int statusCode, JSONObject response) {
                try {
                    PortalCFCBUErrorResponse cbuErrorResponse = ResponseConverter.fromJsonObject(response);
                    Log.d(TAG, "Response  " + response);
                    // Non-null data is handed to onSuccess; a null wrapper or null data becomes a
                    // BUSINNES error with a literal message.
                    if (cbuErrorResponse != null && cbuErrorResponse.getData() != null) {
                        onSuccess.devolver(cbuErrorResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo efectuar la operacion", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error  " + e.getMessage());
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "Modificacion CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        mRequestQueue.add(request.getVolleyRequest());
    }

    /**
     * Removes a CBU, with the same payload, parsing and success rule as altaCBU, against the baja
     * path.
     */
    public void bajaCBU(String cbu, List<Integer> tipoCbus, String ip, FunctionOneParameter<CBUErrorResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                bajaCBU(cbu, tipoCbus, ip, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                bajaCBU(cbu, tipoCbus, ip, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        JSONArray array = new JSONArray();
        for (Integer tipoCbu : tipoCbus) {
            array.put((int) tipoCbu);
        }
        JSONObject payload = new JSONObject();
        try {
            // Payload fields match altaCBU and modificacionCBU: cuit as a string, cbu, tiposCbu as
            // a number array, and ip.
            payload.put("cuit", String.valueOf(infoCuit.getCuit()));
            payload.put("cbu", cbu);
            payload.put("tiposCbu", array);
            payload.put("ip", ip);
        } catch (JSONException e) {
            Log.d(TAG, "BajaCBU pauload exception :" + e.getMessage());
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getCbuBaja();
        Log.d(TAG, "url : " + url);
        Log.d(TAG, "Parametros : " + payload);
        Log.d(TAG, "BajaCBU url :" + url);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, payload, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(int statusCode, JSONObject response) {
                try {
                    PortalCFCBUErrorResponse cbuErrorResponse = ResponseConverter.fromJsonObject(response);
                    Log.d(TAG, "Response  " + response);
                    // Success is decided only by the presence of data, as in the other CBU write
                    // calls.
                    if (cbuErrorResponse != null && cbuErrorResponse.getData() != null) {
                        onSuccess.devolver(cbuErrorResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo efectuar la operacion", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    Log.d(TAG, "Error  " + e.getMessage());
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.d(TAG, "Baja CBU  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        // Uses the JsonObjectRequest overload of addQueue, which has the same effect as the direct
        // queue add in altaCBU.
        addQueue(request);
    }

    /**
     * Asks whether the cached CUIT has DDJJ. The path is fixed in code as "dj/tiene/{cuit}" rather
     * than read from config, yet the method still waits for infoEndPoint, so a failed config fetch
     * blocks it too.
     */
    public void getTieneDDJJ(FunctionOneParameter<TieneDDJJResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getTieneDDJJ(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getTieneDDJJ(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + "dj/tiene/{cuit}";
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.i(TAG, "Url getTieneDDJJ  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response get Tiene DDJJ  : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFTieneDDJJResponse ddjjResponse = TieneDDJJConverter.fromJsonString(response);
                    // Only a null wrapper counts as failure. Its data is passed on without a null
                    // check.
                    if (ddjjResponse != null) {
                        onSuccess.devolver(ddjjResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo obtener el listado de cbus", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.i(TAG, "get Tiene DDJJ  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Lists the DDJJ items for the cached CUIT from the fixed path "dj/listado/{cuit}", after the
     * same config and CUIT gating.
     */
    public void getListadoDDJJ(FunctionOneParameter<ListadoImpuestosDDJJResponse> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getListadoDDJJ(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getListadoDDJJ(onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + "dj/listado/{cuit}";
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        Log.i(TAG, "Url getListadoDDJJ  : " + url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new ResponseListener<String>() {
            @Override
            public void onResponse(int statusCode, String response) {
                try {
                    Log.d(TAG, "Response get Listado DDJJ  : " + response);
                    if (response.contains("<!DOCTYPE html>")) {
                        ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_session_expirada), ErrorResponse.Tipo.SESSION_EXPIRE);
                        onError.devolver(errorResponse);
                        return;
                    }
                    PortalCFListadoDDJJResponse ddjjResponse = ListadoImpuestosDDJJConverter.fromJsonString(response);
                    // A non-null wrapper is success, and its data is forwarded as it is.
                    if (ddjjResponse != null) {
                        onSuccess.devolver(ddjjResponse.getData());
                    } else {
                        ErrorResponse error = new ErrorResponse(UUID.randomUUID().toString(), "No se pudo obtener el listado de cbus", ErrorResponse.Tipo.BUSINNES);
                        onError.devolver(error);
                    }
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.i(TAG, "get Tiene DDJJ  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        addQueue(request);
    }

    /**
     * Downloads a DDJJ PDF for the cached CUIT and ticketId as raw bytes through ByteArrayRequest.
     * No HTML test is made on the bytes.
     */
    public void getDDJJPDF(long ticketId, FunctionOneParameter<byte[]> onSuccess, FunctionOneParameter<ErrorResponse> onError) {
        if (infoEndPoint == null) {
            getConfig(list -> {
                getDDJJPDF(ticketId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        if (infoCuit == null) {
            getInfoCuit(cuit -> {
                getDDJJPDF(ticketId, onSuccess, onError);
            }, response -> {
                onError.devolver(response);
            });
            return;
        }
        String url = mUrlBase + infoEndPoint.getAPI().getEndpoints().getDjPdf();
        // The logged URL is the template, before its tokens are replaced.
        Log.i(TAG, "Url getPDFDDJJ  : " + url);
        url = url.replace("{cuit}", String.valueOf(infoCuit.getCuit()));
        // ticketId goes in as a decimal string. With CUIT 12345 and ticket 42, a template holding
        // "{cuit}/{idTicket}" becomes "12345/42".
        url = url.replace("{idTicket}", String.valueOf(ticketId));
        ByteArrayRequest request = new ByteArrayRequest(Request.Method.GET, url, new ResponseListener<byte[]>() {
            @Override
            public void onResponse(int statusCode, byte[] response) {
                try {
                    // The decoded string feeds only the log line. onSuccess receives the response
                    // bytes untouched. new String(byte[]) decodes with the platform default
                    // charset.
                    String pdf = new String(response);
                    Log.i(TAG, "get PDFe DDJJ  : " + pdf);
                    onSuccess.devolver(response);
                } catch (Exception e) {
                    ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), mContext.getString(R.string.error_format_impuestos), ErrorResponse.Tipo.DATA);
                    onError.devolver(errorResponse);
                }
            }
        }, new ResponseErrorListener() {
            @Override
            public void onErrorResponse(int statusCode, VolleyError error) {
                Log.i(TAG, "get PDFe DDJJ  : " + error.getMessage());
                ErrorResponse errorResponse = new ErrorResponse(UUID.randomUUID().toString(), error.getMessage(), ErrorResponse.Tipo.CONNECTION);
                onError.devolver(errorResponse);
            }
        });
        // Goes through addQueue(ByteArrayRequest), which adds no headers.
        addQueue(request);
    }


    /**
     * Builds the HTTP stack Volley uses. Ten X.509 certificates, four from raw resources and six
     * from assets, are parsed and stored in an AndroidKeyStore instance. Trust managers are then
     * made from that store, and a TLS SSLContext yields the socket factory. Any failure is logged
     * and the method returns null; the streams are closed either way.
     */
    private HurlStack getHurlStack() {
        // Declared outside the try so the finally block can close whichever streams opened before
        // a failure. Streams never opened stay null, and closeQuietly skips them.
        InputStream caInput = null, caInput2 = null, caInput3 = null, caInput4 = null, caInput5 = null, caInput6 = null, caInput7 = null, caInput8 = null, caInput9 = null, caInput10 = null;
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // One factory parses every stream, and each generateCertificate call reads a single
            // certificate from its stream.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            caInput = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.portalcfhomo));
            Certificate ca = cf.generateCertificate(caInput);
            caInput2 = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.afip_root_ca_pem));
            Certificate ca2 = cf.generateCertificate(caInput2);
            caInput3 = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.afip_root_ca2));
            Certificate ca3 = cf.generateCertificate(caInput3);
            caInput4 = new BufferedInputStream(mContext.getResources().openRawResource(R.raw.authhomo));
            Certificate ca4 = cf.generateCertificate(caInput4);
            caInput5 = new BufferedInputStream(mContext.getAssets().open("portalcfhomo.telvizo.gob.ar"));
            Certificate ca5 = cf.generateCertificate(caInput5);
            caInput6 = new BufferedInputStream(mContext.getAssets().open("portalcfhomo.afip.gob.ar.crt"));
            Certificate ca6 = cf.generateCertificate(caInput6);
            caInput7 = new BufferedInputStream(mContext.getAssets().open("portalcfhomo.afip.gob.ar2.crt"));
            Certificate ca7 = cf.generateCertificate(caInput7);
            caInput8 = new BufferedInputStream(mContext.getAssets().open("internetqa.telvizo.gob.ar"));
            Certificate ca8 = cf.generateCertificate(caInput8);
            caInput9 = new BufferedInputStream(mContext.getAssets().open("internetqa.afip.gob.ar.crt"));
            Certificate ca9 = cf.generateCertificate(caInput9);
            caInput10 = new BufferedInputStream(mContext.getAssets().open("intranetqa.afip.gob.ar.crt"));
            Certificate ca10 = cf.generateCertificate(caInput10);
            // load(null, null) initialises the store as empty. A KeyStore rejects
            // setCertificateEntry until it has been loaded, so this call must precede the entries.
            keyStore.load(null, null);
            // Each alias is distinct, so no certificate overwrites another; reusing an alias would
            // replace the earlier entry.
            keyStore.setCertificateEntry("ca", ca);
            keyStore.setCertificateEntry("ca2", ca2);
            keyStore.setCertificateEntry("ca3", ca3);
            keyStore.setCertificateEntry("ca4", ca4);
            keyStore.setCertificateEntry("ca5", ca5);
            keyStore.setCertificateEntry("ca6", ca6);
            keyStore.setCertificateEntry("ca7", ca7);
            keyStore.setCertificateEntry("ca8", ca8);
            keyStore.setCertificateEntry("ca9", ca9);
            keyStore.setCertificateEntry("ca10", ca10);
            // The trust managers are built once every certificate is stored.
            TrustManager[] trustManagers = CompositeX509TrustManager.getTrustManagers(keyStore);
            // init receives no key managers and a null SecureRandom, so no client certificate is
            // offered and the provider's default randomness is used.
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            // The null first argument means Volley sends each URL without rewriting it.
            HurlStack hurlStack = new HurlStack(null, sslSocketFactory);
            return hurlStack;

        } catch (Exception e) {
            Log.d("AfipPortalCF", "Exception:" + e.toString());
        } finally {
            closeQuietly(caInput, caInput2, caInput3, caInput4, caInput5, caInput6, caInput7, caInput8, caInput9, caInput10);
        }
        return null;
    }

    /**
     * Closes each non-null stream and swallows IOException stream by stream, so one failing close
     * does not stop the rest.
     */
    private static void closeQuietly(InputStream... streams) {
        for (InputStream stream : streams) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void addQueue2(StringRequest stringRequest) {
        HashMap<String, String> headers = new HashMap<>();
        stringRequest.addHeaders(headers);
        mRequestQueue.add(stringRequest.getVolleyRequest());
    }

    /**
     * Attaches the session cookie, the only header this class adds, and enqueues the underlying
     * Volley request. Every StringRequest in the class goes through here.
     */
    private void addQueue(StringRequest stringRequest) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Cookie", mCookie);
        stringRequest.addHeaders(headers);
        try {
            // getBody is called only to log it. Volley declares AuthFailureError on that method;
            // it is logged and otherwise ignored, so the request is still queued.
            Log.d(TAG, "Body : " + stringRequest.getVolleyRequest().getBody());
        } catch (AuthFailureError authFailureError) {
            Log.d(TAG, "Error getting body ");
        }

        mRequestQueue.add(stringRequest.getVolleyRequest());
    }

    /**
     * Enqueues the wrapped Volley request without adding any header, unlike the StringRequest
     * overload.
     */
    private void addQueue(JsonObjectRequest jsonObjectRequest) {
        mRequestQueue.add(jsonObjectRequest.getVolleyRequest());
    }

    /**
     * Same as the JSON overload: the byte-array request is queued with no header set by this
     * class.
     */
    private void addQueue(ByteArrayRequest byteArrayRequest) {
        mRequestQueue.add(byteArrayRequest.getVolleyRequest());
    }
}
