/*
 * Runs a step-by-step identity flow as a small state machine over fragments. Each go method stores
 * a step code in mRecuperoCFState and calls changeStepFragment, which builds that step's fragment,
 * mostly with mFlowType, and swaps it into nav_host_fragment. checkPermission gates a step behind
 * a runtime permission. A grant shows the current step, either at once or from
 * onRequestPermissionsResult, while a denial of camera or storage access shows an error dialog
 * that leads back to MainActivity. The activity also holds values the steps share, such as gesture
 * config, gender, error audio and an advise flag.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Configuration;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.CaptchaFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FaceRecognizerFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FailCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.HelpFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.ScanDNIFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SetClaveFiscalLvl3Fragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SuccessCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.WelcomeRenaperFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import java.security.KeyPair;
import java.security.PrivateKey;

public class IdentityActivity extends AppCompatActivity {

    public static final int DNI_REQUEST_CODE = 607;
    public static final int FLOW_TYPE_RECOVER = 1;
    public static final int FLOW_TYPE_VALIDATE = 2;

    /**
     * Request codes matched in onRequestPermissionsResult to choose which denial message to show.
     */
    protected static final int CAMERA_PERMISSION_CODE = 100;
    protected static final int STORAGE_PERMISSION_CODE = 101;

    public static final int ERROR_TYPE_MESSAGE = 1;
    public static final int ERROR_TYPE_MESSAGE_WITH_LINK = 2;
    public static final int ERROR_TYPE_FROM_SDK = 3;
    public static final int ERROR_TYPE_FROM_SDK_MAX_RETRIES = 4;

    /**
     * State codes 1 to 9 for mRecuperoCFState. changeStepFragment maps each to a fragment, with
     * VALIDATE_SELFIES_STATE and FACE_RECOGNIZER_STATE sharing one.
     */
    public static final int WELCOME_RENAPER_STATE = 1;
    public static final int SCAN_DNI_STATE = 2;
    public static final int RENAPER_CAPCHA_STATE = 3;
    public static final int VALIDATE_SELFIES_STATE = 4;
    public static final int RECUPERO_CF_STATE = 5;
    public static final int SUCCESS_CF_STATE = 6;
    public static final int FAIL_CF_STATE = 7;
    public static final int HELP_STATE = 8;
    public static final int FACE_RECOGNIZER_STATE = 9;

    /**
     * Passed to every step fragment except SetClaveFiscalLvl3Fragment, and starts as
     * FLOW_TYPE_RECOVER.
     */
    int mFlowType = FLOW_TYPE_RECOVER;
    DNIInfo mDNIInfo;
    byte[] mServerPublicKey;
    KeyPair llaves;
    String localPublicKey;
    PrivateKey localPrivateKey;
    byte[] mSharedSecret;
    Configuration mGestureConfig;
    String mCuil;

    /**
     * Current step, read by changeStepFragment. It must hold one of the state codes, or that
     * method throws.
     */
    public int mRecuperoCFState = WELCOME_RENAPER_STATE;

    String mGender;

    int mErrorType = ERROR_TYPE_MESSAGE;
    String mErrorTitle;
    String mErrorMsg;
    String mErrorMsgHtml;
    String mErrorLink;
    String mErrorAudio = null;
    /**
     * Defaults to true until setShowAdvise changes it. haveToShow returns the stored value.
     */
    boolean showAdvise = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only sets the layout. No step is shown until checkPermission or a go method runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);

    }

    /**
     * If the permission is denied, the request is sent and the step is shown later by
     * onRequestPermissionsResult on a grant. Otherwise the current step is shown at once. Only
     * CAMERA_PERMISSION_CODE and STORAGE_PERMISSION_CODE get a response there, so any other
     * requestCode leaves the screen unchanged after the system prompt.
     */
    public void checkPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        else {
            changeStepFragment();
        }
    }


    /**
     * Reads only mRecuperoCFState. For example, after goCaptcha sets it to 3, this shows
     * CaptchaFragment.
     */
    protected void changeStepFragment(){
        switch (mRecuperoCFState){
            case WELCOME_RENAPER_STATE:
                showWelcomeFragment();
                break;
            case SCAN_DNI_STATE:
                showScanDNIFragment();
                break;
            case RENAPER_CAPCHA_STATE:
                showRenaperCaptchaFragment();
                break;
            case RECUPERO_CF_STATE:
                showRecuperoCFFragment();
                break;
            case SUCCESS_CF_STATE:
                showSuccessFragment();
                break;
            case FAIL_CF_STATE:
                showFailFragment();
                break;
            case HELP_STATE:
                showHelpFragment();
                break;
            // The face step takes the selfies and validates them, so it serves both states.
            case VALIDATE_SELFIES_STATE:
            case FACE_RECOGNIZER_STATE:
                showFaceRecognizer();
                break;
            // Any state without a case throws IllegalArgumentException.
            default:
                throw new IllegalArgumentException();
        }
    }

    public void showWelcomeFragment(){
        gotoFragment(WelcomeRenaperFragment.newInstance(mFlowType), false);
    }

    public void showScanDNIFragment(){
        gotoFragment(ScanDNIFragment.newInstance(mFlowType), false);
    }

    public void showRenaperCaptchaFragment(){
        gotoFragment(CaptchaFragment.newInstance(mFlowType), false);
    }

    public void showRecuperoCFFragment(){
        gotoFragment(SetClaveFiscalLvl3Fragment.newInstance(), false);
    }

    public void showSuccessFragment(){
        gotoFragment(SuccessCFFragment.newInstance(mFlowType), false);
    }

    public void showFailFragment(){
        gotoFragment(FailCFFragment.newInstance(mFlowType), false);
    }

    public void showHelpFragment(){
        gotoFragment(HelpFragment.newInstance(mFlowType), false);
    }

    public void showFaceRecognizer(){
        gotoFragment(FaceRecognizerFragment.newInstance(mFlowType), false);
    }

    /**
     * Swaps the step into nav_host_fragment. Every call here passes false, so no back stack entry
     * is recorded and back does not restore an earlier step through the fragment manager. commit
     * runs asynchronously and throws IllegalStateException if called after the activity has saved
     * its state.
     */
    private void gotoFragment(Fragment fg, boolean addToStatus) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.nav_host_fragment, fg);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (addToStatus) {
            transaction.addToBackStack(null);
        } else {
            transaction.disallowAddToBackStack();
        }
        transaction.commit();
    }

    /**
     * Each go method sets the state before showing it, so a later changeStepFragment call, such as
     * after a permission grant, reshows the same step.
     */
    public void goCaptcha(){
        mRecuperoCFState = RENAPER_CAPCHA_STATE;
        changeStepFragment();
    }

    public void goFail(){
        mRecuperoCFState = FAIL_CF_STATE;
        changeStepFragment();
    }

    public void goValidateSelfies(){
        mRecuperoCFState = VALIDATE_SELFIES_STATE;
        changeStepFragment();
    }
    public void goWelcome(){
        mRecuperoCFState = WELCOME_RENAPER_STATE;
        changeStepFragment();
    }
    public void goFaceRecognizer(){
        mRecuperoCFState = FACE_RECOGNIZER_STATE;
        changeStepFragment();
    }

    public void goSuccess(){
        mRecuperoCFState = SUCCESS_CF_STATE;
        changeStepFragment();
    }

    public void goSetClaveFiscal(){
        mRecuperoCFState = RECUPERO_CF_STATE;
        changeStepFragment();
    }

    public void goHelp(){
        mRecuperoCFState = HELP_STATE;
        changeStepFragment();
    }

    public void setShowAdvise(boolean mostrar){
        this.showAdvise = mostrar;
    };
    public boolean haveToShow(){
        return this.showAdvise;
    }

    public void setErrorAudio(String audio){
        this.mErrorAudio = audio;
    }

    public String getErrorAudio(){
        return this.mErrorAudio;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == CAMERA_PERMISSION_CODE) {
            // An empty grantResults, as when the request is interrupted, counts as a denial and
            // shows the error dialog.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                changeStepFragment();
            }
            else {
                // The dialog's callback runs goBack, which hands off to MainActivity.
                DialogHelper.createErrorDialog(this, "Error ", "No tiene permisos para utilizar la camara", () -> goBack());

            }
        }
        else
        if(requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                changeStepFragment();
            }
            else {
                DialogHelper.createErrorDialog(this, "Error ", "No tiene permisos de almacenamiento", () -> goBack());

            }
        }
    }

    /**
     * Leaves the flow through MainActivity.present, and leaves mRecuperoCFState as it is.
     */
    public void goBack(){
        MainActivity.present(this);
    }

    /**
     * Gesture config and gender live on the activity, so they survive gotoFragment replacing one
     * step fragment with the next.
     */
    public void setGetureConfig(Configuration config){
        mGestureConfig = config;
    }
    public Configuration getGestureConfig(){
        return mGestureConfig;
    }

    public void setGender(String gender){
        mGender = gender;
    }
    public String getGender(){
        return mGender;
    }

}
