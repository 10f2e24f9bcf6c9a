/*
 * Converts configuration JSON text into a ConfigJson model and back. fromJsonString parses the
 * text and passes the root object to getAppFromJson and getVersionFromJson, which fill the model
 * through getPlatformFromJson and getVersionDeployment. toJsonString builds the text with a
 * JsonStringBuilder, embedding the getString fragment of each Platform, Entorno and
 * VersionDeployment.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.JsonStringBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code ConfigJsonConverter} convierte una cadena plana JSON a formato JSON a {@link ConfigJson}
 * y viceversa.
 */
public class ConfigJsonConverter {
    /**
     * Public and not final, so reassigning a name changes both what the readers look up and what
     * toJsonString writes.
     */
    public static String APP_KEY = "app";
    public static String NAME_KEY = "name";
    public static String ANDROID_KEY = "android";
    public static String IOS_KEY = "ios";
    public static String ENTORNO_KEY = "entornos";
    public static String VERSIONES_KEY = "versiones";

    // region Public Methods
    public static ConfigJson fromJsonString(String jsonString) throws JSONException {
        ConfigJson configJson = new ConfigJson();
        // Throws JSONException for text that is not a JSON object, and the helpers throw it when
        // app, its platforms or the versiones arrays are missing, so no ConfigJson is returned in
        // those cases.
        JSONObject configJsonObject = new JSONObject(jsonString);
        App app = getAppFromJson(configJsonObject);
        Versiones versiones = getVersionFromJson(configJsonObject);
        configJson.setApp(app);
        configJson.setVersiones(versiones);
        return configJson;
    }

    public static String toJsonString(ConfigJson configJson) {
        // Each getter in the chain must return non-null; a null app, platform, entorno list or
        // versiones throws NullPointerException.
        JsonStringBuilder stringBuilder = new JsonStringBuilder();
        // The app object holds name, android, ios and the entornos array; versiones follows as a
        // sibling key holding the android array.
        stringBuilder.openKey(APP_KEY);
        stringBuilder.openKey();
        stringBuilder.addKeyValue(NAME_KEY, configJson.getApp().getName(), false);
        stringBuilder.addKey(ANDROID_KEY);
        stringBuilder.addJsonString(configJson.getApp().getAndroid().getString(), false);
        stringBuilder.addKey(IOS_KEY);
        stringBuilder.addJsonString(configJson.getApp().getIos().getString(), false);
        stringBuilder.addKey(ENTORNO_KEY);
        stringBuilder.openArray();
        // Counts from 1 so that the last element is the one where the counter equals the size;
        // with three entornos, the first two use the two-argument call and the third uses the
        // one-argument overload.
        int entornoIndex = 0;
        for (Entorno entorno : configJson.getEntornos()) {
            entornoIndex++;
            // Every entorno but the last is followed by a comma. An empty list gives [].
            if (entornoIndex == configJson.getEntornos().size())
                stringBuilder.addJsonString(entorno.getString());
            else
                stringBuilder.addJsonString(entorno.getString(), false);
        }
        stringBuilder.closeArray();

        stringBuilder.closeKey(false);

        stringBuilder.addKey(VERSIONES_KEY);
        stringBuilder.openKey(ANDROID_KEY);
        stringBuilder.openArray();
        int androidIndex = 0;
        // Same last-element test as the entornos loop: with two deployments, the first is passed
        // false and the second goes through the one-argument overload.
        for (VersionDeployment versionDeployment : configJson.getVersiones().getAndroid()) {
            androidIndex++;
            if (androidIndex == configJson.getVersiones().getAndroid().size())
                stringBuilder.addJsonString(versionDeployment.getString());
            else
                stringBuilder.addJsonString(versionDeployment.getString(), false);
        }
        stringBuilder.closeArray();
        stringBuilder.closeKey(true);
        stringBuilder.closeKey(true);
        return stringBuilder.build();
    }

    /**
     * Requires app to be an object with a name and with objects under android and ios; any absent
     * key throws JSONException.
     */
    public static App getAppFromJson(JSONObject configJsonObject) throws JSONException {
        final App app = new App();
        JSONObject appObject = configJsonObject.getJSONObject(APP_KEY);
        app.setName(appObject.getString(NAME_KEY));

        JSONObject androidObject = appObject.getJSONObject(ANDROID_KEY);
        JSONObject iosObject = appObject.getJSONObject(IOS_KEY);

        final Platform androidPlatform = getPlatformFromJson(androidObject);
        final Platform iosPlatform = getPlatformFromJson(iosObject);

        app.setAndroid(androidPlatform);
        app.setIos(iosPlatform);

        return app;
    }

    public static Versiones getVersionFromJson(JSONObject configJson) throws JSONException {
        final Versiones versiones = new Versiones();
        JSONObject versionesObject = configJson.getJSONObject(VERSIONES_KEY);
        // Both arrays must be present, even if empty; a missing key throws rather than yielding an
        // empty list.
        JSONArray androidArray = versionesObject.getJSONArray(ANDROID_KEY);
        JSONArray iosArray = versionesObject.getJSONArray(IOS_KEY);
        List<VersionDeployment> androidVersionDeployment = getVersionDeployment(androidArray);
        List<VersionDeployment> iosVersionDeployment = getVersionDeployment(iosArray);

        versiones.setAndroid(androidVersionDeployment);
        versiones.setIos(iosVersionDeployment);

        return versiones;
    }

    public static Platform getPlatformFromJson(JSONObject platformObject) throws JSONException {
        final Platform platform = new Platform();
        // getString throws for an absent key, whereas the Platform(JSONObject) constructor reads
        // through JsonUtil.optString; these literals equal Platform's key constants.
        String packageId = platformObject.getString("package");
        String minVersion = platformObject.getString("min-version");
        String storeURL = platformObject.getString("store-url");

        platform.setPackageId(packageId);
        platform.setMinVersion(minVersion);
        platform.setStoreURL(storeURL);

        return platform;
    }

    public static List<VersionDeployment> getVersionDeployment(JSONArray arrayversionDeployment) {
        final List<VersionDeployment> versionDeployments = new ArrayList<>();
        try {
            // Builds one VersionDeployment per element, keeping the array order.
            for (int index = 0; index < arrayversionDeployment.length(); index++) {
                VersionDeployment versionDeployment = new VersionDeployment();
                JSONObject versionDeploymentObject = arrayversionDeployment.getJSONObject(index);
                String version = versionDeploymentObject.getString("version");
                String entorno = versionDeploymentObject.getString("entorno");
                versionDeployment.setVersion(version);
                versionDeployment.setEntorno(entorno);

                versionDeployments.add(versionDeployment);
            }
        } catch (JSONException e) {
        }
        return versionDeployments;
    }
    // endregion
}
