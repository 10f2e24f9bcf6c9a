package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import androidx.core.content.FileProvider;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.VolleyServiceSingleton;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAfipKeystore;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.library.liblogin.segInfo.AFIPCookieManager;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Host's part: the app's own Application, started as in a new process. Robolectric keeps one class
 * loader for many tests, so the process-wide singletons a new process would not have yet (and the
 * file provider's roots, kept per process) are dropped first, and the device keystore stand-in is
 * installed before the app uses it.
 */
public class StandInApplication extends MiAFIPApplication {

    @Override
    public void onCreate() {
        try {
            for (Object[] singleton : new Object[][]{{AFIPPortalCFAuth.class, "mAFIPPortalCF"},
                    {AFIPCookieManager.class, "ourInstance"}, {MiAfipDB.class, "INSTANCE"},
                    {MiAFIPSharedPreferences.class, "mInstance"}, {MiAfipKeystore.class, "miAfipKeystore"},
                    {Environment.class, "mDefaultInstance"}, {VolleyServiceSingleton.class, "ourInstance"}}) {
                Field field = ((Class<?>) singleton[0]).getDeclaredField((String) singleton[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field paths = FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        AndroidKeyStoreStandIn.install();
        super.onCreate();
    }
}
