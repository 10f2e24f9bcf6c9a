/*
 * Starts SplashActivity through Host.launch and checks what it stores and where it leads. The
 * first test uses the configuration served at CONFIG_URL; the others write an edited copy into
 * Volley's disk cache before each launch. The cold-start test sees onboarding on the first run,
 * the stored production environment, and then MainActivity once the onboarding flag is set. The
 * other tests change a single field or cut the JSON short. They check the dialog that follows,
 * that its positive button finishes the splash, and that an unmatched environment leaves nothing
 * stored.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.AppRun;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.host.Host;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * config() downloads from this URL, and cacheConfig files its edited entries under the same
     * key.
     */
    private static final String CONFIG_URL = "https://www.tax-agency.example/appMovil/app/config.2.json";

    /**
     * Robolectric's application, used as the context for preferences, the environment and the
     * cache directory.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coldStartStoresTheEnvironmentAndOpensOnboardingOnTheFirstRunThenMain() {
        SplashActivity splash = (SplashActivity) Host.launch();
        AppRun.await(() -> Host.front() instanceof OnboardingActivity);
        // The splash goes once the next screen is open: back from it leaves the app.
        assertTrue(splash.isDestroyed());
        // The notification permission is the first one in the splash's last permission request.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertNotNull(MiAFIPSharedPreferences.getInstance(app).getEnvironment(app));
        assertEquals("https://www.tax-agency.example/portal/api/", Environment.getInstance(app).getPortalCFBaseURL());
        assertEquals(Environment.ENVIRONMENT_PRODUCTION, Environment.getInstance(app).getEnvironment());

        // The second launch starts with the environment already stored and with onboarding marked
        // done.
        MiAFIPSharedPreferences.getInstance(app).setDidCompleteOnboarding(true);
        Host.launch();
        AppRun.await(() -> Host.front() instanceof MainActivity);
    }

    @Test
    public void minimumVersionAndBrokenConfigurationShowTheirDialogAndFinish() throws Exception {
        // replace changes the copy only if the served JSON holds this exact text; raising
        // min-version from 3.7.0 to 3.8.0 leads to the outdated-version dialog asserted below.
        cacheConfig(config().replace("\"min-version\":\"3.7.0\"", "\"min-version\":\"3.8.0\""));
        SplashActivity splash = (SplashActivity) Host.launch();
        AppRun.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("La aplicación se encuentra desactualizada. Por favor descargá la nueva versión desde la tienda.", message());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(splash::isFinishing);

        // The truncated document overwrites the same cache key, so the second launch reads JSON
        // that cannot be parsed.
        cacheConfig("{\"app\":");
        SplashActivity second = (SplashActivity) Host.launch();
        AppRun.await(() -> "Hubo un error al cargar la configuración".equals(message()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(second::isFinishing);
    }

    @Test
    public void noMatchingEnvironmentIsNeitherStoredNorLeftFor() throws Exception {
        // Renaming the entorno from prod to homo leaves no environment to pick: the splash stays
        // in front and nothing is stored.
        cacheConfig(config().replace("\"entorno\":\"prod\"", "\"entorno\":\"homo\""));
        SplashActivity splash = (SplashActivity) Host.launch();
        AppRun.await(() -> "Hubo un error al cargar la configuración".equals(message()));
        assertTrue(Host.front() instanceof SplashActivity);
        assertNull(MiAFIPSharedPreferences.getInstance(app).getEnvironment(app));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(splash::isFinishing);
    }

    /**
     * Returns null while no dialog is shown, so it can be polled inside AppRun.await before the
     * dialog appears.
     */
    private static String message() {
        return ShadowDialog.getLatestDialog() == null ? null
                : ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The stand-in's configuration, as it serves it now. */
    private static String config() throws Exception {
        // Reads the whole body and decodes it as UTF-8, so that replace works on the served text.
        try (InputStream in = new URL(CONFIG_URL).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An answer for the configuration kept in the device's HTTP cache (Volley's), still fresh. */
    private void cacheConfig(String json) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = json.getBytes(StandardCharsets.UTF_8);
        // Volley compares ttl and softTtl, both absolute times in milliseconds, with the current
        // time; setting them an hour ahead keeps the entry fresh with no refresh due.
        entry.ttl = entry.softTtl = System.currentTimeMillis() + 3_600_000;
        entry.responseHeaders = Collections.singletonMap("Content-Type", "application/json; charset=UTF-8");
        // The entry goes in the "volley" folder under the app's cache directory, the folder
        // Volley's default request queue uses. initialize reads what is already there before put
        // writes this entry.
        DiskBasedCache cache = new DiskBasedCache(new File(app.getCacheDir(), "volley"));
        cache.initialize();
        cache.put(CONFIG_URL, entry);
    }
}
