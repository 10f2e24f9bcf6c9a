/*
 * Runs a multi-step flow on top of IdentityActivity, acting as the listener for each of its step
 * fragments. onCreate generates a fresh key pair, keeping the public key as a Base64 string and
 * the private key as an object, and checks camera permission. The fragments then drive the flow
 * through the callbacks. They store DNI data, CUIL, gender, error details and a shared secret in
 * fields read back through the matching getters. They can also ask for a state change, a browser
 * page, or a return to the main or splash screen.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers.CryptoHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.CaptchaFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FaceRecognizerFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.FailCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.HelpFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.ScanDNIFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SetClaveFiscalLvl3Fragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.SuccessCFFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper.WelcomeRenaperFragment;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import java.security.PrivateKey;
import java.util.Base64;

public class RecuperoClaveFiscalActivity extends IdentityActivity
    implements WelcomeRenaperFragment.OnFragmentInteractionListener, ScanDNIFragment.OnFragmentInteractionListener, CaptchaFragment.OnFragmentInteractionListener, SetClaveFiscalLvl3Fragment.OnFragmentInteractionListener, FailCFFragment.OnFragmentInteractionListener, SuccessCFFragment.OnFragmentInteractionListener, HelpFragment.OnFragmentInteractionListener, FaceRecognizerFragment.OnFragmentInteractionListener {

  public static void present(Activity sourceActivity) {
    Intent intent = new Intent(sourceActivity, RecuperoClaveFiscalActivity.class);
    sourceActivity.startActivity(intent);
    sourceActivity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_recupero_clave_fiscal);

    // A new key pair is made on every onCreate and nothing is restored from saved state, so a
    // recreated activity has different keys than before.
    llaves = CryptoHelper.generateKeyPair();
    // getEncoded gives the key's standard byte encoding, which is turned into a Base64 string for
    // getLocalPublicKey.
    localPublicKey = Base64.getEncoder().encodeToString(llaves.getPublic().getEncoded());
    localPrivateKey = llaves.getPrivate();

    // The camera permission is checked at startup with CAMERA_PERMISSION_CODE.
    checkPermission("android.permission.CAMERA", CAMERA_PERMISSION_CODE);
  }

  @Override
  public void goSolicitudInformacion() {
    // The page opens through ACTION_VIEW, and finish ends this flow, so coming back from the
    // browser does not return here.
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://www.telvizo.gob.ar/claveFiscal/recuperar-clave/nivel-4.asp"));
    startActivity(intent);
    finish();
  }

  @Override
  public void scanDNI() {
    // The inherited changeStepFragment shows the step for this state.
    mRecuperoCFState = SCAN_DNI_STATE;
    changeStepFragment();
  }

  @Override
  public void saveDNIInfo(DNIInfo dniInfo) {
    // Kept for later steps, which get it back through getDNI.
    mDNIInfo = dniInfo;
  }

  @Override
  public DNIInfo getDNI() {
    return mDNIInfo;
  }

  @Override
  public String getCUIL() {
    return mCuil;
  }

  @Override
  public void cancel() {
    // Starts the main activity without finishing this one, unlike the browser methods.
    MainActivity.present(this);
  }

  @Override
  public String getErrorMsg() {
    return mErrorMsg;
  }

  @Override
  public String getErrorMsgHtml() {
    return mErrorMsgHtml;
  }

  @Override
  public void setErrorMsg(String err) {
    mErrorMsg = err;
  }

  @Override
  public void setErrorMsgHtml(String errHtml) {
    mErrorMsgHtml = errHtml;
  }

  @Override
  public int getErrorType() {
    return mErrorType;
  }

  @Override
  public void setErrorType(int type) {
    mErrorType = type;
  }

  @Override
  public String getErrorLink() {
    return mErrorLink;
  }

  @Override
  public void setErrorLink(String link) {
    mErrorLink = link;
  }

  @Override
  public String getErrorTitle() {
    return mErrorTitle;
  }

  @Override
  public void setErrorTitle(String title) {
    mErrorTitle = title;
  }

  @Override
  public void goTurnos() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://serviciosweb.telvizo.gob.ar/Publico/Turnos/Turnos.aspx"));
    startActivity(intent);
    finish();
  }

  @Override
  public void goRecuperoClaveInfo() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent
        .setData(
            Uri.parse("https://www.telvizo.gob.ar/claveFiscal/informacion-basica/recupero.asp"));
    startActivity(intent);
    finish();
  }

  @Override
  public void gotoMain() {
    MainActivity.present(this);
  }

  @Override
  public void setCuil(String cuil) {
    mCuil = cuil;
  }

  @Override
  public void setGender(String gender) {
    mGender = gender;
  }

  @Override
  public void goSplash() {
    SplashActivity.present(this);
  }

  @Override
  public void setSharedSecret(byte[] sharedSecret) {
    mSharedSecret = sharedSecret;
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
   * Replaces the content of nav_host_fragment; with addBack true back returns to the previous
   * step, while false marks the transaction as never added to the back stack.
   */
  private void gotoFragment(Fragment fg, boolean addBack) {
    FragmentTransaction fragmentTrnsct = getSupportFragmentManager().beginTransaction();
    fragmentTrnsct.replace(R.id.nav_host_fragment, fg);
    fragmentTrnsct.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    if (addBack) {
      fragmentTrnsct.addToBackStack(null);
    } else {
      fragmentTrnsct.disallowAddToBackStack();
    }
    fragmentTrnsct.commit();
  }

}
