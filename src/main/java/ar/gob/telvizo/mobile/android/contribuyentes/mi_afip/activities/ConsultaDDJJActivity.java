package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ActivityConsultaDdjjactivityBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.consultaddjj.ConsultaDDJJMenuPrincipalFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.consultaddjj.DetalleImpuestoFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.Impuesto;

import java.util.ArrayList;
import java.util.List;

/**
 * La clase consulta DDJJ Activity.
 * En contraste con una lógica de procesos estándar para todas las Activities, que nos obliga
 * a implementar desde pedidos hasta calls, el siguiente activity implementa una
 * secuencia de pasos definidos. Este secuencia pasa por varios pasos a través de fragments.
 * Cada uno de los fragments implementando un formulario.
 */
public class ConsultaDDJJActivity extends AppCompatActivity implements ConsultaDDJJMenuPrincipalFragment.OnFragmentInteractionListener,
        DetalleImpuestoFragment.OnFragmentInteractionListener {


    ActivityConsultaDdjjactivityBinding binding;

    /**
     * Los estados son implementados por fragments y es usado por el Activity para cargar un formulario
     * que usara para obtener información necesaria
     */

    public final static int MENU_PRINCIPAL = 1;

    /**
     * Only MENU_PRINCIPAL and PRESENTACIONES are valid states. changeStepFragment throws
     * IllegalArgumentException on any other value.
     */
    public final static int PRESENTACIONES = 2;

    /**
     * Estado corriente
     *
     */

    public int mConsultaDDJJState = MENU_PRINCIPAL;

    /**
     * Lista de fragments
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Fragments de cada paso
     */

    ConsultaDDJJMenuPrincipalFragment menuPrincipalFragment = new ConsultaDDJJMenuPrincipalFragment();

    /**
     * Both fragments are created once with the activity and reused each time their step is shown.
     */
    DetalleImpuestoFragment detalleImpuestoFragment = new DetalleImpuestoFragment();

    private static final String COOKIE = "cookie";

    private Impuesto currentTax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConsultaDdjjactivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), binding.getRoot());

        // Only the menu fragment is placed in this list.
        fragmentList.add(menuPrincipalFragment);


        // System back is routed through the header button, so both follow the same state rules.
        // Until onResume sets the button's listener, this click does nothing.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.declaracionHeader.btnBack.performClick();
            }
        };

        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        changeStepFragment();

    }


    public static void present(Activity activity){
        Intent intent = new Intent(activity, ConsultaDDJJActivity.class);
        activity.startActivity(intent);
        // Only this variant sets the custom transition animation.
        activity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
    }

    public static void present(Activity activity, String cookie){
        Intent intent = new Intent(activity, ConsultaDDJJActivity.class);
        // The cookie travels under the "cookie" extra key.
        intent.putExtra(COOKIE, cookie);
        activity.startActivity(intent);
    }

    /**
     * Cambia el estado al Fragment (subclase) apropiado
     * dependiendo del valor del estado
     */
    protected void changeStepFragment() {
        switch (mConsultaDDJJState) {
            case MENU_PRINCIPAL:
                showMenuPrincipalFragment();
                break;
            case PRESENTACIONES:
                showDetalleimpuestoFragment();
                break;
            default:
                throw new IllegalArgumentException();
        }
    }

    public void showMenuPrincipalFragment() {
        // Steps are never put on the fragment back stack. Going back is handled by the state in
        // the back button listener.
        gotoFragment(menuPrincipalFragment, false);
    }


    public void showDetalleimpuestoFragment() {
        gotoFragment(detalleImpuestoFragment, false);
    }

    /**
     * Ir a un nuevo Fragment, agregándolo opcionalmente al Backstack
     */
    private void gotoFragment(Fragment nextFragment, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.declaracion_cbu_container, nextFragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        } else {
            transaction.disallowAddToBackStack();
        }
        transaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, replacing the previous listener.
        binding.declaracionHeader.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mConsultaDDJJState) {
                    case MENU_PRINCIPAL:
                        // From the menu, back closes the activity.
                        finish();
                        break;
                    case PRESENTACIONES:
                        // This is the last case and has no break. A case added below it needs one.
                        mConsultaDDJJState = MENU_PRINCIPAL;
                        changeStepFragment();
                }
            }
        });
    }

    @Override
    public void goDetalleImpuesto(Impuesto impuesto) {
        // The tax is stored before the state changes, so the detail fragment can read it through
        // getCurrentTax.
        currentTax = impuesto;
        mConsultaDDJJState = PRESENTACIONES;
        changeStepFragment();
    }

    /**
     * A failed load shows an error dialog, and closing it leaves the screen, as the other native
     * screens do.
     */
    @Override
    public void goFail() {
        DialogHelper.createErrorDialog(this, "Error", "Hubo un error al obtener tus declaraciones juradas.", this::finish);
    }

    @Override
    public Impuesto getCurrentTax() {
        return currentTax;
    }

    @Override
    public void setHeaderTitle(String title) {
        binding.declaracionHeader.title.setText(title);
    }
}
