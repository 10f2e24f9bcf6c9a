package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip;

import ar.gob.telvizo.mobile.android.host.AndroidKeyStoreStandIn;

import com.google.firebase.provider.FirebaseInitProvider;

import org.robolectric.Robolectric;

/**
 * Host part under Robolectric, not the app's code: Robolectric creates a class named
 * Test&lt;application class&gt; in the application's package in place of the manifest's
 * application. Before the app starts, it does what a device does and Robolectric doesn't: the
 * device keystore (AndroidKeyStore) is there (stand-in), and the manifest's content providers
 * (FirebaseInitProvider) are created. Then the app starts as the manifest names it.
 */
public class TestMiAFIPApplication extends MiAFIPApplication {

    @Override
    public void onCreate() {
        AndroidKeyStoreStandIn.install();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        super.onCreate();
    }
}
