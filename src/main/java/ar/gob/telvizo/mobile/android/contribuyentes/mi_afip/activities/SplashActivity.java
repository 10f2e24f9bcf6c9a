/*
 * Runs the launch screen as a small integer state machine. onCreate shows the version, keeps any
 * push-message id from the launch extras and calls doAction, which dispatches on current_state.
 * From the initial STATE_CHECK_PERMISIONS the notification permission is checked or requested.
 * Once it is marked checked, the remote JSON config is fetched and the deployment entry for this
 * app version selects the environment. That environment is stored in shared preferences and the
 * Environment singleton, and after a short delay the user is routed to MainActivity or onboarding;
 * configuration errors open a dialog built with finish() as its callback.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.ConfigService;
import ar.gob.telvizo.mobile.android.contribuyentes.libconfigjson.models.VersionDeployment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Entorno;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.MiAfipConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.MiAfipConfigConverter;
import ar.gob.telvizo.mobile.android.rootdetection.RootDetectionImpl;
import ar.gob.telvizo.mobile.android.rootdetection.RootDetectionListener;
import ar.gob.telvizo.mobile.android.rootdetection.RootMethod;

import org.json.JSONException;

import java.util.List;

public class SplashActivity extends AppCompatActivity {
    /**
     * States read by doAction; STATE_ROOT_NOT_OK and LOADING_ENVIROMENT have no case there, so
     * doAction does nothing while in them.
     */
    private static final int STATE_CHECKING_ROOT = 1;
    private static final int STATE_ROOT_OK = 2;
    private static final int STATE_ROOT_NOT_OK = 3;
    private static final int STATE_CHECK_PERMISIONS = 4;
    private static final int STATE_PERMISIONS_CHECKED = 5;
    private static final int LOADING_ENVIROMENT = 6;
    private static final String TAG = "splash_activity_log";
    /**
     * Shown through showError when the root detector reports a rooted device.
     */
    private static final String ERROR_DISPOSITIVO_ROOTEADO =
            "No se puede utilizar la aplicación en dispositivos rooteados dado que puede comprometer " +
                    "sus credenciales.";
    /**
     * Shown through showError when the root detector reports a test build.
     */
    private static final String ERROR_DISPOSITIVO_EMULADO =
            "No se puede utilizar la aplicación en dispositivos emulados.";


    /**
     * Value of the "google.message_id" launch extra; when non-null, getNextStep opens MainActivity
     * with this id instead of the onboarding route.
     */
    private String messageId;
    /**
     * Starts the splash screen from another activity with the shared enter and exit animations;
     * the caller is not finished here.
     */
    public static void present(final Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
    }
    private boolean mConfigFromJson = false;
    /**
     * Starting here makes the first doAction call from onCreate go straight to the notification
     * permission check.
     */
    private int current_state = STATE_CHECK_PERMISIONS;
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult reacts only to this
     * value.
     */
    private final int PERMISSIONS_REQUEST_NOTIFICATION = 83;
    public SplashActivity() {
        super();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        hide();
        final TextView appVersion = findViewById(R.id.app_version);
        // The version "3.7.3" is also sent to ConfigService and matched against the config's
        // deployment list, so all three literals must change together.
        appVersion.setText(getString(R.string.app_version_name, "3.7.3") + "(" + 284 + ")");
        // Bundle.getString returns null for a non-String value, so a message id sent as another
        // type leaves messageId null.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);
                if(key.equals("google.message_id")){
                    messageId = value;
                }

                Log.d(TAG, "Key: " + key + " Value: " + value);
            }
        }
        doAction();
    }

    /**
     * Dispatches one step for the current state; each step sets the next state before calling back
     * in, e.g. CHECK_PERMISIONS to PERMISIONS_CHECKED to loadEnvironment.
     */
    private void doAction() {
        switch (current_state) {
            case STATE_CHECKING_ROOT:
                executeChecks();
                break;
            case STATE_ROOT_OK:
            case STATE_CHECK_PERMISIONS:
                checkPermmisions();
                break;
            case STATE_PERMISIONS_CHECKED:
                loadEnvironment();
                break;
        }
    }

    private void loadEnvironment() {
        getEnviromentFromJson();
    }

    /**
     * Example: with an android deployment {version "3.7.3", entorno "prod"} and entornos [{ID
     * "homo"}, {ID "prod"}], only the second pair matches, so
     * setEnvironment("ENVIRONMENT_PRODUCTION", ...) runs, encontrado becomes true and getNextStep
     * is scheduled.
     */
    private void getEnviromentFromJson() {
        ConfigService configService = new ConfigService(SplashActivity.this,
                "https://www.tax-agency.example/appMovil/app/config.2.json",
                "3.7.3",
                ConfigService.Entorno.HOMO_EXT);
        // The first lambda receives the config JSON text; the second receives an error response
        // from ConfigService.
        configService.getConfigJson(json -> {
            Log.e(TAG, "Json  : " + json);
            try {
                MiAfipConfig config = MiAfipConfigConverter.fromJsonString(json);
                List<VersionDeployment> depl = config.getVersiones().getAndroid();
                boolean encontrado = false;
                // An empty deployment list skips the search, leaving encontrado false and ending
                // in the configuration error dialog.
                if (!depl.isEmpty()) {
                    for (VersionDeployment item : depl)
                        if (item.getVersion().equals("3.7.3")) {
                            String entornoString = item.getEntorno();
                            if (!config.getEntornos().isEmpty()) {
                                for (Entorno entorno : config.getEntornos()) {
                                    // A match needs both the entorno ID and the deployment's
                                    // entorno name to be the same literal; "homo" maps to the
                                    // external testing environment key.
                                    if (entorno.getID().equals("homo") && entornoString.equals("homo")) {
                                        setEnvironment("ENVIRONMENT_TESTING_EXTERNAL", entorno);
                                        Log.e(TAG, "Entorno : Homo");
                                        encontrado = true;
                                        getNextStep();
                                    }
                                    if (entorno.getID().equals("prod") && entornoString.equals("prod")) {
                                        setEnvironment("ENVIRONMENT_PRODUCTION", entorno);
                                        Log.e(TAG, "Entorno : prod");
                                        encontrado = true;
                                        getNextStep();
                                    }
                                    // For "hint" nothing is passed to setEnvironment; the flow
                                    // still counts as found and moves on.
                                    if (entorno.getID().equals("hint") && entornoString.equals("hint")) {
                                        Log.e(TAG, "Entorno : hint");
                                        encontrado = true;
                                        getNextStep();
                                    }
                                }
                            }
                        }
                }
                // Reached when no deployment has this version or no entorno ID equals its entorno
                // name.
                if (!encontrado) {
                    showError("Error de Configuración", "Hubo un error al cargar la configuración");
                }
            } catch (JSONException exception) {
                DialogHelper.createErrorDialog(this,
                        "Error de Configuración",
                        "Hubo un error al cargar la configuración",
                        () -> finish());
            }

        }, response -> {
            Log.d(TAG, "Error : " + response.getDescripcion());
            // isMinVersion separates an outdated app, which gets the store-update message, from
            // any other fetch failure.
            if(response.isMinVersion()){
                DialogHelper.createErrorDialog(this,
                        "Version Minima",
                        "La aplicación se encuentra desactualizada. Por favor descargá la nueva versión desde la tienda.",
                        () -> finish());
            }else{
                DialogHelper.createErrorDialog(this,
                        "Error de Configuración",
                        "Hubo un error al cargar la configuración",
                        () -> finish());
            }


        });
    }

    /**
     * Persists the chosen entorno first, then loads its values into the Environment singleton
     * before selecting the environment by key.
     */
    private void setEnvironment(String key, Entorno entorno) {
        MiAFIPSharedPreferences.getInstance(SplashActivity.this).saveEnvironment(SplashActivity.this, entorno);
        Environment.getInstance(SplashActivity.this).getEnvironmentFromConfig(entorno);
        Environment.getInstance(SplashActivity.this).setEnvironment(key);
    }

    /**
     * Any exception is only printed: no dialog appears and getNextStep is not called, so the
     * splash stays on screen.
     */
    private void setDefaultEnviroment(String environmentName) {
        try {
            Environment.getInstance(SplashActivity.this).getEnvironment(environmentName);
            getNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 750 ms before leaving the splash; new Handler() binds to the Looper of the calling
     * thread.
     */
    private void getNextStep() {
        Handler pantallaEspera = new Handler();
        pantallaEspera.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(messageId != null) {
                    openPushNotification();
                }else{
                    goToOnboarding();
                }

            }
        }, 750);
    }

    private void openPushNotification() {
        MainActivity.present(this,messageId);
    }
    private void hide() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    private void goToOnboarding() {
        // A completed-onboarding flag in preferences sends the user to MainActivity, otherwise to
        // OnboardingActivity.
        if (MiAFIPSharedPreferences.getInstance(SplashActivity.this).didCompleteOnboarding()) {
            MainActivity.present(this);
        } else {
            OnboardingActivity.present(this);
        }
    }

    /**
     * Asks RootDetectionImpl to inspect the device; the listener turns each outcome into a state
     * change and either an error dialog or another doAction call.
     */
    private void estaRooteado() {
        RootDetectionImpl.getInstance().detectRootedDevice(this, new RootDetectionListener() {
            @Override
            public void deviceRooted(Class detector, RootMethod rootMethod, boolean isTestBuild) {
                Log.d("SplashActivity", "Esta rooteado");
                current_state = STATE_ROOT_NOT_OK;
                showError("Error", ERROR_DISPOSITIVO_ROOTEADO);
            }

            @Override
            public void rootNotDetected(boolean isTestBuild) {
                // isTestBuild true means a test build was detected; it is refused like an emulator
                // even though no root was found.
                if (isTestBuild) {
                    Log.d("SplashActivity", "isRunningOnATestBuild");
                    current_state = STATE_ROOT_NOT_OK;
                    showError("Error", ERROR_DISPOSITIVO_EMULADO);
                } else {
                    Log.d("SplashActivity", "not isRunningOnATestBuild");
                    // STATE_ROOT_OK shares its case with STATE_CHECK_PERMISIONS, so doAction
                    // continues with the permission check.
                    current_state = STATE_ROOT_OK;
                    doAction();
                }
            }

            @Override
            public void cannotVerifyIfRooted(boolean isTestBuild) {
                // When detection cannot decide, a test build is still refused (without changing
                // state); otherwise the device is treated as not rooted.
                Log.d("SplashActivity", "Hubo un error");
                if (isTestBuild) {
                    showError("Error", ERROR_DISPOSITIVO_EMULADO);
                } else {
                    current_state = STATE_ROOT_OK;
                    doAction();
                }
            }
        });
    }

    private void executeChecks() {
        estaRooteado();
    }


    private void showError(String titulo, String message) {
        DialogHelper.createErrorDialog(this,
                titulo,
                message,
                () -> finish());
    }

    /**
     * If notification permission is missing, the request is made and the state stays at
     * STATE_CHECK_PERMISIONS until onRequestPermissionsResult; if present, the flow advances at
     * once.
     */
    public void checkPermmisions() {
        if (!hasPermission(new String[] {Manifest.permission.POST_NOTIFICATIONS})) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, PERMISSIONS_REQUEST_NOTIFICATION);
            current_state = STATE_CHECK_PERMISIONS;
        } else {
            current_state = STATE_PERMISIONS_CHECKED;
            doAction();
        }
    }

    /**
     * Same single POST_NOTIFICATIONS check that checkPermmisions uses, returned as a boolean.
     */
    private boolean hasAllPermissions() {
        if (!hasPermission(new String[] {Manifest.permission.POST_NOTIFICATIONS})) {
            return false;
        }else {
            return true;
        }
    }

    /**
     * ANDs the grant state of every requested permission; an empty array, or any API level below
     * 33, yields true.
     */
    private boolean hasPermission(String[] requesPermisions) {
        boolean fullAccess = true;
        // Runtime notification permission only exists from Android 13 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (int i = 0; i < requesPermisions.length; i++) {
                fullAccess = fullAccess && checkSelfPermission(requesPermisions[i]) == PackageManager.PERMISSION_GRANTED;
            }
        }
        return fullAccess;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Advances whether or not the user granted the permission, since grantResults is not read.
        if (requestCode == PERMISSIONS_REQUEST_NOTIFICATION) {
            current_state = STATE_PERMISIONS_CHECKED;
            doAction();
        }
    }


}
