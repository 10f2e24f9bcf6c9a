package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.HomeAuthenticatedFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.host.Host;
import ar.gob.telvizo.mobile.android.host.SignInPage;
import ar.gob.telvizo.mobile.android.library.liblogin.activities.AFIPWebAuthActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * The runs the tests start from, each from the launcher against the stand-in server: the home
 * after the onboarding, and the home signed in.
 */
public final class AppRun {

    public static final long WAIT = 20_000;

    /** Waits for the condition while the device runs; fails when it doesn't come. */
    public static void await(BooleanSupplier condition) {
        assertTrue(Host.until(condition, WAIT));
    }

    public static MainActivity home() {
        MiAFIPSharedPreferences.getInstance(RuntimeEnvironment.getApplication()).setDidCompleteOnboarding(true);
        Host.launch();
        await(() -> Host.front() instanceof MainActivity);
        return (MainActivity) Host.front();
    }

    /** The sign-in page, opened from the public home's login button. */
    public static AFIPWebAuthActivity signInPage(MainActivity main) {
        main.findViewById(R.id.login_button).performClick();
        await(() -> Host.front() instanceof AFIPWebAuthActivity);
        Host.run(100);
        return (AFIPWebAuthActivity) Host.front();
    }

    public static MainActivity signedIn(String cuit, String clave) throws Exception {
        MainActivity main = home();
        assertEquals(302, SignInPage.submit(signInPage(main), cuit, clave));
        await(() -> Host.front() == main && main.getActiveFragment() instanceof HomeAuthenticatedFragment
                && ((TextView) main.findViewById(R.id.persona_nombre)).getText().toString().startsWith("¡Hola!"));
        return main;
    }

    /** The last intent the app started. */
    public static Intent lastStarted() {
        return Host.started.get(Host.started.size() - 1);
    }

    private AppRun() {
    }
}
