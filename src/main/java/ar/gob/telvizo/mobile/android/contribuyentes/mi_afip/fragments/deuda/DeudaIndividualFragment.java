/*
 * Shows a single debt group: its title, its amount prefixed with "$ ", and its periods in a
 * vertical list with dividers. The Deuda travels as a Parcelable in the arguments set by
 * newInstance, and onCreate reads it before onCreateView uses it. For two exact titles, an info
 * label opens a dialog about the concepts not included. The host must implement
 * OnFragmentInteractionListener, and onCreateView calls it to relabel the back control.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.deuda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.deuda.DeudaPeriodoRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Deuda;

import java.util.Objects;

public class DeudaIndividualFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreate for the parcelled Deuda.
     */
    private static final String PERIODOS = "periodos";

    private OnFragmentInteractionListener mListener;
    private RecyclerView periodoRecycler;
    private TextView titleTv, valueTv;
    private TextView infoTv;

    /**
     * Null when no arguments were set; onCreateView dereferences it right away, so the fragment
     * must be created through newInstance.
     */
    private Deuda mDeuda;


    public DeudaIndividualFragment() {
    }

    public static DeudaIndividualFragment newInstance(Deuda deuda) {
        DeudaIndividualFragment fragment = new DeudaIndividualFragment();
        Bundle args = new Bundle();
        args.putParcelable(PERIODOS, deuda);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mDeuda = getArguments().getParcelable(PERIODOS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View currentView = inflater.inflate(R.layout.fragment_deuda_individual, container, false);
        // Safe to call here because onAttach, which sets or rejects the listener, always runs
        // before onCreateView.
        mListener.changeBackLabel(getString(R.string.back_label));

        titleTv = currentView.findViewById(R.id.group_deuda_title);
        titleTv.setText(mDeuda.getTitle());

        valueTv = currentView.findViewById(R.id.group_deuda_value);
        // The value is converted to double before TextHelper formats it, and the "$ " currency
        // prefix is added in front.
        valueTv.setText("$ "+ TextHelper.formatDecimalString(mDeuda.getValue().doubleValue()));

        infoTv=currentView.findViewById(R.id.info_aclaracion);
        // The match is exact and case-sensitive on the title, so only "Monotributo" or "Autonomos"
        // show the label. Every other title sets it to GONE, so it takes no space in the layout.
        if (mDeuda.getTitle().equals("Monotributo") || mDeuda.getTitle().equals("Autonomos")) {
            infoTv.setVisibility(View.VISIBLE);
            infoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInfo();
                }
            });
        } else {
            infoTv.setVisibility(View.GONE);
        }

        periodoRecycler = currentView.findViewById(R.id.deuda_periodo_recycler);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // requireNonNull turns a missing divider drawable into an immediate NullPointerException
        // at this line.
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
        periodoRecycler.addItemDecoration(dividerItemDecoration);

        // The adapter receives the group's period list as carried in the parcelled Deuda.
        DeudaPeriodoRecyclerAdapter adapter = new DeudaPeriodoRecyclerAdapter(mDeuda.getPeriodos(), getContext());
        periodoRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        periodoRecycler.setAdapter(adapter);
        return currentView;
    }

    /**
     * Reuses the error dialog helper with the title "Mensaje" and an empty callback, so dismissing
     * the dialog has no further effect.
     */
    private void showInfo(){
        DialogHelper.createErrorDialog(getActivity(), "Mensaje", "No incluye deuda de obra social, ingresos brutos ni contribuciones municipales. " +
                "Podés consultar esos conceptos desde el servicio \"CCMA - Cuenta corriente de contribuyentes monotributistas y autónomos\"",() -> {});
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects hosts without the listener so the changeBackLabel call in onCreateView cannot
        // hit a failed cast.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment does not keep the old activity alive.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void changeBackLabel(String label);
    }
}
