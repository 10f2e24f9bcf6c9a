/*
 * Loads the user's list of taxes (Impuesto) from the portal service and lets the host activity act
 * on the one the user picks. onCreateView inflates the binding and at once calls loadDDJJ.
 * loadDDJJ shows a progress view, requests the list using the stored portal token and the
 * environment base URL, and on reply either fills the RecyclerView or reports failure to the host.
 * The host activity must implement OnFragmentInteractionListener: onAttach stores it and onDetach
 * clears it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.consultaddjj;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.consultaddjj.ConsultaDDJJTaxListRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentConsultaDdjjMenuPrincipalBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.Impuesto;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.ListaImpuestos;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.util.List;
import java.util.Objects;

public class ConsultaDDJJMenuPrincipalFragment extends Fragment {

    /**
     * Assigned in onCreateView; loadDDJJ and its callbacks read it, so loadDDJJ must only run
     * after inflation.
     */
    FragmentConsultaDdjjMenuPrincipalBinding binding;
    /**
     * Host activity, set in onAttach and nulled in onDetach; the error callback checks it for null
     * before use.
     */
    private OnFragmentInteractionListener mListener;

    public static ConsultaDDJJMenuPrincipalFragment newInstance() {
        ConsultaDDJJMenuPrincipalFragment fragment = new ConsultaDDJJMenuPrincipalFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ConsultaDDJJMenuPrincipalFragment() {}


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentConsultaDdjjMenuPrincipalBinding.inflate(inflater, container, false);
        // The request starts on every view creation, so a view rebuilt from the back stack fetches
        // the list again.
        loadDDJJ();
        return binding.getRoot();
    }


    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * Shows the progress view, then issues one asynchronous request whose two lambdas hide it
     * again: the first handles a response, the second an error.
     */
    private void loadDDJJ() {
        Environment e = Environment.getInstance(getActivity());

        binding.progressTaxList.setVisibility(View.VISIBLE);
        binding.progressTaxList.setMessage("");

        // The service client is obtained for each call from the portal token kept in shared
        // preferences and the environment's portal base URL.
        AFIPPortalCFAuth.getInstance(getActivity(), MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity())
                , e.getPortalCFBaseURL()).getListadoDDJJ(response -> {
            // A reply can arrive after the fragment has left its host; getContext() is then null
            // and the divider drawable and layout manager below could not be built.
            if (getContext() == null) {
                return;
            }

            // Converts the raw response entries into the Impuesto list the adapter displays.
            List<Impuesto> listaImpuestos = ListaImpuestos.getListaImpuestos(response.getImpuestoDDJJResponseList());


            binding.progressTaxList.setVisibility(View.GONE);
            binding.progressTaxList.dismiss();

            // With an empty list the progress is still hidden, but no adapter is set and the
            // RecyclerView keeps its layout-defined visibility.
            if (listaImpuestos.size() > 0) {
                binding.taxListRecycler.setVisibility(View.VISIBLE);
                ConsultaDDJJTaxListRecyclerAdapter adapter = new ConsultaDDJJTaxListRecyclerAdapter(getActivity(), listaImpuestos, new ConsultaDDJJTaxListRecyclerAdapter.TaxListListener() {
                    @Override
                    public void viewTax(Impuesto tax) {
                        // A tapped row passes its Impuesto to the host through goDetalleImpuesto.
                        mListener.goDetalleImpuesto(tax);
                    }
                });

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                // requireNonNull makes a missing divider drawable fail here with a
                // NullPointerException rather than inside the decoration later.
                dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
                binding.taxListRecycler.addItemDecoration(dividerItemDecoration);
                binding.taxListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                binding.taxListRecycler.setAdapter(adapter);
            }

        }, error -> {
            binding.progressTaxList.setVisibility(View.GONE);
            binding.progressTaxList.dismiss();
            // The host may already be detached when the error arrives, hence the null check before
            // goFail.
            if (mListener != null) {
                mListener.goFail();
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Hosts that do not implement the listener interface are rejected at attach time; the
        // message joins the context's string form with a resource text.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void goDetalleImpuesto(Impuesto selectedTax);
        void goFail();
    }
}
