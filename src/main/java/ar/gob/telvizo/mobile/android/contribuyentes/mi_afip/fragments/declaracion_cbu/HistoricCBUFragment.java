/*
 * Shows a read-only list of historic CBU entries fetched from the portal service. A loading view
 * is shown while the request runs, and an empty-state layout appears when nothing comes back. The
 * host activity must implement OnFragmentInteractionListener: onAttach stores it, onDetach clears
 * it, and onViewCreated uses it to set the title and the back and refresh controls before the
 * request starts. The success callback converts the response using the CBU types held in
 * MiAFIPSharedPreferences and fills the RecyclerView. The error callback hands control back to the
 * host through goLostSession or goFail.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.listado.ListadoCBUResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu.ListadoCBUHistoricosRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentHistoricCBUBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.ListaCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.util.List;
import java.util.Objects;

public class HistoricCBUFragment extends Fragment {
    /**
     * Set in onAttach and set to null in onDetach; both network callbacks test it for null because
     * a response can arrive after the fragment has been detached.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * View binding assigned in onCreateView; the callbacks touch it only after confirming
     * getView() is still non-null.
     */
    FragmentHistoricCBUBinding binding;
    public HistoricCBUFragment() { }
    /**
     * Attaches an empty arguments Bundle, so getArguments() in onCreate is non-null but carries no
     * values.
     */
    public static HistoricCBUFragment newInstance() {
        HistoricCBUFragment fragment = new HistoricCBUFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentHistoricCBUBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListener is non-null at this point because onAttach throws unless the host implements
        // the interface, and attach always precedes view creation.
        mListener.changeTitle("Historial");
        mListener.changeRefreshVisibility(View.GONE);
        Environment environment = Environment.getInstance(getActivity());
        // The token is read from shared preferences on every view creation and passed, together
        // with the environment's base URL, to the service client.
        String token = MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity());

        //Muestro el loading
        binding.progressCbuList.setVisibility(View.VISIBLE);
        // The progress view stays up and the list stays hidden until one of the two callbacks
        // decides which layout to show.
        binding.progressCbuList.setMessage("");
        binding.cbuHistoryList.setVisibility(View.GONE);

        mListener.changeBackVisibility(View.VISIBLE);
        mListener.changeBackLabel(getString(R.string.back_label));

        AFIPPortalCFAuth CFAuth = AFIPPortalCFAuth.getInstance(getActivity(), token, environment.getPortalCFBaseURL());
        // Both callbacks use binding and mListener, so they return when the fragment has lost its
        // view or its host before the response arrives.
        CFAuth.getListadoHistoricoCBU((ListadoCBUResponse response) -> {
                if (mListener == null || getView() == null) return;
                // This fragment never requests the CBU types itself; it only reads whatever types
                // are currently stored in MiAFIPSharedPreferences.
                List<TipoCBU> listaTiposCbu = MiAFIPSharedPreferences.getInstance(getActivity()).getTiposCBUJSON();
                List<CBU> cbuList = ListaCBU.getListaCBU(response.getListaCBU(),listaTiposCbu);

                binding.progressCbuList.setVisibility(View.GONE);
                binding.progressCbuList.dismiss();

                // A list of size 0 shows noCbuHistoryLayout instead of the recycler.
                if( cbuList.size() > 0) {
                    binding.cbuHistoryList.setVisibility(View.VISIBLE);
                    binding.noCbuHistoryLayout.setVisibility(View.GONE);

                    // The row listener's editCBU has an empty body, so tapping an entry here
                    // triggers no navigation.
                    ListadoCBUHistoricosRecyclerAdapter adapter = new ListadoCBUHistoricosRecyclerAdapter(
                            getActivity(),
                            cbuList,
                            new ListadoCBUHistoricosRecyclerAdapter.CBUListListener() {
                                @Override
                                public void editCBU(CBU cbu) { }
                            });

                    // Adds a vertical divider drawn with R.drawable.divider; requireNonNull throws
                    // if that drawable cannot be resolved.
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
                    binding.listCbuRecycler.addItemDecoration(dividerItemDecoration);

                    binding.listCbuRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    binding.listCbuRecycler.setAdapter(adapter);

                    // Styles botonAgregarOtro with an accent-coloured border of width 4 and radius
                    // 20 over the liquidacion_background fill.
                    CustomBorderBackground cbuFormBackground = new CustomBorderBackground(getActivity());
                    cbuFormBackground.setBorderColor(getActivity().getColor(R.color.colorAccent));
                    cbuFormBackground.setBorderWith(4);
                    cbuFormBackground.setBorderRadius(20);
                    cbuFormBackground.setSolidColor(getActivity().getColor(R.color.liquidacion_background));
                    binding.botonAgregarOtro.setBackground(cbuFormBackground);


                } else {

                    binding.cbuHistoryList.setVisibility(View.GONE);
                    binding.noCbuHistoryLayout.setVisibility(View.VISIBLE);
                }
        }, (ErrorResponse error) -> {
                // Same guard as the success path, since this handler also uses binding and
                // mListener.
                if (mListener == null || getView() == null) return;

                binding.progressCbuList.setVisibility(View.GONE);
                binding.progressCbuList.dismiss();

                // Logs the error description and the raw exception at debug level under the tag
                // ListadoCbuFg.
                Log.d("ListadoCbuFg", "Exception "+error.getDescripcion());
                Log.d("ListadoCbuFg", "Exception Raw"+error.getRawException());

                binding.progressCbuList.setVisibility(View.GONE);
                binding.progressCbuList.dismiss();
                // An error of type SESSION_EXPIRE routes to goLostSession; any other error type
                // routes to goFail.
                if (error.getTipoError() == ErrorResponse.Tipo.SESSION_EXPIRE) {
                    mListener.goLostSession();
                } else {
                    mListener.goFail();
                }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the nested interface; otherwise a RuntimeException is thrown
        // whose message is the host's toString followed by the exception_listener text.
        if (context instanceof HistoricCBUFragment.OnFragmentInteractionListener) {
            mListener = (HistoricCBUFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that late callbacks find null and return without touching the host.
        mListener = null;
        super.onDetach();
    }

    /**
     * Implemented by the host activity. This class calls only the title, refresh, back, goFail and
     * goLostSession methods, never goAgregarCBU or mostrarCBU.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);
        void changeRefreshVisibility(int visibility);
        void goFail();
        void goLostSession();
        void changeBackLabel(String label);
        void changeBackVisibility(int visibility);
        void goAgregarCBU();
        void mostrarCBU(CBU cbu);
    }
}
