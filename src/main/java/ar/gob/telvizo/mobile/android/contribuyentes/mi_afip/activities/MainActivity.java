/*
 * Hosts the home screen as one activity that swaps screens in and out of a single container and
 * keeps a shared header in step with whichever screen is active. It is started through the present
 * overloads. In onCreate it reads a session cookie and start options from its intent, its config
 * or saved state, and uses them to choose between public and authenticated screens. Each show
 * method replaces the container fragment, records it in active, then calls updateAppBar, which
 * compares active with the stored screen fields to set header icons, titles and back behaviour.
 * Fragments call back through their listener interfaces to navigate, read or change the cookie,
 * and update badge counts, while onActivityResult turns a checked QR scan into either a login
 * restart or a token-and-cookie exchange that opens a web view.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.ActivityMainBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.MiAfipDB;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.db.dao.ServicesDAO;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias.DenunciaSuccessFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias.DenunciasFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias.DenunciasIntroFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.liquidacion_digital.DetalleLiquidacionFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.ConfigFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.HomeAuthenticatedFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.HomePublicFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.LoginFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.TurnosFragment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main.VerMasFragment;
import ar.gob.telvizo.mobile.android.library.liblogin.helper.EdgeToEdgeHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.ServiciosAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.MainActivityConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPLoginWS;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.List;
import java.util.Locale;

/**
 * Actividad donde se cargan los fragments del Home (Recibe las intenciones de ir a diferentes
 * vistas o responder a lo que requieran)
 */

