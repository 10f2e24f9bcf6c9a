/*
 * Drives the CBU declaration flow as a state machine over one fragment container. An integer state
 * selects which of eight fragment instances, built once per activity, fills the container. Each
 * listener callback copies the current state into the previous-state field, sets the new state and
 * calls changeStepFragment. Back, from the header button or the system, maps the current state,
 * the previous state and the action code to a destination or to finish. Fragments share the
 * current CBU and the action code through listener getters and setters and adjust the header's
 * title, back label and visibilities.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ActivityDeclaracionCbuactivityBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.AgregaCBUStep1Fragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.AgregaCBUStep2Fragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.DetalleCBUFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.FailFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.HistoricCBUFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.ListadoCBUFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.LostSessionCBUFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu.SuccessFragment;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;

import java.util.ArrayList;
import java.util.List;

public class DeclaracionCBUActivity extends AppCompatActivity
        implements ListadoCBUFragment.OnFragmentInteractionListener,
                    AgregaCBUStep1Fragment.OnFragmentInteractionListener,
                    AgregaCBUStep2Fragment.OnFragmentInteractionListener,
                    DetalleCBUFragment.OnFragmentInteractionListener,
                    SuccessFragment.OnFragmentInteractionListener,
                    HistoricCBUFragment.OnFragmentInteractionListener,
                    FailFragment.OnFragmentInteractionListener,
                    LostSessionCBUFragment.OnFragmentInteractionListener {

    ///////////
    // Constants
    //////////
    public static final int LISTA_CBU = 1;
    /**
     * Screen states, 1 to 8, for mDeclaracionCBUState.
     */
    public static final int DECLARA_CBU_STEP_1 = 2;
    public static final int DECLARA_CBU_STEP_2 = 3;
    public static final int DETALLE_CBU = 4;
    public static final int SUCCESS_ACTION = 5;
    public static final int HISTORIC_CBU = 6;
    public static final int FAIL_OPERATION = 7;
    public static final int LOST_SESSION = 8;
    /**
     * Action codes are a separate set whose values overlap the state codes (ACTION_ADD and
     * LISTA_CBU are both 1), so the two must not be mixed.
     */
    public static final int ACTION_ADD = 1;
    public static final int ACTION_MODIFY = 2;
    public static final int ACTION_DELETE = 3;

    /**
     * Extra key under which present(Activity, String) stores the cookie.
     */
    private static final String COOKIE = "cookie";


    ///////////
    // Properties
    //////////
    public int mDeclaracionCBUState = LISTA_CBU;
    /**
     * Every listener transition copies the old state here before overwriting it: step 1 reads it
     * to set its first flag, and back from FAIL_OPERATION reads it to choose between list and
     * finish. The refresh button does not update it.
     */
    public int mDeclaracionCBUPreviousState = LISTA_CBU;// create / modify / delete previous state va si en fail
    /**
     * Read by back handling on step 2: ACTION_ADD returns to step 1 and ACTION_MODIFY to the
     * detail. Any other value, including ACTION_DELETE or the default 0, makes back do nothing
     * there.
     */
    public int mAction;
    /**
     * Shared CBU set by setCBU or mostrarCBU and read by fragments through getCBU.
     */
    public CBU mCurrentCBU;

    ////////
    // fragments
    ///////
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Each fragment is created once with the activity and reused on every visit, so fields set on
     * it, such as the step-1 first flag, persist between visits.
     */
    ListadoCBUFragment listadoCBUFragment = new ListadoCBUFragment();
    AgregaCBUStep1Fragment agregaCBUStep1Fragment = new AgregaCBUStep1Fragment();
    AgregaCBUStep2Fragment agregaCBUStep2Fragment = new AgregaCBUStep2Fragment();
    DetalleCBUFragment detalleCBUFragment = new DetalleCBUFragment();
    SuccessFragment successFragment = new SuccessFragment();
    HistoricCBUFragment historicFragment = new HistoricCBUFragment();
    FailFragment failFragment = new FailFragment();
    LostSessionCBUFragment lostSessionFragment = new LostSessionCBUFragment();

    /**
     * View binding for the layout; header views are reached through declaracionHeader.
     */
    ActivityDeclaracionCbuactivityBinding binding;

    /**
     * Opens the flow without a cookie, using the app's enter/exit animations.
     */
    public static void present(Activity sourceActivity) {
        Intent intent = new Intent(sourceActivity, DeclaracionCBUActivity.class);
        sourceActivity.startActivity(intent);
        sourceActivity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);

    }

    /**
     * Opens the flow with a cookie extra and no custom transition.
     */
    public static void present(Activity sourceActivity, String cookie) {
        Intent intent = new Intent(sourceActivity, DeclaracionCBUActivity.class);
        intent.putExtra(COOKIE, cookie);
        sourceActivity.startActivity(intent);
    }

    ////////
    // Lifecycle
    ///////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge is enabled before inflation, and the padding fix is applied to the root
        // once it is set as content.
        EdgeToEdge.enable(this);
        binding = ActivityDeclaracionCbuactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), binding.getRoot());


        // Put all fragment in a array
        fragmentList.add(listadoCBUFragment);
        fragmentList.add(agregaCBUStep1Fragment);
        fragmentList.add(agregaCBUStep2Fragment);
        fragmentList.add(detalleCBUFragment);
        fragmentList.add(successFragment);
        fragmentList.add(historicFragment);


        // Enabled callback tied to the activity lifecycle: system back clicks the header back
        // button, so both routes run the state-based listener installed in onResume.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.declaracionHeader.btnBack.performClick();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // A new instance starts at LISTA_CBU, so the first screen is always the list.
        changeStepFragment();

    }




    // Change Fragment to show depending the on flag


    protected void changeStepFragment() {

        // Any value outside the eight state codes reaches default and throws
        // IllegalArgumentException.
        switch (mDeclaracionCBUState) {
            case LISTA_CBU:
                showListaCBUFragment();
                break;

            case DECLARA_CBU_STEP_1:
                showDeclaracionCBUStep1Fragment();
                break;

            case DECLARA_CBU_STEP_2:
                showDeclaracionCBUStep2Fragment();
                break;

            case DETALLE_CBU:
                showDetalleCBUFragment();
                break;

            case SUCCESS_ACTION:
                showSuccessFragment();
                break;

            case HISTORIC_CBU:
                showHistoricFragment();
                break;

            case FAIL_OPERATION:
                showFailFragment();
                break;

            case LOST_SESSION:
                showLostSessionFragment();
                break;


            default:
                throw new IllegalArgumentException();
        }
    }


    /////////////////////
    // Logic Show Fragment
    /////////////////////

    public void showListaCBUFragment() {
        gotoFragment(listadoCBUFragment, false);
    }

    public void showDeclaracionCBUStep1Fragment() {
        // The first flag is true only when arriving straight from the list. Going back from step 2
        // with ACTION_ADD leaves previous at DECLARA_CBU_STEP_2, so the flag becomes false.
        if (mDeclaracionCBUPreviousState == LISTA_CBU) {
            agregaCBUStep1Fragment.setFirst(true);
        } else {
            agregaCBUStep1Fragment.setFirst(false);
        }
        gotoFragment(agregaCBUStep1Fragment, false);
    }

    public void showDeclaracionCBUStep2Fragment() {
        gotoFragment(agregaCBUStep2Fragment, false);
    }

    public void showDetalleCBUFragment() {
        gotoFragment(detalleCBUFragment, false);
    }

    public void showSuccessFragment() {
        gotoFragment(successFragment, false);
    }

    public void showHistoricFragment() {
        gotoFragment(historicFragment, false);
    }

    public void showFailFragment() {
        gotoFragment(failFragment, false);
    }

    public void showLostSessionFragment() {
        gotoFragment(lostSessionFragment, false);
    }


    /**
     * Go to a new fragment, optionally adding to back stack.
     *
     * @param fg fragment to show.
     * @param addBackStack indicates if need to be added in back stack.
     */
    private void gotoFragment(Fragment fg, boolean addBackStack) {
        // Every caller passes false, so the fragment back stack stays empty and all back
        // navigation comes from the state field. Because commit() is used, this must run while the
        // activity's state is not saved, or it throws IllegalStateException.
        FragmentManager fmg = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fmg.beginTransaction();
        fragmentTransaction.replace(R.id.declaracion_cbu_container, fg);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (addBackStack) {
            fragmentTransaction.addToBackStack(null);
        } else {
            fragmentTransaction.disallowAddToBackStack();
        }
        fragmentTransaction.commit();
    }


    /////////////////////////
    // Listener Interface Methods
    /////////////////////////

    @Override
    public void goListarCBU() {
        // Every go method here follows the same order: save the previous state, set the new one,
        // then redraw.
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = LISTA_CBU;
        changeStepFragment();
    }

    @Override
    public void goAgregarCBU() {
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = DECLARA_CBU_STEP_1;
        changeStepFragment();
    }

    @Override
    public void goAgregarModificarCBU() {
        // Goes straight to step 2; back from there then depends on mAction.
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = DECLARA_CBU_STEP_2;
        changeStepFragment();
    }

    @Override
    public void changeBackLabel(String label) {
        // Lets a fragment set the text next to the header back arrow.
        binding.declaracionHeader.backLabel.setText(label);
    }

    @Override
    public void setCBU(CBU cbu) {
        mCurrentCBU = cbu;
    }

    @Override
    public CBU getCBU() {
        return mCurrentCBU;
    }

    @Override
    public void goSuccess() {
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = SUCCESS_ACTION;
        changeStepFragment();
    }

    @Override
    public void setAction(int action) {
        mAction = action;
    }

    @Override
    public int getAction() {
        return mAction;
    }

    @Override
    public void mostrarCBU(CBU cbu) {
        // The CBU is stored before the switch so the detail fragment can read it through getCBU.
        mCurrentCBU = cbu;
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = DETALLE_CBU;
        changeStepFragment();
    }

    @Override
    public void backToDetalle() {
        // Returns to the detail without changing mCurrentCBU, so the CBU shown before step 2 is
        // shown again.
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = DETALLE_CBU;
        changeStepFragment();
    }

    @Override
    public void goFail() {
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = FAIL_OPERATION;
        changeStepFragment();
    }

    @Override
    public void goLostSession() {
        mDeclaracionCBUPreviousState = mDeclaracionCBUState;
        mDeclaracionCBUState = LOST_SESSION;
        changeStepFragment();
    }

    /////////////
    // Life Cycle Methods
    /////////////

    @Override
    protected void onResume() {
        super.onResume();

        // set action for refresh button
        binding.declaracionHeader.refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the listener methods, this does not record the previous state. A failure
                // reached from history then finds HISTORIC_CBU as previous, and back from it
                // returns to the list.
                mDeclaracionCBUState = HISTORIC_CBU;
                changeStepFragment();
            }
        });

        binding.declaracionHeader.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SUCCESS_ACTION has no case, so back does nothing on the success screen.
                switch (mDeclaracionCBUState) {
                    case LISTA_CBU:
                    case LOST_SESSION:
                        finish();
                        break;
                    case DETALLE_CBU:
                    case HISTORIC_CBU:
                    case DECLARA_CBU_STEP_1:
                        goListarCBU();
                        break;
                    case FAIL_OPERATION:
                        // From a history failure, back returns to the list; a failure from any
                        // other state closes the activity.
                        if (mDeclaracionCBUPreviousState == HISTORIC_CBU) {
                            goListarCBU();
                        } else {
                            finish();
                        }

                        break;
                    case DECLARA_CBU_STEP_2:
                        // Only one branch can run: goAgregarCBU changes the state but not mAction,
                        // so the second check still sees ACTION_ADD and skips.
                        if (mAction == ACTION_ADD) {
                            goAgregarCBU();
                        }
                        if (mAction == ACTION_MODIFY) {
                            backToDetalle();
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void changeTitle(String title) {
        // Header setters used by the fragments; the visibility arguments are View visibility
        // constants passed straight to setVisibility.
        binding.declaracionHeader.title.setText(title);
    }

    @Override
    public void changeRefreshVisibility(int visibility) {
        binding.declaracionHeader.refresh.setVisibility(visibility);
    }

    @Override
    public void changeBackVisibility(int visibility) {
        binding.declaracionHeader.btnBack.setVisibility(visibility);
    }
}
