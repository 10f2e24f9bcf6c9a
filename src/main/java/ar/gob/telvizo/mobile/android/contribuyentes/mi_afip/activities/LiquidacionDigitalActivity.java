/*
 * Hosts a two-step flow for one session cookie, showing either a list fragment or a detail
 * fragment for one selected CUIT in a single container, chosen by mLiquidacionState. Fragments
 * reach the activity through their listener interfaces, which hand them the portal auth built from
 * the cookie and the selected CUIT. They move between steps by calling goLiquidacion,
 * goListadoEmpleadores, goDenunciar or goMain. onCreate must settle the cookie, CUIT and state
 * before changeStepFragment runs, and the back button wired in onStart reads the same state to
 * decide whether to close or return to the list.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias.DenunciasFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.liquidacion_digital.DetalleLiquidacionFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.liquidacion_digital.LiquidacionListaEmpleadoresFragment;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

public class LiquidacionDigitalActivity extends AppCompatActivity
    implements LiquidacionListaEmpleadoresFragment.OnFragmentInteractionListener, DetalleLiquidacionFragment.OnFragmentInteractionListener {
  private static final String TAG = "LiquidacionActivity";

  /**
   * Keys used both for the launching intent extras and for the saved instance state, so onCreate
   * reads the same names from either source.
   */
  private static final String COOKIE = "cookie";
  private static final String SAVEDCUIT = "cuit";

  /**
   * Step values for mLiquidacionState; changeStepFragment throws IllegalArgumentException for any
   * other value.
   */
  public static final int LISTA_EMPLEADORES_STATE = 1;
  public static final int LIQUIDACION_EMPLEADOR_STATE = 2;
  LinearLayout backLayout;
  Environment mEnvironment;
  /**
   * Starts at the list step; onCreate moves it to the detail step when a CUIT arrived, and the
   * back button handler branches on it.
   */
  public int mLiquidacionState = LISTA_EMPLEADORES_STATE;
  private AFIPPortalCFAuth mAfipPortalCFAuth;
  private String mCookie;
  /**
   * An empty string means no CUIT is selected; onCreate tests it with equals("") and
   * goListadoEmpleadores resets it to empty.
   */
  String mSelectedCuit = "";


  /**
   * Set through setOnlyOneEmployee and never cleared here, so once true the back button on the
   * detail step closes the activity instead of showing the list.
   */
  public boolean onlyOneEmployee = false;

  /**
   * The cookie extra is always put, even when null, but the CUIT extra only when non-null, so a
   * null CUIT leaves onCreate on the list step unless saved state brings one.
   */
  public static void present(Activity sourceActivity, String cookie, String cuit) {
    Intent intent = new Intent(sourceActivity, LiquidacionDigitalActivity.class);
    intent.putExtra(COOKIE, cookie);
    if (cuit != null) {
      intent.putExtra(SAVEDCUIT, cuit);
    }
    sourceActivity.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_liquidacion_digital);
    EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), findViewById(R.id.liquidacion_main));

    Log.d(TAG, "On Create ");

    // The intent cookie takes priority; the saved cookie is read only when the intent carried none.
    // A saved CUIT always replaces the one from the intent.
    mCookie = getIntent().getStringExtra(COOKIE);
    if (getIntent().getStringExtra(SAVEDCUIT) != null) {
      mSelectedCuit = getIntent().getStringExtra(SAVEDCUIT);
    }

    if (savedInstanceState != null) {
      // Si no se pudo parsear el cookie get de la memoria
      if (mCookie == null) {
        mCookie = savedInstanceState.getString(COOKIE);
      }
      mSelectedCuit = savedInstanceState.getString(SAVEDCUIT, mSelectedCuit);
    }

    mEnvironment = Environment.getInstance(this);

    // Built only after the cookie is resolved because it takes the cookie at construction;
    // fragments later get this same instance through getAfipPortalCFAuth.
    mAfipPortalCFAuth = new AFIPPortalCFAuth(this, mCookie, mEnvironment.getPortalCFBaseURL());

    // Example: any non-empty CUIT from the intent or saved state makes the state 2 and shows the
    // detail; with none it stays 1 and the list is shown.
    if (!mSelectedCuit.equals("")) mLiquidacionState = LIQUIDACION_EMPLEADOR_STATE;
    changeStepFragment();
  }

  /**
   * Every step change in this class sets mLiquidacionState first and then comes through here to
   * swap the fragment.
   */
  protected void changeStepFragment() {
    switch (mLiquidacionState) {
      case LISTA_EMPLEADORES_STATE:
        this.showListaEmpeadoresFragment();
        break;
      case LIQUIDACION_EMPLEADOR_STATE:
        this.showLiquidacionEmpleadorFragment();
        break;
      default:
        throw new IllegalArgumentException();
    }
  }

  public void showListaEmpeadoresFragment() {
    Fragment fg = LiquidacionListaEmpleadoresFragment.newInstance();
    gotoFragment(fg, false);
  }

  public void showLiquidacionEmpleadorFragment() {
    Fragment fg = DetalleLiquidacionFragment.newInstance();
    gotoFragment(fg, false);
  }

  /**
   * Both callers pass addBack false, so steps never go on the back stack and moving between them
   * is handled only through the state and the custom back button.
   */
  private void gotoFragment(Fragment fg, boolean addBack) {
    FragmentTransaction fragmentTrnsct = getSupportFragmentManager().beginTransaction();
    fragmentTrnsct.replace(R.id.liquidacion_digital_container, fg);
    fragmentTrnsct.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
    if (addBack) {
      fragmentTrnsct.addToBackStack(null);
    } else {
      fragmentTrnsct.disallowAddToBackStack();
    }
    fragmentTrnsct.commit();
  }

  @Override
  public AFIPPortalCFAuth getAfipPortalCFAuth() {
    return mAfipPortalCFAuth;
  }

  @Override
  public String getSelectedCUIT() {
    return mSelectedCuit;
  }

  @Override
  public void goDenunciar() {
    DenunciasFragment denunciasFragment = new DenunciasFragment();
    DetalleLiquidacionFragment detalleLiquidacionFragment = new DetalleLiquidacionFragment();
    MainActivityConfig config = new MainActivityConfig(denunciasFragment
            .getClass()
            .getCanonicalName(), mCookie,null,null);
    config.setFromFragment(detalleLiquidacionFragment.getClass().getCanonicalName());
    config.setServiceExtraData(mSelectedCuit);
    MainActivity.present(this,config);
    MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_DENUCIA_LIQUIDACION);
  }

  @Override
  public void goLiquidacion(String cuitEmpleador) {
    mSelectedCuit = cuitEmpleador;
    mLiquidacionState = LIQUIDACION_EMPLEADOR_STATE;
    changeStepFragment();
  }

  @Override
  public void goListadoEmpleadores() {
    mLiquidacionState = LISTA_EMPLEADORES_STATE;
    mSelectedCuit = "";
    changeStepFragment();
  }

  @Override
  public void goMain() {
    this.finish();
  }

  @Override
  public void setOnlyOneEmployee() {
    onlyOneEmployee = true;
  }
  @Override
  public boolean getOnlyOneEmployee() {
    return onlyOneEmployee;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }


  /**
   * The cookie and CUIT are saved here. onCreate restores the cookie only when the intent has no
   * cookie, and always restores the CUIT.
   */
  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putString(COOKIE, mCookie);
    savedInstanceState.putString(SAVEDCUIT, mSelectedCuit);
    super.onSaveInstanceState(savedInstanceState);
  }
  @Override
  protected void onStart() {
    super.onStart();
    Log.d(TAG, "On Start");
    backLayout = (LinearLayout) findViewById(R.id.btn_back);

    backLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On the list step back closes the activity; on the detail step it closes too if
        // setOnlyOneEmployee was called, otherwise it returns to the list. Any other state does
        // nothing.
        switch ( mLiquidacionState ) {
          case LISTA_EMPLEADORES_STATE:
            goMain();
            break;
          case LIQUIDACION_EMPLEADOR_STATE:
            if(getOnlyOneEmployee()) {
              goMain();
            }else{
              goListadoEmpleadores();
            }

            break;
          default:
            break;
        }
      }
    });
  }

}
