/*
 * Hosts the debt screens: a total view and a per-debt detail view, both fragments in
 * main_deuda_container that call back into this activity through their listener interfaces.
 * present starts it with a session cookie in the intent. onCreate reads the cookie, falling back
 * to saved state, builds the portal auth object that fragments fetch with getAfipPortalCFAuth, and
 * shows the total view only on a fresh start. Choosing a debt pushes the detail view onto the back
 * stack, so back returns to the total view.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.deuda.DeudaIndividualFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.deuda.DeudaTotalFragment;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Deuda;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

public class DeudaActivity extends AppCompatActivity implements DeudaTotalFragment.OnFragmentInteractionListener, DeudaIndividualFragment.OnFragmentInteractionListener{

    private static final String COOKIE = "cookie";
    private LinearLayout backBtn;

    private TextView backLabel;

    /**
     * Obtained during field initialization, before onCreate runs, and used by both show methods.
     */
    final FragmentManager fm = getSupportFragmentManager();

    private AFIPPortalCFAuth mAfipPortalCFAuth;

    private String mCookie;

    private Fragment totalFragment;

    private Fragment individualFragment;

    Environment mEnvironment;
    /**
     * The cookie travels as the extra keyed by COOKIE, the same key onCreate reads back.
     */
    public static void present(Activity sourceActivity, String cookie) {
        Intent intent = new Intent(sourceActivity, DeudaActivity.class);
        intent.putExtra(COOKIE, cookie);
        sourceActivity.startActivity(intent);

        sourceActivity.overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deuda);
        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(), findViewById(R.id.deuda_main));

        mCookie = getIntent().getStringExtra(COOKIE);
        // The intent extra wins. Saved state is read only when the extra is missing, and mCookie
        // stays null if neither has it.
        if(savedInstanceState != null && mCookie == null)
            mCookie = savedInstanceState.getString(COOKIE);

        mEnvironment = Environment.getInstance(this);

        backBtn = findViewById(R.id.btn_back);
        backBtn.setOnClickListener(v -> onBackPressed());
        backLabel = findViewById(R.id.back_label);

        // Built once per onCreate from the resolved cookie, which may be null. Fragments reach it
        // through getAfipPortalCFAuth.
        mAfipPortalCFAuth = new AFIPPortalCFAuth(this,mCookie, mEnvironment.getPortalCFBaseURL());

        // On recreation the fragment manager restores its fragments itself, so adding the total
        // view again would stack a second copy.
        if (savedInstanceState == null)
            showDeudaTotalFragment();
    }

    public void showDeudaTotalFragment(){
        totalFragment = new DeudaTotalFragment();
        // Queues one pop per back stack entry before the total view is added on top, so detail
        // views pushed earlier are dropped. For example, a count of 1 after one detail view gives
        // one pop.
        int cantidadFragments = fm.getBackStackEntryCount();
        for (int i = 0; i < cantidadFragments; i++) {
            fm.popBackStack();
        }

        fm.beginTransaction().add(R.id.main_deuda_container, totalFragment, "1").commit();
    }

    @Override
    public void showDeudaIndividualFragment(Deuda deuda){
        individualFragment = DeudaIndividualFragment.newInstance(deuda);
        // replace removes the current view from the container, and the back stack entry lets back
        // bring it back.
        fm.beginTransaction().replace(R.id.main_deuda_container, individualFragment, "2")
                .addToBackStack(null).commit();
    }

    @Override
    public AFIPPortalCFAuth getAfipPortalCFAuth(){
        return mAfipPortalCFAuth;
    }

    public void setAfipPortalCFAuth(AFIPPortalCFAuth mAfipPortalCFAuth) {
        this.mAfipPortalCFAuth = mAfipPortalCFAuth;
    }

    @Override
    public void changeBackLabel(String label){
        backLabel.setText(label);
    }

}