public class MainActivity extends AppCompatActivity implements HomePublicFragment.OnFragmentInteractionListener,
        HomeAuthenticatedFragment.OnFragmentInteractionListener,
        VerMasFragment.OnFragmentInteractionListener,
        ConfigFragment.OnFragmentInteractionListener,
        TurnosFragment.OnFragmentInteractionListener,
        DenunciaSuccessFragment.OnFragmentInteractionListener,
        LoginFragment.OnFragmentInteractionListener, DenunciasFragment.OnFragmentInteractionListener,
        DenunciasIntroFragment.OnFragmentInteractionListener {

    /**
     * One field per screen; each show method stores its new instance here so updateAppBar can
     * recognise it by comparing it with active.
     */
    private Fragment fragmentHomePublic;
    private Fragment fragmentHomeAuthenticated;
    /**
     * Obtained when the instance is built and reused by the show methods and the back-press
     * callback for their transactions and lookups.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private LoginFragment fragmentLogin;
    private Fragment fragmentVerMas;
    private Fragment fragmentTurnos;
    private Fragment fragmentConfig;
    private Fragment fragmentDenuncias;
    private Fragment fragmentDenunciasSuccess;
    private Fragment fragmentDenunciasIntro;
    /**
     * Screen last placed in main_container by a show method; updateAppBar picks the header layout
     * from it, and the back callback may reset it to callingFragment.
     */
    private Fragment active;

    /**
     * Key for the session cookie, used both as an intent extra and in the saved-instance Bundle.
     */
    private static final String COOKIE = "cookie";
    private static final String TAG = "MainActivity";
    /**
     * Intent extra key holding the canonical class name of the screen onCreate should show first.
     */
    private static final String INITIAL_FR = "Initial_fragment";

    /**
     * Intent extra key; when it is present, onCreate immediately opens the push notification
     * screen with its value.
     */
    private static final String MESSAGE_ID = "message_id";
    /**
     * Hosts accepted by isValidQRUrl; a scanned URL passes when its host equals one entry or is a
     * subdomain of one.
     */
    private static final String[] QR_HOSTS = {
            "qr.telvizo.gob.ar", "qrhomo.telvizo.gob.ar", "qr.afip.gov.ar", "qr.arca.gob.ar",
            "qr.arca.gov.ar", "qrhomo.arca.gob.ar", "servicios1.telvizo.gob.ar", "servicios1.afip.gov.ar"
    };
    /**
     * Session cookie; null means no authenticated session, and the Inicio tab and the VerMas
     * header test only this field for null.
     */
    private String mCookie;
    /**
     * Image path of the last scanned barcode, set in onActivityResult.
     */
    private String mPDF417Photo;
    /**
     * Screen that was in the container when setCallingFragment ran; the back callback makes it
     * active again when leaving the Denuncias list.
     */
    private Fragment callingFragment;

    /**
     * Values for showDenuncias: LOGGUED opens the list screen, and any other value opens the intro
     * screen.
     */
    public static final int NOT_LOGGUED = 0;
    public static final int LOGGUED = 1;
    /**
     * Intent extra key for the MainActivityConfig parcelable that onCreate reads.
     */
    public static final String CONFIGURATION = "Configuration";

    /**
     * Set to true in onCreate when a cookie arrives by intent, config or saved state, and never
     * set back to false; it only steers which start screen onCreate shows.
     */
    private boolean mLogged = false;
    /**
     * Overwritten in onCreate first by the intent extra and then by the config, so it may end up
     * null; null selects a home screen, and a matching canonical class name selects that screen.
     */
    private String mInitialFragment = "";
    private ActivityMainBinding binding;
    /**
     * Canonical class name of the screen this one was opened from; the header back button and the
     * Denuncias header use it to decide where to return and what label to show.
     */
    private String mFromFragment = "";
    /**
     * Service id handed to LoginFragment; onCreate turns a null from the config into an empty
     * string, and the login entry points overwrite it before showing login.
     */
    private String mServiceID = "";
    /**
     * Extra payload for the service, such as a scanned QR URL; when non-null, showLoginFragment
     * passes it on, and the back button passes it to LiquidacionDigitalActivity.
     */
    private String mServiceExtraData = null;



    /**
     * Starts this activity with no extras, so a fresh instance finds no cookie and no initial
     * screen and opens the public home, then plays the enter and exit animations.
     */
    public static void present(Activity activity) {
        Intent intent = new Intent(activity,MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_animation,R.anim.exit_animation);
    }

    /**
     * Same as the plain overload, but adds a message id, which makes onCreate open the push
     * notification screen for that message straight away.
     */
    public static void present(Activity activity, String messageId) {
        Intent intent = new Intent(activity,MainActivity.class);
        intent.putExtra(MESSAGE_ID,messageId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.enter_animation,R.anim.exit_animation);
    }
    /**
     * Passes the whole start configuration as a parcelable extra that onCreate reads back; unlike
     * the other overloads, it sets no transition animation.
     */
    public static void present(Activity activity, MainActivityConfig mainActivityConfig) {
        Intent intent = new Intent(activity,MainActivity.class);
        intent.putExtra(CONFIGURATION, mainActivityConfig);
        activity.startActivity(intent);
    }



    /**
     * Builds the layout, then resolves start state in a fixed order: intent extras, then the
     * config, then the saved Bundle, with each later source overriding mCookie. For example, an
     * intent cookie "x" followed by a config whose cookie is null leaves mCookie null while
     * mLogged stays true, so the authenticated home is chosen. It then shows the start screen,
     * wires the bottom navigation and registers the back-press callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Applies the helper's padding adjustment to the window and root view for edge-to-edge
        // display.
        EdgeToEdgeHelper.fixPaddingAndroid15(getWindow(),binding.getRoot());
        Log.d(TAG, "On Create");
        Intent intent = getIntent();
        // Null when the activity was started by the first two present overloads.
        MainActivityConfig mainActivityConfig = getIntent().getParcelableExtra(CONFIGURATION);

        if (intent != null) {
            String messageID = intent.getStringExtra(MESSAGE_ID);
            if (messageID!=null){
                // The notification screen opens on top, and this activity still finishes its own
                // setup below.
                PushNotificationActivity.present(MainActivity.this,messageID);
            }
            String cookieMem = intent.getStringExtra(COOKIE);
            if (cookieMem != null) {
                this.mCookie = cookieMem;
                mLogged =true;
            }
            // Replaces the empty default, and can set it to null when the extra is absent.
            mInitialFragment = intent.getStringExtra(INITIAL_FR);
            if (mainActivityConfig!=null){
                mainActivityConfig.getMessageID();
                // The config's cookie replaces any intent cookie, even when it is null.
                String cookie = mainActivityConfig.getCookie();
                this.mCookie=cookie;
                if (cookie!=null){
                    mLogged = true;
                }

                mInitialFragment = mainActivityConfig.getInitialFragment();
                mFromFragment = mainActivityConfig.getFromFragment();
                mServiceID = mainActivityConfig.getServiceID();
                // Normalised so that showLoginFragment hands LoginFragment an empty id rather than
                // null.
                if (null==mServiceID)
                    mServiceID="";
                mServiceExtraData = mainActivityConfig.getServiceExtraData();

            }
        }


        // A cookie saved by onSaveInstanceState overrides both intent sources, so a recreated
        // activity keeps its session.
        String savedCookie = savedInstanceState != null ? savedInstanceState.getString(COOKIE) : null;
        if (savedCookie != null) {
            this.mCookie = savedCookie;
            mLogged = true;
        }

        // Initial back action, replaced by updateAppBar when the VerMas, Denuncias, success or
        // intro screen becomes active. With no origin, it starts a new instance carrying the
        // current cookie; with the liquidation-detail origin, it returns to
        // LiquidacionDigitalActivity with the stored extra data.
        binding.homeHeader.btnBack.setOnClickListener(v -> {
            Log.d(TAG, "BackBtn");
            // Treats a null origin and an empty origin the same way.
            if (mFromFragment==null || mFromFragment.equals("")) {
                Log.d(TAG, "BackBtn : entro else fragmentDenuncias");
                MainActivity.present(this, new MainActivityConfig(null, this.mCookie, null, null));
            }else{
                Log.d(TAG, "BackBtn : entro al BackBtn");
                if (mFromFragment.equals(DetalleLiquidacionFragment.class.getCanonicalName())) {
                    LiquidacionDigitalActivity.present(this,this.mCookie,this.mServiceExtraData);
                }
            }
        });

        // Both branches compare the initial name with each screen's canonical class name and
        // differ only in the value passed to showDenuncias and in the default home shown when the
        // name is null.
        if (mLogged) {
            if(mInitialFragment != null) {
                if (mInitialFragment.equals(DenunciaSuccessFragment.class.getCanonicalName())) {
                    showDenunciasSuccessFragment();
                }
                if (mInitialFragment.equals(LoginFragment.class.getCanonicalName())) {
                    showLoginFragment();
                }
                if (mInitialFragment.equals(DenunciasFragment.class.getCanonicalName())){
                    showDenuncias(MainActivity.LOGGUED);
                }

            }else{
                showHomeAuthFragment();
            }

        }else {
            if(mInitialFragment != null) {
                if (mInitialFragment.equals(DenunciaSuccessFragment.class.getCanonicalName())) {
                    showDenunciasSuccessFragment();
                }
                if (mInitialFragment.equals(LoginFragment.class.getCanonicalName())) {
                    showLoginFragment();
                }
                if (mInitialFragment.equals(DenunciasFragment.class.getCanonicalName())){
                    showDenuncias(MainActivity.NOT_LOGGUED);
                }

            }else{
                showHomePublicFragment();
            }
        }

        BottomNavigationView bottomNavigationView = findViewById(R.id.bottom_navigation);
        // The Inicio tab picks its home by testing mCookie rather than mLogged, so after
        // clearCookie it leads to the public home. Returning true marks the tapped item as
        // selected, and any unknown item id is left unselected.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()){
                case R.id.btn_inicio:
                    if (mCookie==null) {
                        showHomePublicFragment();
                    }else{
                        showHomeAuthFragment();
                    }
                    updateAppBar();


                    return true;
                case R.id.btn_turnos:
                    showTurnosFragment();
                    updateAppBar();


                    return true;
                case R.id.btn_config:
                    showConfigFragment();
                    updateAppBar();


                    return true;
                default:
                    return false;
            }

        });
        // An enabled callback takes over back handling, so the system does not pop the back stack
        // on its own. It inspects the container's current fragment, restores callingFragment as
        // active when leaving the Denuncias list, and forwards VerMas back presses to the header
        // button.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment topFragment = fm.findFragmentById(R.id.main_container);
                if (topFragment instanceof DenunciasFragment) {
                    active = callingFragment;
                }
                if (topFragment instanceof VerMasFragment){
                    // Runs the listener that updateAppBar installed for VerMas, which goes to the
                    // public or the authenticated home depending on mCookie.
                    binding.homeHeader.btnBack.performClick();
                }
                updateAppBar();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }


    /**
     * Shows the red badge with the count and caps the text at "9+": 3 shows "3" and 12 shows "9+".
     * Zero or a negative count hides both badge views.
     */
    @Override
    public void changeDfeMsgQty(long qty){
        if (qty > 0) {
            binding.homeHeader.dfeRedCircle.setVisibility(View.VISIBLE);
            binding.homeHeader.dfeQty.setVisibility(View.VISIBLE);
            if (qty > 9) {
                binding.homeHeader.dfeQty.setText("9+");
            } else {
                binding.homeHeader.dfeQty.setText(String.valueOf(qty));
            }
        } else {
            binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
            binding.homeHeader.dfeQty.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same badge rule to push notifications; the database observer registered in
     * onResume calls it with each new count.
     */
    public void changePushNotificationMsgQty(int qty){
        if (qty > 0) {
            binding.homeHeader.pushNotificationRedCircle.setVisibility(View.VISIBLE);
            binding.homeHeader.pushNotificationQty.setVisibility(View.VISIBLE);
            if (qty > 9) {
                binding.homeHeader.pushNotificationQty.setText("9+");
            } else {
                binding.homeHeader.pushNotificationQty.setText(String.valueOf(qty));
            }
        } else {
            binding.homeHeader.pushNotificationRedCircle.setVisibility(View.GONE);
            binding.homeHeader.pushNotificationQty.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a new public home in the container without adding the transaction to the back stack,
     * after queuing pops for the existing entries, so this screen becomes the stack's root.
     */
    @Override
    public void showHomePublicFragment() {
        fragmentHomePublic = new HomePublicFragment();
        // popBackStack is asynchronous and removes one entry per call, so the count stays fixed
        // during the loop and one pop is queued for each entry present now.
        for (int i =0; i<fm.getBackStackEntryCount();i++){
            fm.popBackStack();
        }
        fm.beginTransaction()
                .replace(R.id.main_container, fragmentHomePublic,"1")
                .commit();
        // active must be set before updateAppBar, which reads it to choose the header layout.
        active = fragmentHomePublic;
        updateAppBar();

    }
    /**
     * Replaces the container with a fresh Turnos screen, pushes the transaction onto the back
     * stack, logs the access metric, then refreshes the header.
     */
    private void showTurnosFragment(){
        fragmentTurnos = new TurnosFragment();

         fm.beginTransaction()
                .replace(R.id.main_container,fragmentTurnos,"3")
                 .addToBackStack(null)
                .commit();
         active = fragmentTurnos;
        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_ACCESS_TURNERO);
        updateAppBar();
    }

    /**
     * Logs the access metric before building the screen, then follows the same replace, record and
     * refresh order as the other show methods.
     */
    private void showConfigFragment(){

        MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_ACCESS_CONFIGURATION);
        fragmentConfig = new ConfigFragment();

        fm.beginTransaction()
                .replace(R.id.main_container, fragmentConfig,"4")
                .addToBackStack(null)
                .commit();
        active = fragmentConfig;
        updateAppBar();
    }


    /**
     * Builds the VerMas screen from the service list and the all-authenticated flag given by the
     * calling fragment; updateAppBar then installs a back listener that returns to the home
     * matching mCookie.
     */
    @Override
    public void showVerMasFragment(List<ServiciosAuth> listServicios,boolean allFragmentsAuthenticated) {
        fragmentVerMas = VerMasFragment.newInstance(listServicios, allFragmentsAuthenticated);

         fm.beginTransaction()
                 .replace(R.id.main_container, fragmentVerMas,"5")
                 .addToBackStack(null)
                 .commit();
        active = fragmentVerMas;
        updateAppBar();
    }


    /**
     * Routes by session value: LOGGUED opens the list, and any other value opens the intro.
     */
    @Override
    public void showDenuncias(int authenticated) {
        if (authenticated == LOGGUED){
            showDenunciasList(authenticated);
        }
        else{
            showDenunciasIntro();

        }
    }

    /**
     * Passes the authenticated value on to the fragment, then pushes it like the other screens.
     */
    public void showDenunciasList(int authenticated) {
        fragmentDenuncias = DenunciasFragment.newInstance(authenticated);

        fm.beginTransaction()
                .replace(R.id.main_container,fragmentDenuncias,"6")
                .addToBackStack(null)
                .commit();
        active = fragmentDenuncias;
        updateAppBar();

    }
    /**
     * Intro screen for users without a session; its header back button leads to the public home.
     */
    public void showDenunciasIntro() {
        fragmentDenunciasIntro = DenunciasIntroFragment.newInstance();

        fm.beginTransaction()
                .replace(R.id.main_container,fragmentDenunciasIntro,"9")
                .addToBackStack(null)
                .commit();
        active = fragmentDenunciasIntro;
        updateAppBar();

    }

    /**
     * Its header back button always returns to the public home, whatever the cookie holds.
     */
    @Override
    public void showDenunciasSuccessFragment(){
        fragmentDenunciasSuccess = DenunciaSuccessFragment.newInstance();

        fm.beginTransaction().replace(R.id.main_container, fragmentDenunciasSuccess,"7")
                .addToBackStack(null).commit();
        active = fragmentDenunciasSuccess;
        updateAppBar();
    }

    /**
     * Uses the two-argument factory only when extra data is set, so a scanned QR URL carried in by
     * the config reaches the login screen together with the service id.
     */
    @Override
    public void showLoginFragment() {

        if (mServiceExtraData!=null){
            fragmentLogin = LoginFragment.newInstance(mServiceID, mServiceExtraData);
        }else{
            fragmentLogin = LoginFragment.newInstance(mServiceID);
        }


        fm.beginTransaction().replace(R.id.main_container,fragmentLogin,"8")
                .addToBackStack(null).commit();
        active = fragmentLogin;
        updateAppBar();

    }
    @Override
    public void goDenunciasFromlogin(){

        // Called after a successful login, so it always opens the authenticated list.
        showDenuncias(LOGGUED);

    }

    /**
     * Sets the service id first, because showLoginFragment reads mServiceID when it builds the
     * login screen.
     */
    @Override
    public void goLoginFromDenuncias() {
        mServiceID = "denuncias";
        showLoginFragment();

    }
    @Override
    public void showLoginFragmentFromPublic() {
        // Clears the id so that an earlier denuncias value does not carry into a login started
        // from the public home.
        mServiceID = "";
        showLoginFragment();

    }



    /**
     * Replaces the container with any given fragment and pushes it onto the back stack, but leaves
     * active and the header unchanged.
     */
    public void showFragment(Fragment fragment){
        getSupportFragmentManager().beginTransaction();

        fm.beginTransaction().replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Rewires the header and tina click listeners and registers the unread-count observer each
     * time the activity resumes; the observer is bound to this activity's lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The lambda reads mCookie when clicked, so the DFE screen gets the cookie as it is at
        // that moment.
        binding.homeHeader.imgDfe.setOnClickListener(v -> DFEActivity.present(MainActivity.this, mCookie));

        binding.homeHeader.pushNotificationIcon.setOnClickListener(view -> PushNotificationActivity.present(MainActivity.this));

        binding.tinaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL comes from the environment config; when it is null, the click only logs
                // the activity instance and opens nothing.
                String tinaURL = Environment.getInstance(MainActivity.this).getTinaURL();
                if(tinaURL == null) {
                    MiAFIPFirebaseService.log("Instancia de MainActivity : " + MainActivity.this);
                    return;
                }
                // An implicit VIEW intent lets the system choose the app that opens the URL.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(tinaURL));
                startActivity(browserIntent);
            }
        });
        // Each value emitted by the query is treated as the unread count and sent to the badge,
        // with updates delivered while this activity is at least started.
        MiAfipDB.getInstance(this).pushNotificationsDAO().get_read_notifications().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer countUnreadNotifications) {
                changePushNotificationMsgQty(countUnreadNotifications);
            }
        });
        updateAppBar();

    }


    /**
     * Chooses a header layout by testing active against each stored screen field in turn. Since
     * every field holds a distinct instance, at most one branch matches, and if none matches
     * nothing changes. Views a branch does not set keep their earlier state; for example, the
     * public home branch leaves the DFE red badge as it was.
     */
    private void updateAppBar(){
        if (active!=null) {
            // Public home: the DFE icons and the back button are hidden, and the tina link is
            // shown.
            if (fragmentHomePublic!=null && active.equals(fragmentHomePublic)){
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.GONE);
                binding.homeHeader.headerBackText.setText(getResources().getString(R.string.arca_title));
                binding.homeHeader.headerTitleText.setText(getString(R.string.header_top_view_arca));
                binding.tinaLayout.setVisibility(View.VISIBLE);

            }
            // Authenticated home adds the DFE icons and leaves the header back text as it was.
            if (fragmentHomeAuthenticated!=null && active.equals(fragmentHomeAuthenticated)){
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.imgDfe.setVisibility(View.VISIBLE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.GONE);
                binding.homeHeader.headerTitleText.setText(getResources().getString(R.string.arca_title));
                binding.tinaLayout.setVisibility(View.VISIBLE);

            }
            // Turnos hides every icon and badge, the back button and the tina link.
            if (fragmentTurnos!=null && active.equals(fragmentTurnos)){
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
                binding.homeHeader.dfeQty.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.GONE);
                binding.homeHeader.btnBack.setVisibility(View.GONE);
                binding.homeHeader.headerTitleText.setText(getString(R.string.turnos_title));
                binding.tinaLayout.setVisibility(View.GONE);
            }
            if (fragmentConfig!=null && active.equals(fragmentConfig)){
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
                binding.homeHeader.dfeQty.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.GONE);
                binding.homeHeader.headerTitleText.setText(getString(R.string.header_top_view_ajustes));
                binding.tinaLayout.setVisibility(View.GONE);
            }
            // VerMas is the only screen whose icons depend on mCookie, and it replaces the back
            // listener set in onCreate.
            if (fragmentVerMas!=null && active.equals(fragmentVerMas)) {
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.VISIBLE);
                if (mCookie==null) {
                    binding.homeHeader.imgDfe.setVisibility(View.GONE);
                    binding.homeHeader.pushNotificationIcon.setVisibility(View.GONE);
                    binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                }
                else {
                    binding.homeHeader.dfeIcon.setVisibility(View.VISIBLE);
                    binding.homeHeader.imgDfe.setVisibility(View.VISIBLE);
                    binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);

                }
                // Stays installed until another branch sets a new one; the screens that set no
                // listener of their own hide the back button.
                binding.homeHeader.btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCookie==null)
                            showHomePublicFragment();
                        else{
                            showHomeAuthFragment();
                        }
                    }
                });
                binding.homeHeader.headerBackText.setText(getResources().getString(R.string.arca_title));
                binding.homeHeader.headerTitleText.setText(getString(R.string.header_top_view_arca));
                binding.tinaLayout.setVisibility(View.VISIBLE);
            }
            // The back label depends on the origin screen, while the back listener always goes to
            // the authenticated home, whatever mCookie holds.
            if (fragmentDenuncias!=null && active.equals(fragmentDenuncias)) {
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
                binding.homeHeader.dfeQty.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.GONE);
                // Null check first, because onCreate can leave mFromFragment null when the config
                // has no origin.
                if (mFromFragment!=null&&mFromFragment.equals(DetalleLiquidacionFragment.class.getCanonicalName())){
                    binding.homeHeader.headerBackText.setText("Atrás");
                }else{
                    binding.homeHeader.headerBackText.setText(this.getResources().getString(R.string.arca_title));
                }
                binding.homeHeader.btnBack.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "Back desde denuncias");
                        showHomeAuthFragment();
                    }
                });
                binding.homeHeader.headerTitleText.setText(getString(R.string.header_top_view_denuncias));
                binding.tinaLayout.setVisibility(View.GONE);
            }
            // Success screen: the notification icon and back button are shown, and back leads to
            // the public home.
            if (fragmentDenunciasSuccess!=null && active.equals(fragmentDenunciasSuccess)) {
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
                binding.homeHeader.dfeQty.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showHomePublicFragment();
                    }
                });
                binding.homeHeader.headerBackText.setText("Inicio");
                binding.homeHeader.headerTitleText.setText("Denuncias con Domicilio");
                binding.tinaLayout.setVisibility(View.GONE);
            }
            // Intro screen: same layout as the success screen, with its own title.
            if (fragmentDenunciasIntro!=null && active.equals(fragmentDenunciasIntro)) {
                binding.homeHeader.navbar.setVisibility(View.VISIBLE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
                binding.homeHeader.dfeQty.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        showHomePublicFragment();
                    }
                });
                binding.homeHeader.headerBackText.setText("Inicio");
                binding.homeHeader.headerTitleText.setText("Denuncias ");
                binding.tinaLayout.setVisibility(View.GONE);
            }
            // Login hides the navbar and the back button, leaving only the notification icon.
            if (fragmentLogin!=null && active.equals(fragmentLogin)){
                binding.homeHeader.navbar.setVisibility(View.GONE);
                binding.homeHeader.dfeIcon.setVisibility(View.GONE);
                binding.homeHeader.imgDfe.setVisibility(View.GONE);
                binding.homeHeader.dfeRedCircle.setVisibility(View.GONE);
                binding.homeHeader.dfeQty.setVisibility(View.GONE);
                binding.homeHeader.pushNotificationIcon.setVisibility(View.VISIBLE);
                binding.homeHeader.btnBack.setVisibility(View.GONE);
                binding.homeHeader.headerBackText.setText("Inicio");
                binding.homeHeader.headerTitleText.setText("Login");
                binding.tinaLayout.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Shared with fragments through their listener interfaces; null means no session.
     */
    @Override
    public String getCookie() {
        return mCookie;
    }

    /**
     * Only stores the value; it changes neither mLogged nor the visible screen.
     */
    @Override
    public void setCookie(String cookie) {
        this.mCookie = cookie;
    }

    /**
     * After this call, the Inicio tab and the VerMas back button lead to the public home, because
     * they test mCookie for null.
     */
    @Override
    public void clearCookie() {
        this.mCookie=null;
    }

    /**
     * Returns the screen last recorded by a show method, or by the back callback when it restores
     * callingFragment.
     */
    @Override
    public Fragment getActiveFragment() {
        return active;
    }

    public Fragment getCallingFragment() {
        return callingFragment;
    }

    /**
     * Records whatever the container holds at the moment of the call, for the back callback to
     * restore later.
     */
    @Override
    public void setCallingFragment() {
        callingFragment = fm.findFragmentById(R.id.main_container);
    }

    /**
     * Only hides the navbar; the next updateAppBar pass for a screen that sets it visible shows it
     * again.
     */
    @Override
    public void hideHeader() {
        binding.homeHeader.navbar.setVisibility(View.GONE);
    }

    /**
     * Unlike the public home, it keeps the existing back stack and pushes onto it.
     */
    @Override
    public void showHomeAuthFragment() {
        fragmentHomeAuthenticated = new HomeAuthenticatedFragment();
        fm.beginTransaction()
                .replace(R.id.main_container, fragmentHomeAuthenticated, "2")
                .addToBackStack(null)
                .commit();
        active = fragmentHomeAuthenticated;
        updateAppBar();

    }

    /**
     * Starts SplashActivity; this method does not finish this activity.
     */
    @Override
    public void goSplash() {
        SplashActivity.present(MainActivity.this);

    }

    /**
     * Saves the cookie only when it is set, so onCreate's null check finds no key for a session
     * without a cookie.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mCookie!=null) {
            outState.putString(COOKIE, this.mCookie);
        }
    }

    /**
     * Writes the cookie into outState in the same way; nothing is written to the persistable
     * bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);

        if (mCookie!=null) {
            outState.putString(COOKIE, this.mCookie);
        }
    }

    /**
     * Handles only the barcode scanner's request code. Other results, and scans that are cancelled
     * or carry no SCAN_RESULT, fall through to super. An invalid URL shows an error dialog;
     * without a cookie, a new instance starts with the URL as extra data; with a cookie, an access
     * token is exchanged for a service cookie before the web view opens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("ScanQR","Paso por onActivityResult");
        // Fetched up front because the callbacks below use it to read the denuncias service and
        // increase its count.
        ServicesDAO servicesDAO = MiAfipDB.getInstance(this).servicesDAO();

        if(requestCode == IntentIntegrator.REQUEST_CODE) {
            Log.e("ScanQR","RequestCode  " + requestCode);

            IntentResult result = IntentIntegrator.parseActivityResult(requestCode,resultCode,data);
            if(resultCode==RESULT_OK && result!=null) {
                mPDF417Photo = result.getBarcodeImagePath();

                if(data != null && data.getExtras() != null && data.getExtras().get("SCAN_RESULT") != null) {
                    // SCAN_RESULT is read as an Object and turned into text with String.valueOf.
                    String scannedText = String.valueOf(data.getExtras().get("SCAN_RESULT"));

                    Log.e("ScanQR","String Scaneado" + scannedText);
                    boolean isValidQR = isValidQRUrl(scannedText);

                            if (!isValidQR){
                                String strTitle = "Error";
                                String strMessage = "El código QR no contiene los datos necesarios.";
                                DialogHelper.createErrorDialog(MainActivity.this, strTitle, strMessage, () -> {
                                });

                                // Returns without calling super, as every handled scan does.
                                return;
                            }
                            Log.d("Main Activity","Return from scan cookie: "+getCookie());
                            if (getCookie()==null) {
                                // The instance only supplies the login screen's canonical class
                                // name for the config.
                                LoginFragment loginFragment = new LoginFragment();
                                MainActivityConfig mainActivityConfig = new MainActivityConfig(loginFragment.getClass().getCanonicalName(), null, "denuncias_qr", null);
                                // The new instance's onCreate copies this into mServiceExtraData,
                                // which showLoginFragment then passes to LoginFragment.
                                mainActivityConfig.setServiceExtraData(scannedText);
                                MainActivity.present(this, mainActivityConfig);
                            }
                            else {
                                            // Read synchronously before the network calls; the
                                            // callbacks call its getters, so the denuncias service
                                            // must be stored.
                                            Servicios denunciasService = servicesDAO.getServiceByID("denuncias");

                                            // Two steps: the portal token yields a token and sign
                                            // for the service, which getServiceCookie exchanges
                                            // for a cookie; a failure at either step returns to
                                            // the authenticated home.
                                            AFIPPortalCFAuth.getInstance(this,
                                                    MiAFIPSharedPreferences.getInstance(this).getPortalToken(this),
                                                    Environment.getInstance(this).getPortalCFBaseURL()).getTokenAccesoAServicio("denuncias", token -> {

                                                Log.d("MainActivity" + denunciasService.getServiceName(), "Token de acceso obtenido");
                                                String strToken = token.getToken();
                                                String strSign = token.getSign();
                                                Log.d("MainActivity" + denunciasService.getServiceName(), "url : " + denunciasService.getServiceUrl());

                                                MiAFIPLoginWS.getInstance(this).getServiceCookie(strToken, strSign, denunciasService.getServiceUrl(), cookie -> {
                                                    // On success, the service's use count is increased
                                                    // and the event is logged before the web view opens.
                                                    servicesDAO.increaseCount(denunciasService.getServiceId());
                                                    MiAFIPFirebaseService.serviceEvent(TrackConstants.VALUE_DENUNCIA_QR_SERVICE);

                                                    Log.d("MainActivity" + denunciasService.getServiceName(), "Cookie obtenida");
                                                    String title = getString(R.string.str_denuncias_data_fiscal_title);
                                                    // Built from the service id, the activity's session
                                                    // cookie, the scanned URL and the title string.
                                                    WebViewConfig webViewConfig = new WebViewConfig("denuncias_qr",null,this.getCookie(),scannedText,title);
                                                    InternalWebViewActivity.present(this,webViewConfig);

                                                }, error -> {
                                                    Log.d("Main Activity", "Error Response getTokenAccesoAServicio: " + error.getDescripcion());
                                                    showHomeAuthFragment();
                                                });


                                            }, error -> {
                                                Log.d("Main Activity", "Error Response getTokenAccesoAServicio: " + error.getDescripcion());
                                                showHomeAuthFragment();
                                            });

                            }
                            // Handled scans return here, so super only receives results not
                            // processed above.
                            return;
                }
            }
        }
        super.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Accepts only http or https URLs whose lowercased host is on QR_HOSTS or is a subdomain of an
     * entry. A null value, any backslash, or a missing scheme or host rejects the value.
     */
    private static boolean isValidQRUrl(String value) {
        if (value == null || value.indexOf('\\') >= 0) {
            return false;
        }
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!scheme.equals("https") && !scheme.equals("http")) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String qrHost : QR_HOSTS) {
            // The leading dot makes the suffix match stop at a label boundary: with entry h.x, the
            // host sub.h.x passes but subh.x does not.
            if (host.equals(qrHost) || host.endsWith("." + qrHost)) {
                return true;
            }
        }
        return false;
    }
}
