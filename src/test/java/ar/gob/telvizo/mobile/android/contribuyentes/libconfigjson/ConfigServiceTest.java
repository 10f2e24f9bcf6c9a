/*
 * Checks ConfigService against config JSON URLs. A supported app version receives the raw JSON
 * string. A version below the minimum, a body that is not the config and a missing file each
 * receive an ErrorResponse. A parsed config is also written back through ConfigJsonConverter.
 * getConfigJson returns whatever was passed to the callback, so each test casts it to the type it
 * expects.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.helpers.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.ConfigJson;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.ConfigJsonConverter;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.Entorno;
import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.StandIn;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigServiceTest {

    private static final String CONFIG_URL = StandIn.BASE + "/appMovil/app/config.2.json";

    @Before
    public void deviceKeystore() {
        AndroidKeyStoreStandIn.install();
    }

    /** As SplashActivity calls it: this build's version, the fixed config URL. */
    private Object getConfigJson(String url, String appVersion) {
        // Every call uses the HOMO_EXT environment; only the URL and the version vary.
        ConfigService service = new ConfigService(RuntimeEnvironment.getApplication(), url, appVersion, ConfigService.Entorno.HOMO_EXT);
        return StandIn.call(answer -> service.getConfigJson(answer::accept, answer::accept));
    }

    @Test
    public void handsOnTheJsonOfASupportedVersion() throws Exception {
        String json = (String) getConfigJson(CONFIG_URL, "3.7.3");
        // With a minimum of 3.7.0, version 3.7.3 is accepted, and 3.6.12 is refused in
        // refusesAVersionBelowTheMinimum.
        assertEquals("3.7.0", ConfigJsonConverter.fromJsonString(json).getApp().getAndroid().getMinVersion());
    }

    @Test
    public void writesTheConfigBackAsJson() throws Exception {
        String json = (String) getConfigJson(CONFIG_URL, "3.7.3");
        ConfigJson config = ConfigJsonConverter.fromJsonString(json);
        // An Entorno built from the first entry of the raw top-level entornos array is added
        // twice, and the first Android deployment is duplicated, to test how repeated entries are
        // written.
        Entorno prod = new Entorno(new JSONObject(json).getJSONArray("entornos").getJSONObject(0));
        config.getEntornos().add(prod);
        config.getEntornos().add(prod);
        config.getVersiones().getAndroid().add(config.getVersiones().getAndroid().get(0));

        JSONObject written = new JSONObject(ConfigJsonConverter.toJsonString(config));
        assertEquals("3.7.0", ConfigJsonConverter.getAppFromJson(written).getAndroid().getMinVersion());
        // In the written JSON the entornos sit under app, not at the top level where they were
        // read.
        assertEquals("prod", written.getJSONObject("app").getJSONArray("entornos").getJSONObject(1).getString("id"));
        JSONArray deployments = written.getJSONObject("versiones").getJSONArray("android");
        // One deployment from the source plus its duplicate makes two.
        assertEquals(2, deployments.length());
        assertEquals("prod", deployments.getJSONObject(1).getString("entorno"));
    }

    @Test
    public void refusesAVersionBelowTheMinimum() {
        ErrorResponse error = (ErrorResponse) getConfigJson(CONFIG_URL, "3.6.12");
        assertTrue(error.isMinVersion());
        assertEquals(ErrorResponse.Tipo.CONFIG, error.getTipoError());
    }

    @Test
    public void reportsABadBodyAndAnHttpError() {
        // An XML body is a CONFIG error without the min-version flag, while a missing file is a
        // SERVER error, so the type separates a bad body from an HTTP failure.
        ErrorResponse badBody = (ErrorResponse) getConfigJson(StandIn.BASE + "/vencimientos/vencimientos.xml", "3.7.3");
        assertEquals(ErrorResponse.Tipo.CONFIG, badBody.getTipoError());
        assertFalse(badBody.isMinVersion());

        ErrorResponse httpError = (ErrorResponse) getConfigJson(StandIn.BASE + "/appMovil/app/no-existe.json", "3.7.3");
        assertEquals(ErrorResponse.Tipo.SERVER, httpError.getTipoError());
    }
}
