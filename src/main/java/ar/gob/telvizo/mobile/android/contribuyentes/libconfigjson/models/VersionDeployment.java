package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonUtil;

import org.json.JSONObject;

/**
 * {@code VersionDeployment} contiene información de despliegue de una versión.
 */
public class VersionDeployment {
    /**
     * ConfigJsonConverter.getVersionDeployment uses these same strings as literals. Changing one
     * here leaves that parser reading the old key.
     */
    public static String VERSION_KEY = "version";
    public static String ENTORNO_KEY = "entorno";
    private String version;
    private String entorno;

    // region Constructors
    public VersionDeployment() {
    }

    public VersionDeployment(JSONObject json) {
        version = JsonUtil.optString(json, VERSION_KEY);
        entorno = JsonUtil.optString(json, ENTORNO_KEY);
    }
    // endregion

    // region Public Properties
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getEntorno() {
        return entorno;
    }

    public void setEntorno(String entorno) {
        this.entorno = entorno;
    }
    // endregion

    // region Public Methods
    public String getString() {
        JsonStringBuilder stringBuilder = new JsonStringBuilder();
        stringBuilder.openKey();
        stringBuilder.addKeyValue(VERSION_KEY, this.version, false);
        // As in Entorno and Platform, only the final pair passes true.
        stringBuilder.addKeyValue(ENTORNO_KEY, this.entorno, true);
        return stringBuilder.build();
    }
    // endregion
}
