/*
 * Runs a web login as a screen that returns a result. It takes the system id, system host, auth
 * URL and UI configuration from saved state or from the launching intent, and hosts an
 * AuthAFIPFragment built from them. It starts the login from onResume once a connection is
 * present. The fragment calls finishLogin when the service page has loaded, and the screen returns
 * a LoginResponse with RESULT_OK. A missing host or URL ends the screen with RESULT_ERROR instead,
 * and connection changes reported by the base class are passed on to the fragment.
 */
package ar.gob.telvizo.mobile.android.library.liblogin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ar.gob.telvizo.mobile.android.library.liblogin.R;
import ar.gob.telvizo.mobile.android.library.liblogin.fragments.AuthAFIPFragment;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginResponse;
import ar.gob.telvizo.mobile.android.library.liblogin.model.LoginUIConfiguration;

import java.util.Map;

public class AFIPWebAuthActivity extends BaseAppCompatActivity {

    /**
     * Keys shared by the launching intent extras and the saved instance state; onSaveInstanceState
     * writes the same four keys that onCreate reads.
     */
    public final static String LOGIN_CONFIG = "login_config";
    public final static String SYSTEM_ID = "system_id";
    public final static String SYSTEM_HOST = "system_host";
    public final static String AUTH_URL = "auth_url";

    /**
     * Extra key under which finishLogin stores the LoginResponse in the result intent.
     */
    public final static String LOGIN_RESPONSE = "LOGIN_RESPONSE";

    private AuthAFIPFragment mAuthFragment;
    private LoginUIConfiguration mLoginUIConfiguration;
    private String mSystemId;
    private String mSystemHost;
    private String mAuthUrl;

    /**
     * ERROR is the extra key for the message, and RESULT_ERROR is the result code set when the
     * host or URL is missing; 7 differs from RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public final static String ERROR = "error";
    public final static int RESULT_ERROR = 7;

    @Override
    public void onConnectionStatusChanged(boolean isConnected) {
        mAuthFragment.onConnectionStatusChanged(isConnected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Handling Android 15 Edge To Edge
        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), findViewById(R.id.main));

        // Saved state takes priority over intent extras, so a recreated screen keeps the values
        // from its saved state.
        if(savedInstanceState != null){
            mLoginUIConfiguration = savedInstanceState.getParcelable(LOGIN_CONFIG);
            mSystemId = savedInstanceState.getString(SYSTEM_ID);
            mSystemHost = savedInstanceState.getString(SYSTEM_HOST);
            mAuthUrl = savedInstanceState.getString(AUTH_URL);
        }
        else if(getIntent() != null && getIntent().getExtras() != null){
            mLoginUIConfiguration = getIntent().getExtras().getParcelable(LOGIN_CONFIG);
            mSystemId = getIntent().getExtras().getString(SYSTEM_ID);
            mSystemHost = getIntent().getExtras().getString(SYSTEM_HOST);
            mAuthUrl = getIntent().getExtras().getString(AUTH_URL);
        }

        // System id and UI configuration may be null, but host and URL may not: the fragment loads
        // the URL and matches the host to detect the end of login.
        if(mSystemHost == null || mAuthUrl == null){
            Intent returnIntent = new Intent();
            returnIntent.putExtra(ERROR, "Invalid parameters");
            setResult(RESULT_ERROR, returnIntent);
            finish();
            return;
        }
        // Init AuthAFIP Fragment
        mAuthFragment = (AuthAFIPFragment) getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        // After recreation the fragment manager has already restored the fragment into the
        // container, so a new one is added only on first creation.
        if(mAuthFragment == null){
            mAuthFragment = AuthAFIPFragment.newInstance(mAuthUrl, mSystemId, mSystemHost, mLoginUIConfiguration);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.login_fragment, mAuthFragment)
                    .commit();
        }

        // Stays hidden until onResume finds a connection and performLoginImp shows it.
        findViewById(R.id.login_fragment).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume(){
        super.onResume();
        // This runs on every resume, so returning to the screen restarts the login from the auth
        // URL.
        if(!hasInternetConnection()){
            mAuthFragment.showError(R.string.no_internet_connection);
        }
        else{
            performLoginImp();
        }
    }

    private void performLoginImp(){
        findViewById(R.id.login_fragment).setVisibility(View.VISIBLE);
        mAuthFragment.performLogin();
    }



    // Called by the fragment once the login page has been completed
    public void finishLogin(final String cookieValue, Map<String, String> headerValues, String html){
        Intent returnIntent = new Intent();
        LoginResponse response = new LoginResponse(cookieValue, headerValues, html);
        returnIntent.putExtra(LOGIN_RESPONSE, response);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(LOGIN_CONFIG, mLoginUIConfiguration);
        outState.putString(AUTH_URL, mAuthUrl);
        outState.putString(SYSTEM_ID, mSystemId);
        outState.putString(SYSTEM_HOST, mSystemHost);
    }
}
