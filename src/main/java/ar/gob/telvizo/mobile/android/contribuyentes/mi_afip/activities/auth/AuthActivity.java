/*
 * Hosts the login fragment and lets it sign in only on a non-emulated, unrooted device with a
 * network connection. onCreate attaches the fragment once and keeps it hidden behind a loading
 * view. Each onResume then runs root and emulator detection, and a device that passes triggers
 * performLogin on the fragment. The fragment reports back through OnLoginFragmentListener: page
 * start and page finish swap the loading view and the fragment, a failure shows an error and
 * retries, and success stores the Ciudadano in the Session singleton before opening
 * PortalCiudadanoMainActivity.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.kickstart.activities.BaseAppCompatActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.portal.Ciudadano;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.portalciudadano.PortalCiudadanoMainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.Session;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.seginfo.fragments.AuthAFIPFragment;
import ar.gob.telvizo.mobile.android.rootdetection.RootDetectionImpl;
import ar.gob.telvizo.mobile.android.rootdetection.RootDetectionListener;
import ar.gob.telvizo.mobile.android.rootdetection.RootMethod;

import org.json.JSONObject;

public class AuthActivity extends BaseAppCompatActivity implements AuthAFIPFragment.OnLoginFragmentListener {
    private AuthAFIPFragment mAuthFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        setTitle(R.string.title_activity_portal_ciudadano_main);

        // Looking the fragment up first reuses any instance the fragment manager already holds, so
        // only a fresh start adds a new one.
        mAuthFragment = (AuthAFIPFragment) getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        if (mAuthFragment == null) {
            mAuthFragment = AuthAFIPFragment.newInstance(Environment.getDefaultInstance(), "default.aspx");
            getSupportFragmentManager().beginTransaction().add(R.id.login_fragment, mAuthFragment).commit();
        }
        // The fragment stays hidden until onWebPageDidFinishLoading makes it visible.
        findViewById(R.id.login_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a connection, only a toast is shown and detection is skipped until the next
        // onResume.
        if (!hasInternetConnection()) {
            Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
            return;
        }
        // Detection runs on every resume, so coming back to this screen repeats both the check and
        // the login.
        RootDetectionImpl.getInstance().detectRootedDevice(this, new RootDetectionListener() {
            @Override
            public void deviceRooted(Class activityToShowWarningToUser, RootMethod rootMethod, boolean isEmulator) {
                Toast.makeText(AuthActivity.this, getString(R.string.no_se_puede_usar_en_dispositivos_rooteados), Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void rootNotDetected(boolean isEmulator) {
                if (isEmulator) {
                    Toast.makeText(AuthActivity.this, getString(R.string.no_se_puede_usar_en_emuladores), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    performLoginImp();
                }
            }

            @Override
            public void cannotVerifyIfRooted(boolean isEmulator) {
                if (isEmulator) {
                    Toast.makeText(AuthActivity.this, getString(R.string.no_se_puede_usar_en_emuladores), Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    performLoginImp();
                }
            }
        });
    }

    /**
     * Hides the fragment behind the loading view before asking it to log in; it shows again when
     * the page reports it has finished.
     */
    private void performLoginImp() {
        findViewById(R.id.login_fragment).setVisibility(View.INVISIBLE);
        findViewById(R.id.loading).setVisibility(View.VISIBLE);
        mAuthFragment.performLogin();
    }

    @Override
    public void onAuthenticationFailed(String error) {
        Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();

        // A failure retries at once, so repeated failures loop, with a toast each time.
        performLoginImp();
    }

    @Override
    public void onWebPageDidFinishLoading() {
        // View changes go through runOnUiThread, so this callback can safely arrive from any
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.login_fragment).setVisibility(View.VISIBLE);
                findViewById(R.id.loading).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onWebPageDidStartLoading() {
        // Swaps the views only while the fragment is visible, so no post is made when the loading
        // view is already showing.
        if (findViewById(R.id.login_fragment).getVisibility() == View.VISIBLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    findViewById(R.id.login_fragment).setVisibility(View.INVISIBLE);
                    findViewById(R.id.loading).setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onAuthenticationSuccess(Ciudadano ciudadano, JSONObject jsonObject) {
        // The citizen is stored in Session before the portal starts; this activity does not
        // finish, so it stays on the back stack.
        Session.getInstance().setCurrentCiudadano(ciudadano);
        Intent intent = new Intent(AuthActivity.this, PortalCiudadanoMainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onConnectionStatusChanged(boolean hasInternetConnection) {

    }

    @Override
    public String screenName() {
        return "login_clave_fiscal";
    }
}
