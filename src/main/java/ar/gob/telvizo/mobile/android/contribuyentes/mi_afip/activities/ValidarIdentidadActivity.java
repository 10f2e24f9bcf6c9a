/*
 * Hosts the identity-validation screens and answers their fragment callbacks through inherited
 * IdentityActivity fields. onCreate sets the validate flow type, generates a key pair (the public
 * key kept as a Base64 string, the private key as an object) and requests camera permission. Step
 * callbacks record the next step in mRecuperoCFState and call changeStepFragment, while link
 * callbacks open a browser page and finish this activity. The remaining methods store and return
 * flow data such as the DNI, CUIL, error texts, the shared secret and the gesture configuration.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers.CryptoHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Configuration;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.CaptchaFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FaceRecognizerFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FailCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.HelpFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.ScanDNIFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SuccessCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.WelcomeRenaperFragment;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import java.security.PrivateKey;
import java.util.Base64;

public class ValidarIdentidadActivity extends IdentityActivity implements WelcomeRenaperFragment.OnFragmentInteractionListener,
        ScanDNIFragment.OnFragmentInteractionListener, CaptchaFragment.OnFragmentInteractionListener,
        FailCFFragment.OnFragmentInteractionListener, SuccessCFFragment.OnFragmentInteractionListener,
        HelpFragment.OnFragmentInteractionListener, FaceRecognizerFragment.OnFragmentInteractionListener {

    /**
     * Starts as ERROR_TYPE_MESSAGE and changes only through setErrorType.
     */
    int mErrorType = ERROR_TYPE_MESSAGE;


    public ValidarIdentidadActivity () {
        super();
    }

    /**
     * Starts this activity with the shared enter and exit animations, leaving the caller open.
     */
    public static void present(final Activity activity) {
        Intent intent = new Intent(activity, ValidarIdentidadActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validar_identidad);

        // The flow type is set before any fragment step runs, marking this host as the validation
        // flow rather than another IdentityActivity flow.
        mFlowType = FLOW_TYPE_VALIDATE;
        // A fresh pair is generated on every onCreate, including when the activity is recreated.
        llaves = CryptoHelper.generateKeyPair();
        //transformo a String la llave publica y gurdo la llave privada generadas.
        localPublicKey = Base64.getEncoder().encodeToString(llaves.getPublic().getEncoded());
        localPrivateKey = llaves.getPrivate();

        // Camera access is requested at start with CAMERA_PERMISSION_CODE.
        checkPermission(Manifest.permission.CAMERA, CAMERA_PERMISSION_CODE);

    }



    /**
     * Moves to the DNI scan step by recording SCAN_DNI_STATE and then calling the inherited
     * changeStepFragment.
     */
    @Override
    public void scanDNI() {

        mRecuperoCFState = SCAN_DNI_STATE;

        changeStepFragment();

    }

    @Override
    public void saveDNIInfo(DNIInfo info) {
        mDNIInfo = info;

    }

    @Override
    public DNIInfo getDNI() {
        return  mDNIInfo;
    }

    /**
     * Returns the CUIL last set through setCuil, or whatever the inherited field held before.
     */
    public String getCUIL() {
        return mCuil;
    }

    @Override
    public void gotoMain() {
        MainActivity.present(this);

    }

    /**
     * Opens the public key-recovery page in any app handling ACTION_VIEW, then finishes so back
     * navigation does not return here; with no such app, startActivity throws before finish runs.
     */
    @Override
    public void goRecuperoClaveInfo() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://www.tax-agency.example/claveFiscal/informacion-basica/recupero.asp"));
        startActivity(intent);
        finish();

    }

    /**
     * Same pattern as goRecuperoClaveInfo, for the appointments page.
     */
    @Override
    public void goTurnos() {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://serviciosweb.tax-agency.example/Publico/Turnos/Turnos.aspx"));
        startActivity(intent);
        finish();


    }

    /**
     * Moves to the success step by recording SUCCESS_CF_STATE and calling changeStepFragment.
     */
    @Override
    public void goSuccess() {

        mRecuperoCFState = SUCCESS_CF_STATE;

        changeStepFragment();

    }

    /**
     * Restarts the launch sequence through SplashActivity.present without finishing this activity.
     */
    @Override
    public void goSplash() {
        SplashActivity.present(this);
    }

    /**
     * The error getters and setters below only read and write inherited fields, so fragments share
     * error state through this host.
     */
    @Override
    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String getErrorMsgHtml() {
        return  mErrorMsgHtml;
    }

    @Override
    public void setErrorMsg(String msg) {
        mErrorMsg = msg;
    }

    @Override
    public void setErrorMsgHtml(String msg) {
        mErrorMsgHtml = msg;
    }

    @Override
    public int getErrorType() {
        return  mErrorType;
    }

    @Override
    public String getErrorLink() {
        return mErrorLink;
    }

    @Override
    public String getErrorTitle() {
        return mErrorTitle;
    }

    @Override
    public void setErrorType(int type) {
        mErrorType = type;
    }

    @Override
    public void setErrorLink(String link) {
        mErrorLink = link;
    }

    @Override
    public void setErrorTitle(String title) { mErrorTitle = title; }

    @Override
    public void setCuil(String mCuil) {
        this.mCuil = mCuil;
    }


    @Override
    public void setSharedSecret(byte[] mSharedSecret) {
        this.mSharedSecret = mSharedSecret;
    }


    @Override
    public byte[] getSharedSecret() {
        return mSharedSecret;
    }

    @Override
    public String getLocalPublicKey() {
        return localPublicKey;
    }

    @Override
    public PrivateKey getLocalPrivateKey() {
        return localPrivateKey;
    }

    /**
     * Stores the configuration in the inherited mGestureConfig field.
     */
    @Override
    public void setGetureConfig(Configuration config) {
        mGestureConfig  = config;
    }
}
