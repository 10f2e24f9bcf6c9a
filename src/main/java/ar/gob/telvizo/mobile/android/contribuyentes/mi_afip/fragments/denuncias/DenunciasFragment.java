/*
 * Shows a three-column grid of report services and a text block whose embedded links open an
 * in-app web view. The host activity must implement OnFragmentInteractionListener, which onAttach
 * enforces. The fragment asks that listener for the session cookie and for the success screen. The
 * authentication flag is stored in the arguments by newInstance and read back in onCreate. In
 * onViewCreated it decides whether the services adapter receives a cookie. When the adapter asks
 * for a scan, a ZXing scan starts with a custom capture activity.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.ScanDenunciasQRActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.ServiciosRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentDenunciasBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextViewHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.Servicios;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.ServiciosAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;

import com.google.common.collect.Lists;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;

public class DenunciasFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    /**
     * Stays 0 when the fragment has no arguments bundle; it is only compared against
     * MainActivity.NOT_LOGGUED.
     */
    private int mAuthenticated;
    /**
     * Bundle key shared by newInstance and onCreate, so the two must keep using the same constant.
     */
    private static String AUTHENTICATED_PARAM = "Authenticated";
    private TextView mTxtDenunciasAnonimas;
    private RecyclerView denunciasRecycler;
    FragmentDenunciasBinding binding;

    public DenunciasFragment() {
        // Required empty public constructor
    }

    /**
     * The flag goes into the arguments rather than a field, because the framework re-creates
     * fragments through the empty constructor and only the arguments bundle carries over.
     */
    public static DenunciasFragment newInstance(int authenticated) {
        DenunciasFragment fragment = new DenunciasFragment();
        Bundle args = new Bundle();
        args.putInt(AUTHENTICATED_PARAM, authenticated);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mAuthenticated = getArguments().getInt(AUTHENTICATED_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDenunciasBinding.inflate(inflater,container, false);
        return binding.getRoot();

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A raw list is built from the report services; it passes through
        // ServiciosAuth.getServiciosAutenticados with the activity before it reaches the adapter.
        ArrayList servicios = Lists.newArrayList(Servicios.addDenunciasServices(getActivity()));

        binding.serviciosDenuncias.setLayoutManager(new GridLayoutManager(getContext(), 3));
        String cookie;
        Log.e("DenunciasFrg", "mAuthenticated  "+mAuthenticated);
        // A not-logged-in user gives the adapter a null cookie. Any other value reads the cookie
        // from the host, which is non-null here because onViewCreated runs between onAttach and
        // onDetach.
        if (mAuthenticated==MainActivity.NOT_LOGGUED){
             cookie=null;
        } else {
            cookie=mListener.getCookie();
        }
        ServiciosRecyclerAdapter serviciosAdapter = new ServiciosRecyclerAdapter(getActivity(), ServiciosAuth.getServiciosAutenticados(getActivity(), servicios), cookie, ServiciosRecyclerAdapter.FROM_HOME);
        // Adapter callbacks are routed two ways: a scan request goes to openQRScreen, and a
        // success goes to the host through mListener.
        serviciosAdapter.setDenunciasListener(new ServiciosRecyclerAdapter.onAdapterDenunciasInteractionListener() {
            @Override
            public void showScanQRFragment() {
                openQRScreen();
            }
            @Override
            public void showDenunciasSuccess(){
                mListener.showDenunciasSuccessFragment();
            }
        });
        binding.serviciosDenuncias.setAdapter(serviciosAdapter);

        String descDenunciasAnonimas = getString(R.string.denuncias_anonimas_description);
        // A tapped link's text becomes the fourth WebViewConfig argument, and the web view opens
        // with a fixed title.
        TextViewHelper.setTextViewHTML(binding.denunciasAnonimas, descDenunciasAnonimas, new TextViewHelper.LinkClikListener() {
            @Override
            public void onCLick(String text) {
                WebViewConfig webViewConfig = new WebViewConfig(null, null, null, text, "Denuncias Fiscales");
                InternalWebViewActivity.present(getActivity(), webViewConfig);
            }
        });

        // Without LinkMovementMethod the link spans in this TextView would not receive taps.
        binding.denunciasAnonimas.setMovementMethod(LinkMovementMethod.getInstance());
        binding.denunciasAnonimas.setLinksClickable(true);
    }
    /**
     * The integrator is bound to the activity, not the fragment, so the activity's
     * onActivityResult receives the scan result. Orientation is left unlocked, and
     * ScanDenunciasQRActivity replaces the default capture screen.
     */
    private void openQRScreen() {
        IntentIntegrator integrator = new IntentIntegrator(getActivity());
        integrator.addExtra("PROMPT_MESSAGE", "Ubique el código qr dentro de la zona ");
        integrator.setOrientationLocked(false);
        integrator.setCaptureActivity(ScanDenunciasQRActivity.class);
        integrator.initiateScan();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context fails at attach time, before any
        // view code can reach a null listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment does not keep a reference to the old activity.
        mListener = null;
        super.onDetach();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Supplies the cookie handed to the services adapter for authenticated users.
         */
        String getCookie();

        /**
         * Called by the adapter's success callback to show the confirmation screen.
         */
        void showDenunciasSuccessFragment();
    }
}
