/*
 * Models one platform entry of the app: package id, minimum version and store URL. It can be
 * loaded from a JSONObject and is written back as a JSON object string by getString, which
 * ConfigJsonConverter embeds under the android and ios keys.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonStringBuilder;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonUtil;

import org.json.JSONObject;

/**
 * {@code Platform} contiene información de la plataforma.
 */
public class Platform {
    /**
     * ConfigJsonConverter.getPlatformFromJson reads the same three names as string literals, so
     * renaming a key here does not change that reader.
     */
    public static String PACKAGE_KEY = "package";
    public static String MIN_VERSION_KEY = "min-version";
    public static String STORE_URL_KEY = "store-url";
    private String packageId;
    private String minVersion;
    private String storeURL;

    // region Constructors
    public Platform() {
    }

    /**
     * Reads through JsonUtil.optString, unlike getPlatformFromJson, which throws on an absent key.
     */
    public Platform(JSONObject json) {
        packageId = JsonUtil.optString(json, PACKAGE_KEY);
        minVersion = JsonUtil.optString(json, MIN_VERSION_KEY);
        storeURL = JsonUtil.optString(json, STORE_URL_KEY);
    }
    // endregion

    // region Public Methods
    public String getString() {
        JsonStringBuilder stringBuilder = new JsonStringBuilder();
        stringBuilder.openKey();
        stringBuilder.addKeyValue(PACKAGE_KEY, this.getPackageId(), false);
        stringBuilder.addKeyValue(MIN_VERSION_KEY, this.getMinVersion(), false);
        // store-url is written last and is the only pair passed true.
        stringBuilder.addKeyValue(STORE_URL_KEY, this.getStoreURL(), true);

        return stringBuilder.build();
    }
    // endregion

    // region Public Properties
    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getStoreURL() {
        return storeURL;
    }

    public void setStoreURL(String storeURL) {
        this.storeURL = storeURL;
    }
    // endregion
}
