/*
 * Holds the five string settings of one environment, filled either through setters or from a
 * JSONObject, and writes them back out as a JSON object string with getString. The same key
 * constants drive both the reading and the writing.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonUtil;

import org.json.JSONObject;

/**
 * {@code Entorno} es la clase modelada que contiene todos los datos de un entorno para tener una
 * ejecución apropiada de la aplicación.
 */
public class Entorno {
    /**
     * Public and not final, so reassigning a key changes both the constructor's lookups and
     * getString's output.
     */
    public static String ID_KEY = "id";
    public static String AUTH_URL_KEY = "auth_url";
    public static String SERVICE_ID_KEY = "serviceid";
    public static String SYSTEM_HOST_KEY = "system_host_cf";
    public static String WS_URL_KEY = "ws_url";
    /**
     * These stay null after the no-arg constructor until their setters are called.
     */
    private String id;
    private String authURL;
    private String serviceid;
    private String systemHost;
    private String wsURL;

    // region Constructors
    public Entorno() {
    }

    /**
     * Every field is read through JsonUtil.optString rather than a throwing getter, so this
     * constructor declares no JSONException.
     */
    public Entorno(JSONObject json) {
        id = JsonUtil.optString(json, ID_KEY);
        authURL = JsonUtil.optString(json, AUTH_URL_KEY);
        serviceid = JsonUtil.optString(json, SERVICE_ID_KEY);
        systemHost = JsonUtil.optString(json, SYSTEM_HOST_KEY);
        wsURL = JsonUtil.optString(json, WS_URL_KEY);
    }
    // endregion

    // region Public Methods
    public String getString() {
        JsonStringBuilder stringBuilder = new JsonStringBuilder();
        stringBuilder.openKey();
        // Pairs are written in the fixed order id, auth_url, serviceid, system_host_cf, ws_url,
        // with the flag false for every pair but ws_url.
        stringBuilder.addKeyValue(ID_KEY, this.getId(), false);
        stringBuilder.addKeyValue(AUTH_URL_KEY, this.getAuthURL(), false);
        stringBuilder.addKeyValue(SERVICE_ID_KEY, this.getServiceid(), false);
        stringBuilder.addKeyValue(SYSTEM_HOST_KEY, this.getSystemHost(), false);
        stringBuilder.addKeyValue(WS_URL_KEY, this.getWsURL(), true);

        // Each call uses a new builder, so repeated calls give independent strings that reflect
        // the current field values.
        return stringBuilder.build();
    }
    // endregion

    // region Public Properties
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAuthURL() {
        return authURL;
    }

    public void setAuthURL(String authURL) {
        this.authURL = authURL;
    }

    public String getServiceid() {
        return serviceid;
    }

    public void setServiceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public String getSystemHost() {
        return systemHost;
    }

    public void setSystemHost(String systemHost) {
        this.systemHost = systemHost;
    }

    public String getWsURL() {
        return wsURL;
    }

    public void setWsURL(String wsURL) {
        this.wsURL = wsURL;
    }
    // endregion
}
