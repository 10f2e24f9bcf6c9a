package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;
import ar.gob.telvizo.mobile.android.host.Host;

import androidx.core.content.FileProvider;
import androidx.room.RoomDatabase;

import com.android.volley.RequestQueue;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.CookieHandler;
import java.util.Map;

/**
 * Host part under Robolectric, not the app's code: Robolectric creates a class named
 * Test&lt;application class&gt; in the application's package in place of the manifest's
 * application. Before the app starts, it does what a device does and Robolectric doesn't: the app
 * starts in a new process (Robolectric keeps one JVM for all its runs, so the app's process-wide
 * instances of an earlier run are dropped, and their network requests with them) that has a handler for uncaught exceptions (it reports
 * them), the device keystore (AndroidKeyStore) is there (stand-in), the manifest's content
 * providers (FirebaseInitProvider) are created and its bound service (Firebase's session service)
 * answers with its binder. Then the app starts as the manifest names it.
 */
public class TestMiAFIPApplication extends MiAFIPApplication {

    /** The classes that keep one process-wide instance of themselves. */
    private static final String[] SINGLETONS = {
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAfipKeystore",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.CryptoHelper",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPWSPublic",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPDownloadsWS",
            "ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPConfig",
            "ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth",
            "ar.gob.telvizo.mobile.android.contribuyentes.libvolleyextensions.volley.VolleyServiceSingleton",
            "ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.WSRenaper",
            "ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.extensions.volley.VolleyServiceSingleton",
            "ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsdfe.volley.VolleyServiceSingleton",
            "ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.MonotributoWS",
            "ar.gob.telvizo.mobile.android.contribuyente.libwsmonotributo.libwsmonotributo.model.MonotributoConfig",
            "ar.gob.telvizo.mobile.android.library.liblogin.segInfo.AFIPCookieManager"};

    @Override
    public void onCreate() {
        newProcess();
        AndroidKeyStoreStandIn.install();
        Intent sessions = new Intent(this, SessionLifecycleService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(sessions.getComponent(),
                Robolectric.setupService(SessionLifecycleService.class).onBind(sessions));
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        super.onCreate();
    }

    /** Ends the network requests and the database of an instance of the earlier process. */
    private static void dropRequests(Object instance) throws IllegalAccessException {
        if (instance instanceof RoomDatabase) {
            ((RoomDatabase) instance).close();
        }
        for (Class<?> type = instance == null ? null : instance.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getType() == RequestQueue.class) {
                    field.setAccessible(true);
                    RequestQueue queue = (RequestQueue) field.get(instance);
                    if (queue != null) {
                        queue.cancelAll(request -> true);
                        queue.stop();
                    }
                }
            }
        }
    }

    private static void newProcess() {
        try {
            dropRequests(getInstance());
            for (String name : SINGLETONS) {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        field.setAccessible(true);
                        dropRequests(field.get(null));
                        field.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("FATAL EXCEPTION: " + thread.getName());
            e.printStackTrace();
        });
        CookieHandler.setDefault(null);
        try {
            // The file provider's roots, kept per process.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirebaseApp.clearInstancesForTest();
        Host.reset();
    }
}
