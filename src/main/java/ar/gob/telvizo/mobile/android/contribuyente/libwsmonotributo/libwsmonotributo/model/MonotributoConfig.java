/*
 * Keeps the addresses of the Monotributo services and web pages in one process-wide object, backed
 * by a private SharedPreferences file. A JSON array from the server is written through
 * saveServicesConfiguration, which maps each service name to a fixed preference key. The getters
 * then read those keys, each with its own fallback: an empty string, a resource string or a
 * built-in address. getStorage opens the preferences on the first call that passes a Context and
 * caches them, so every later call shares that one handle. The chat getter also signs its query
 * with an HMAC.
 */
package ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model;

import android.content.Context;
import android.content.SharedPreferences;

import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.R;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.helpers.EMailUtils;
import ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.monotributo.ContribuyenteMonotributista;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration class for Monotributo
 */
public class MonotributoConfig {
    /**
     * Preference file name and, below it, the keys under which each address is stored; these keys
     * tie saveServicesConfiguration to the getters.
     */
    private static final String MONOTRIBUTO_CONFIG_PREFS = "MONOTRIBUTO_CONFIG_PREFS";
    private static final String PERFIL_ENDPOINT = "PERFIL_ENDPOINT";
    private static final String DEUDA_ENDPOINT = "DEUDA_ENDPOINT";
    private static final String CREDENCIAL_PAGO_ENDPOINT = "CREDENCIAL_PAGO_ENDPOINT";
    private static final String CONFIG_ENDPOINT = "CONFIG_ENDPOINT";
    private static final String ADHESION_ENDPOINT = "ADHESION_ENDPOINT";
    private static final String RECATEGORIZACION_ENDPOINT = "RECATEGORIZACION_ENDPOINT";
    private static final String DEUDA_WEBAPP_URL = "DEUDA_WEBAPP_URL";
    private static final String PAGO_MENSUAL_WEBAPP_URL = "PAGO_MENSUAL_WEBAPP_URL";
    private static final String VENTANILLA_URL = "VENTANILLA_URL";
    private static final String CHAT_URL = "CHAT_URL";
    private static final String TYC_CHAT_URL = "TYC_CHAT_URL";
    private static final String PORTAL_MONOTRIButO_WEBAPP_URL = "PORTAL_MONOTRIButO_WEBAPP_URL";
    private static final String MI_CATEGORIA_WEBAPP_URL = "MI_CATEGORIA_WEBAPP_URL";

    /**
     * Fallback addresses that getters return when the matching preference is missing or empty.
     */
    private static final String VENTANILLA_DEFAULT_URL = "https://servicios1.afip.gov.ar/tramites_con_clave_fiscal/monotributo/servicio/goVentanilla.asp";
    private static final String CHAT_DEFAULT_URL = "https://scs.telvizo.gob.ar/chat";
    private static final String CHAT_DEFAULT_AUTH_URL = "https://scs.telvizo.gob.ar/chat_auth";
    private static final String CHAT_STATUS_URL = "https://scs.telvizo.gob.ar/status";
    private static final String TYC_CHAT_DEFAULT_URL = "https://monotributo.telvizo.gob.ar/app/terminos_y_condiciones.html";

    /**
     * Singleton created lazily; getInstance is synchronized, so concurrent first calls still build
     * only one instance.
     */
    private static MonotributoConfig mConfig;

    /**
     * Cached preferences handle, null until getStorage first receives a non-null Context.
     */
    private SharedPreferences mPrefs;

    private MonotributoConfig() {
    }

    /**
     * Get an instance of MonotributoConfig
     */
    public static synchronized MonotributoConfig getInstance() {
        if (mConfig == null) {
            mConfig = new MonotributoConfig();
        }
        return mConfig;
    }

    /**
     * Opens the handle with the first non-null Context and caches it. With a null Context before
     * that it returns null, so every getter that reads preferences, except getConfigEndpoint,
     * throws a NullPointerException. Once the handle is cached, any Context, even null, is
     * accepted and ignored.
     */
    private synchronized SharedPreferences getStorage(Context context) {
        if (mPrefs == null && context != null) {
            mPrefs = context.getSharedPreferences(MONOTRIBUTO_CONFIG_PREFS, Context.MODE_PRIVATE);
        }
        return mPrefs;
    }

