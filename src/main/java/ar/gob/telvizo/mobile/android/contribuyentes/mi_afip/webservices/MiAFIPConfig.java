/*
 * Keeps the URLs of the portal's web services in a private preferences file and falls back to
 * built-in defaults while nothing has been saved. saveServicesConfiguration maps each
 * "service"/"url" pair of a downloaded array onto a preference key and records when it saved. The
 * getters read those keys, and needsToUpdate checks whether that save is older than fifteen
 * minutes. getInstance hands out one shared instance, which caches the SharedPreferences from the
 * first non-null Context it sees, so saving and reading use the same store.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class MiAFIPConfig {

    public final static String AFIP_PORTAL_CIUDADANO_ID = "portal";

    /**
     * Name of the preferences file; the keys below are entries inside it, and each *_DEFAULT value
     * is what a getter returns while its key is absent.
     */
    private final static String MIAFIP_CONFIG_PREFS = "MIAFIP_CONFIG_PREFS";

    private final static String CONFIG_ENDPOINT = "CONFIG_ENDPOINT";
    private final static String DENUNCIA_ENDPOINT = "DENUNCIA_ENDPOINT";
    private final static String START_CES_ENDPOINT = "START_CES_ENDPOINT";
    private final static String CES_ENDPOINT = "CES_ENDPOINT";
    private final static String CIUDADANO_DATOS_ENDPOINT = "CIUDADANO_DATOS_ENDPOINT";
    private final static String CIUDADANO_VENCIMIENTOS_ENDPOINT = "CIUDADANO_VENCIMIENTOS_ENDPOINT";
    private final static String CIUDADANO_BIOMETRICOS_ENDPOINT = "CIUDADANO_BIOMETRICOS_ENDPOINT";
    private final static String CIUDADANO_DEUDA_ENDPOINT = "CIUDADANO_DEUDA_ENDPOINT";

    private final static String CIUDADANO_BIOMETRICOS_DEFAULT = "https://serviciosweb.telvizo.gob.ar/ClaveFiscal/Portal_Ciudadano/Portal.aspx/biometricos";
    private final static String CIUDADANO_DEUDA_DEFAULT = "https://serviciosweb.telvizo.gob.ar/ClaveFiscal/Portal_Ciudadano/Portal.aspx/deudas";
    private final static String START_CES_DEFAULT = "https://serviciosweb.telvizo.gob.ar/ClaveFiscal/Portal_Ciudadano/Portal.aspx/callCES";
    private final static String CES_DEFAULT = "https://serviciosweb.telvizo.gob.ar/ClaveFiscal/Portal_Ciudadano/CES.aspx";
    private final static String CIUDADANO_VENCIMIENTO_DEFAULT = "https://serviciosweb.telvizo.gob.ar/ClaveFiscal/Portal_Ciudadano/Portal.aspx/vencimientos";
    private final static String CIUDADANO_DATOS_DEFAULT = "https://serviciosweb.telvizo.gob.ar/ClaveFiscal/Portal_Ciudadano/Portal.aspx/datos";

    /**
     * Key for the time of the last save, in epoch milliseconds; it reads as 0 when nothing was
     * ever saved.
     */
    private final static String CONFIG_LAST_UPDATED = "CONFIG_LAST_UPDATED";

    private static MiAFIPConfig mConfig;

    /**
     * Set once, from the first non-null Context given to getStorage; Contexts passed later are
     * ignored.
     */
    private SharedPreferences mPrefs;

    public static synchronized MiAFIPConfig getInstance() {
        if (mConfig == null)
            mConfig = new MiAFIPConfig();

        return mConfig;
    }

    /**
     * Returns null only while no non-null Context has been seen; synchronized so the null check
     * and the assignment happen together.
     */
    private synchronized SharedPreferences getStorage(Context context) {
        if (mPrefs == null && context != null)
            mPrefs = context.getSharedPreferences(MIAFIP_CONFIG_PREFS, Context.MODE_PRIVATE);

        return mPrefs;
    }

    private MiAFIPConfig() {
    }

    /**
     * A null array leaves both the stored endpoints and the timestamp untouched. Entries that are
     * not objects or have an unknown "service" id are skipped; recognised ones overwrite their key
     * with the trimmed URL, so a url of " abc " is stored as "abc".
     */
    void saveServicesConfiguration(Context context, JSONArray jApps) {
        if (jApps == null)
            return;

        SharedPreferences.Editor editor = getStorage(context).edit();

        for (int i = 0; i < jApps.length(); i++) {
            Object oService = null;
            try {
                oService = jApps.get(i);
            } catch (JSONException e) {
                //pass
            }

            if (oService instanceof JSONObject) {
                JSONObject service = (JSONObject) oService;
                String serviceID = service.optString("service", null);
                String serviceEndpoint = service.optString("url", null);

                // A missing "url" skips the entry, so any endpoint already stored for that service
                // is kept.
                if (serviceEndpoint == null)
                    continue;

                serviceEndpoint = serviceEndpoint.trim();

                if ("denuncia".equals(serviceID)) {
                    editor.putString(DENUNCIA_ENDPOINT, serviceEndpoint);
                } else if ("ciudadano_datos".equals(serviceID)) {
                    editor.putString(CIUDADANO_DATOS_ENDPOINT, serviceEndpoint);
                } else if ("ciudadano_vencimientos".equals(serviceID)) {
                    editor.putString(CIUDADANO_VENCIMIENTOS_ENDPOINT, serviceEndpoint);
                } else if ("ciudadano_deuda".equals(serviceID)) {
                    editor.putString(CIUDADANO_DEUDA_ENDPOINT, serviceEndpoint);
                } else if ("ciudadano_biometricos".equals(serviceID)) {
                    editor.putString(CIUDADANO_BIOMETRICOS_ENDPOINT, serviceEndpoint);
                } else if ("config".equals(serviceID)) {
                    editor.putString(CONFIG_ENDPOINT, serviceEndpoint);
                } else if ("start_ces".equals(serviceID)) {
                    editor.putString(START_CES_ENDPOINT, serviceEndpoint);
                } else if ("ces".equals(serviceID)) {
                    editor.putString(CES_ENDPOINT, serviceEndpoint);
                }
            }
        }

        // The timestamp is written even when no entry matched, as with an empty array. apply
        // writes to disk in the background, while the getters see the new values at once.
        editor.putLong(CONFIG_LAST_UPDATED, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * This getter and the ones after it return the saved URL if there is one, else the default;
     * the first call needs a non-null Context so getStorage has a store to read.
     */
    public String getCESEndpoint(Context context) {
        return getStorage(context).getString(CES_ENDPOINT, CES_DEFAULT);
    }

    String getStartCESEndpoint(Context context) {
        return getStorage(context).getString(START_CES_ENDPOINT, START_CES_DEFAULT);
    }

    String getDatosBiometricosEndpoint(Context context) {
        return getStorage(context).getString(CIUDADANO_BIOMETRICOS_ENDPOINT, CIUDADANO_BIOMETRICOS_DEFAULT);
    }

    String getPerfilEndpoint(Context context) {
        return getStorage(context).getString(CIUDADANO_DATOS_ENDPOINT, CIUDADANO_DATOS_DEFAULT);
    }

    String getDeudaEndpoint(Context context) {
        return getStorage(context).getString(CIUDADANO_DEUDA_ENDPOINT, CIUDADANO_DEUDA_DEFAULT);
    }

    String getVencimientosEndpoint(Context context) {
        return getStorage(context).getString(CIUDADANO_VENCIMIENTOS_ENDPOINT, CIUDADANO_VENCIMIENTO_DEFAULT);
    }

    /**
     * The default comes from a string resource when a Context is given, else from the literal
     * above. With no Context and no cached store it returns that default without reading
     * preferences.
     */
    String getConfigEndpoint(Context context) {
        String defaultConf =  "https://www.telvizo.gob.ar/appMovil/MiAFIP/2/config.json";

        if(context != null){
            defaultConf = context.getString(R.string.miafip_config_service);
        }

        if(getStorage(context) == null){
            return defaultConf;
        }

        return getStorage(context).getString(CONFIG_ENDPOINT, defaultConf);
    }

    /**
     * Compares the time since the last save with 1000 × 60 × 15 = 900000 ms. When nothing was
     * saved the stamp is 0, so the difference is the whole current time and the result is true.
     */
    public boolean needsToUpdate(Context context) {
        long lastUpdate = getStorage(context).getLong(CONFIG_LAST_UPDATED, 0L);
        return (System.currentTimeMillis() - lastUpdate) > (1000 * 60 * 15);
    }

    /**
     * This getter and the next return fixed URLs and ignore both the Context and the saved
     * configuration.
     */
    public String getCCMAWebAppURL(Context context) {
        return "https://auth.telvizo.gob.ar/contribuyente/?action=SYSTEM&system=ccam";
    }

    public String getVentanillaWebAppURL(Context context) {
        return "https://servicios1.afip.gov.ar/tramites_con_clave_fiscal/monotributo/servicio/goVentanilla.asp";
    }
}
