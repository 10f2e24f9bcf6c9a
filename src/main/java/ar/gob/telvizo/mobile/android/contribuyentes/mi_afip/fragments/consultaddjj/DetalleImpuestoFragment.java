/*
 * Shows one tax's detail: a heading with its name, a highlighted notice when some presentation is
 * missing, and a list of its presentations. The tax is not read from arguments. onViewCreated
 * pulls it from the host through getCurrentTax and sends its name back as the header title. The
 * presentations adapter drives this fragment's progress view through the showProgress and
 * hideProgress callbacks. The host must implement OnFragmentInteractionListener, or onAttach
 * throws.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.consultaddjj;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.LeftColoredBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.consultaddjj.ConsultaDDJJPeriodsListRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentDetalleImpuestoBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextViewHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.consultaddjj.Impuesto;

import java.util.Objects;

public class DetalleImpuestoFragment extends Fragment {

    FragmentDetalleImpuestoBinding binding;
    private OnFragmentInteractionListener mListener;
    /**
     * Width value handed to LeftColoredBackground for the missing-presentation notice; read only
     * in onViewCreated.
     */
    private int redBorderWidth = 10;

    public static DetalleImpuestoFragment newInstance() {
        DetalleImpuestoFragment fragment = new DetalleImpuestoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public DetalleImpuestoFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDetalleImpuestoBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String texto;
        // Precondition: the host must already hold a current tax when the view is created, since a
        // null result makes getNombre below throw.
        Impuesto currentTax = mListener.getCurrentTax();
        mListener.setHeaderTitle(currentTax.getNombre());

        // The tax name and the trailing period sit inside bold tags. For a tax named X the text
        // ends in "<b>X.</b>", and TextViewHelper.setTextViewHTML is given the markup.
        texto = "Te mostramos la información de tus declaraciones juradas de <b>"+ currentTax.getNombre()+".</b>";
        TextViewHelper.setTextViewHTML(binding.taxDetailTitle, texto);

        // The notice appears only when the tax reports a missing presentation; otherwise it is
        // removed from layout with GONE.
        if(currentTax.faltaAlgunaPresentacion()) {
            LeftColoredBackground leftColoredBackground
                    = new LeftColoredBackground(getActivity(), redBorderWidth, R.color.info, 10, R.color.white);
            binding.faltaPresentacionLayout.setBackground(leftColoredBackground);
            // BOUNDS gives the view a rectangular outline, so the elevation shadow set next
            // follows the view's bounds whatever outline the custom background has.
            binding.faltaPresentacionLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
            binding.faltaPresentacionLayout.setElevation(20);
            binding.faltaPresentacionLayout.setVisibility(View.VISIBLE);
        } else {
            binding.faltaPresentacionLayout.setVisibility(View.GONE);
        }

        // With no presentations no adapter is set and the RecyclerView keeps its layout-defined
        // visibility.
        if (currentTax.getPresentaciones().size() > 0) {
            binding.presentationsListRecycler.setVisibility(View.VISIBLE);

            ConsultaDDJJPeriodsListRecyclerAdapter adapter = new ConsultaDDJJPeriodsListRecyclerAdapter(getActivity(), currentTax, new ConsultaDDJJPeriodsListRecyclerAdapter.PeriodsListListener() {
                @Override
                public void showProgress() {
                    binding.progressTaxDetail.setVisibility(View.VISIBLE);
                }

                @Override
                public void hideProgress() {
                    binding.progressTaxDetail.setVisibility(View.GONE);
                    binding.progressTaxDetail.dismiss();
                }
            });

            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            // requireNonNull makes a missing divider drawable fail here with a
            // NullPointerException instead of later.
            dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
            binding.presentationsListRecycler.addItemDecoration(dividerItemDecoration);
            binding.presentationsListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.presentationsListRecycler.setAdapter(adapter);
        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Hosts lacking the listener interface are rejected at attach time, so mListener is
        // non-null from onAttach until onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Clearing the host reference after detach makes any later use of mListener fail.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void setHeaderTitle(String title);
        Impuesto getCurrentTax();
    }
}