    /**
     * This method store into shared preferences, the configuration to be used in service's connectivity and webapps
     * Each item is an object with "service" and "url" fields.
     */
    public void saveServicesConfiguration(Context context, JSONArray config) {
        // A null array leaves every stored value as it was.
        if (config == null) {
            return;
        }
        // All entries go through one editor and are committed together by the apply at the end, so
        // when a service appears twice the later entry's URL wins.
        SharedPreferences.Editor editor = getStorage(context).edit();
        for (int index = 0; index < config.length(); index++) {
            Object object = null;
            // An element that can't be read leaves object null, so it fails the instanceof test
            // and is skipped.
            try {
                object = config.get(index);
            } catch (JSONException ignore) {
            }
            if (object instanceof JSONObject) {
                JSONObject service = (JSONObject) object;
                // Both fields fall back to null when absent. An entry without url is ignored,
                // while one with a url but no service reaches the final else.
                String key = service.optString("service", null);
                String url = service.optString("url", null);
                if (url != null) {
                    // Stored URLs are trimmed: a url of " x " under service "deuda" is saved as
                    // "x" under DEUDA_ENDPOINT.
                    url = url.trim();
                    if ("perfil".equals(key)) {
                        editor.putString(PERFIL_ENDPOINT, url);
                    } else if ("deuda".equals(key)) {
                        editor.putString(DEUDA_ENDPOINT, url);
                    } else if ("credencial".equals(key)) {
                        editor.putString(CREDENCIAL_PAGO_ENDPOINT, url);
                    } else if ("config".equals(key)) {
                        editor.putString(CONFIG_ENDPOINT, url);
                    } else if ("adhesion".equals(key)) {
                        editor.putString(ADHESION_ENDPOINT, url);
                    } else if ("recategorizacion".equals(key)) {
                        editor.putString(RECATEGORIZACION_ENDPOINT, url);
                    } else if ("view_deuda".equals(key)) {
                        editor.putString(DEUDA_WEBAPP_URL, url);
                    } else if ("view_pago_mensual".equals(key)) {
                        editor.putString(PAGO_MENSUAL_WEBAPP_URL, url);
                    } else if ("trust_ventanilla".equals(key)) {
                        editor.putString(VENTANILLA_URL, url);
                    } else if ("trust_chat".equals(key)) {
                        editor.putString(CHAT_URL, url);
                    } else if ("tyc_chat".equals(key)) {
                        editor.putString(TYC_CHAT_URL, url);
                    } else if ("portal_monotributo".equals(key)) {
                        editor.putString(PORTAL_MONOTRIButO_WEBAPP_URL, url);
                    } else if ("mi_categoria".equals(key)) {
                        editor.putString(MI_CATEGORIA_WEBAPP_URL, url);
                    } else {
                        // Unrecognized service names become their own preference key, e.g. service
                        // "extra" is saved under key "extra".
                        editor.putString(key, url);
                    }
                }
            }
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // getters called right after this see the new values.
        editor.apply();
    }

    /**
     * Get the URL for perfil service
     *
     * @return the endpoint for connection
     */
    public String getPerfilEndpoint(Context context) {
        // Returns an empty string until a "perfil" entry has been saved.
        return getStorage(context).getString(PERFIL_ENDPOINT, "");
    }

    /**
     * Static helper that appends the perfil path to a base, e.g. "base" gives
     * "base/mobile/perfil.aspx"; it adds or removes no slash.
     */
    public static String getPerfilEndpoint(String url) {
        return url + "/mobile/perfil.aspx";
    }

    /**
     * Obtain the URL for deuda service
     *
     * @return the endpoint for connection
     */
    public String getDeudaEndpoint(Context context) {
        return getStorage(context).getString(DEUDA_ENDPOINT, "");
    }

    /**
     * Get the URL to obtain site inscription certificate.
     *
     * @param context Application Context
     * @param cuit    Cuit owner of certificate.
     * @return String URL.
     */
    public static String getConstanciaDeInscripcionServiceURL(Context context, String cuit) {
        // The resource string serves as a format pattern, with cuit as its only argument.
        return context.getString(R.string.ws_constancia_prod_service, cuit);
    }

    /**
     * Get the URL for obtain Credencial de Pago service
     *
     * @return the endpoint for connection
     */
    public String getCredencialDePagoEndpoint(Context context) {
        return getStorage(context).getString(CREDENCIAL_PAGO_ENDPOINT, "");
    }

    /**
     * Get the URL for obtain Configuration service
     *
     * @return the endpoint for connection
     */
    public String getConfigEndpoint(Context context) {
        // Unlike the other getters, this one works without a Context. The default comes from
        // resources when a Context exists and from the built-in address otherwise, and it is
        // returned directly if no preferences are open yet.
        String defaultEndPoint;
        if (context != null) {
            defaultEndPoint = context.getString(R.string.monotributo_config_service);
        } else {
            defaultEndPoint = "https://monotributo.telvizo.gob.ar/app/mobile/config.aspx";
        }
        if (getStorage(context) == null) {
            return defaultEndPoint;
        }
        return getStorage(context).getString(CONFIG_ENDPOINT, defaultEndPoint);
    }

    /**
     * Get the URL for obtain Adhesion service
     *
     * @return the endpoint for connection
     */
    public String getAdhesionEndpoint(Context context) {
        return getStorage(context).getString(ADHESION_ENDPOINT, "");
    }

    /**
     * Get the URL for obtain Recategoriazacion service
     *
     * @return the endpoint for connection
     */
    public String getRecategorizacionEndpoint(Context context) {
        return getStorage(context).getString(RECATEGORIZACION_ENDPOINT, "");
    }

    public String getDeudaWebAppURL(Context context) {
        return getStorage(context).getString(DEUDA_WEBAPP_URL, "");
    }

    /**
     * Returns a fixed address and never reads the Context.
     */
    public String getCCMAWebAppURL(Context context) {
        return "https://auth.telvizo.gob.ar/contribuyente/?action=SYSTEM&system=ccam";
    }


    public String getPagoMensualWebAPPURL(Context context) {
        return getStorage(context).getString(PAGO_MENSUAL_WEBAPP_URL, "");
    }

    public String portalMonotributoURL(Context context) {
        // Falls back to a built-in page when no entry was saved; miCategoriaURL below uses the
        // same fallback.
        return getStorage(context).getString(PORTAL_MONOTRIButO_WEBAPP_URL, "https://monotributo.telvizo.gob.ar/app/Inicio.aspx?showMenu=1");
    }

    public String miCategoriaURL(Context context) {
        return getStorage(context).getString(MI_CATEGORIA_WEBAPP_URL, "https://monotributo.telvizo.gob.ar/app/Inicio.aspx?showMenu=1");
    }

    public String getVentanillaWebAPPURL(Context context) {
        final String url = getStorage(context).getString(VENTANILLA_URL, "");
        // An empty stored value counts as unset, so the built-in address is returned in its place.
        if ("".equals(url)) {
            return VENTANILLA_DEFAULT_URL;
        }
        return url;
    }

    public String getTerminosChat(Context context) {
        final String url = getStorage(context).getString(TYC_CHAT_URL, "");
        // Same rule: an empty value means unset.
        if ("".equals(url)) {
            return TYC_CHAT_DEFAULT_URL;
        }
        return url;
    }

    public String getChatStatusWebAPPURL(Context context) {
        String url = getStorage(context).getString(CHAT_URL, "");
        if ("".equals(url)) {
            url = CHAT_DEFAULT_AUTH_URL;
        }
        // Builds the status page from the chat auth address by replacing "chat_auth" with
        // "status". The default auth address therefore becomes the same string as CHAT_STATUS_URL,
        // and a stored address that lacks "chat_auth" is returned unchanged.
        return url.replace("chat_auth", "status");
    }

    public String getChatWebAPPURL(Context context, ContribuyenteMonotributista contribuyente, String mail) {
        String url = getStorage(context).getString(CHAT_URL, "");
        // Missing taxpayer data or a missing mail gives the plain chat address, with no query and
        // no signature.
        if (contribuyente == null || mail == null) {
            return CHAT_DEFAULT_URL;
        }
        mail = mail.trim();
        // The mail is trimmed before it is validated, and the trimmed form is the one placed in
        // the query.
        if (!EMailUtils.isValid(mail)) {
            return CHAT_DEFAULT_URL;
        }
        // An address saved under "trust_chat" is used when present; otherwise the auth default is
        // used.
        if ("".equals(url)) {
            url = CHAT_DEFAULT_AUTH_URL;
        }
        String chatHmacKey = "CHAT_HMAC_KEY_PLACEHOLDER";
        // The signature is computed over this exact string, so any change to parameter order or
        // encoding changes the hash.
        String query = "motivo=" + "Monotributo" +
                "&cuit=" + contribuyente.getIdPersona() +
                "&nombre=" + contribuyente.getNombre().replaceAll(" ", "%20") +
                "&mail=" + mail;
        try {
            // Keyed hash of the query bytes; a failure at any step of the signing falls back to
            // the plain chat address.
            Mac hmac = Mac.getInstance("HmacMD5");
            SecretKeySpec secret_key = new SecretKeySpec(chatHmacKey.getBytes(), hmac.getAlgorithm());
            hmac.init(secret_key);
            byte[] bytes = hmac.doFinal(query.getBytes());
            StringBuffer hash = new StringBuffer();
            // Each byte becomes two lowercase hex digits, e.g. -1 gives "ff" and 10 gives "0a", so
            // the 16-byte MD5 result turns into a 32-character hash.
            for (byte aByte : bytes) {
                hash.append(String.format("%02x", aByte));
            }
            // The result is the address, then "?", the query, and "&hash=" followed by the hex
            // digest.
            return url + "?" + query + "&hash=" + hash.toString();
        } catch (Exception e) {
            return CHAT_DEFAULT_URL;
        }
    }
}
