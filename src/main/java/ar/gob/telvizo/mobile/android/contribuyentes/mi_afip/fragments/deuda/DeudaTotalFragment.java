/*
 * Loads the payable debt summary through the portal client supplied by the host activity. A
 * progress bar shows until the asynchronous response arrives. On success the fragment fills a
 * header with the total, the period and the calculation date, and lists the debt groups; on
 * failure it shows an error message. getDeudaList and getPeriodoList convert the response groups
 * into the app's Deuda, Periodo and DesglosePeriodo models. Tapping a group hands its Deuda to the
 * host. The request starts in onCreateView, so it runs again each time the view is created.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.deuda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.Grupo;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.deuda.DeudaRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.DesglosePeriodo;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Deuda;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.deuda.Periodo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeudaTotalFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private String TAG = "DeudaTotalFragment ";
    /**
     * Taken from the host in onCreateView and used for the single debt request made there.
     */
    private AFIPPortalCFAuth portalCFAuth;

    private RecyclerView deudaGroupRecycler;
    ProgressBar progressDeuda;
    private ConstraintLayout headerDeudaLayout;
    private TextView deudaErrorMsgTv, fechaCalculoTv, periodoTotalValueTv;
    private Button generarVEPBtn;
    private AppCompatTextView deudaValueTv;

    public DeudaTotalFragment() {

    }

    public static DeudaTotalFragment newInstance() {
        DeudaTotalFragment fragment = new DeudaTotalFragment();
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
        View currentView = inflater.inflate(R.layout.fragment_deuda_total, container, false);

        // Requires the listener set in onAttach, which precedes onCreateView.
        portalCFAuth = mListener.getAfipPortalCFAuth();
        deudaValueTv=currentView.findViewById(R.id.total_deuda_value);
        periodoTotalValueTv=currentView.findViewById(R.id.periodo_total_value);
        fechaCalculoTv=currentView.findViewById(R.id.fecha_calculo_value);
        deudaErrorMsgTv=currentView.findViewById(R.id.deuda_error_msg);
        progressDeuda =currentView.findViewById(R.id.progress_deuda);
        headerDeudaLayout = currentView.findViewById(R.id.header_deuda_total);

        // The progress bar is shown before the request, and the success or error callback hides it
        // again.
        progressDeuda.setVisibility(View.VISIBLE);
        portalCFAuth.getDeudaExigible(
                response-> {
                    // If the response arrives after onDetach, the callback returns before touching
                    // mListener or getContext.
                    if (mListener == null) return;
                    headerDeudaLayout.setVisibility(View.VISIBLE);
                    progressDeuda.setVisibility(View.GONE);
                    // The total is formatted by TextHelper with a "$ " prefix, the same style as
                    // DeudaIndividualFragment uses.
                    String total ="$ " + TextHelper.formatDecimalString(response.getData().getTotal());
                    deudaValueTv.setText(total);
                    periodoTotalValueTv.setText(response.getData().getPeriodo());
                    fechaCalculoTv.setText(response.getData().getFechaDeCalculo());
                    // The click lambda reads mListener when a row is tapped, not when the adapter
                    // is built.
                    DeudaRecyclerAdapter deudaRecyclerAdapter = new DeudaRecyclerAdapter(getDeudaList(response.getData().getGrupos()),
                            deuda -> mListener.showDeudaIndividualFragment(deuda));

                    // The list view is looked up and made visible only here, after data exists, so
                    // it does not show while loading or on error.
                    deudaGroupRecycler=currentView.findViewById(R.id.group_deuda_list_view);
                    deudaGroupRecycler.setVisibility(View.VISIBLE);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                    dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getContext(), R.drawable.divider)));
                    deudaGroupRecycler.addItemDecoration(dividerItemDecoration);
                    deudaGroupRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    deudaGroupRecycler.setAdapter(deudaRecyclerAdapter);
                },
                error-> {
                    // On failure only the progress bar and the error text change; the header and
                    // list keep their layout visibility.
                    progressDeuda.setVisibility(View.GONE);
                    deudaErrorMsgTv.setVisibility(View.VISIBLE);
                }
        );

        return currentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * Builds one Deuda per Grupo, in response order, from its name, total and converted periods;
     * an empty group list gives an empty result.
     */
    private ArrayList<Deuda> getDeudaList(List<Grupo> list){
        ArrayList<Deuda> deudaList= new ArrayList<>();

        for(Grupo grupo:list){
            Deuda deuda= new Deuda(grupo.getNombre(), grupo.getTotal(), getPeriodoList(grupo.getPeriodos()));
            deudaList.add(deuda);
        }
        return deudaList;
    }

    /**
     * The library's Periodo type is fully qualified because the app model Periodo is the imported
     * name in this file.
     */
    private ArrayList<Periodo> getPeriodoList(List<ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.Periodo> periodos){
        ArrayList<Periodo> periodoList= new ArrayList<>();

        for(ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.Periodo p:periodos){
            Periodo periodo =new Periodo();
            periodo.setPeriodo(p.getPeriodo());
            periodo.setValorPeriodo(p.getTotal());

            ArrayList<DesglosePeriodo> desgloseList = new ArrayList<>();
            // Each debt line becomes one breakdown entry. Establecimiento is turned into text with
            // String.valueOf, and the importe string is parsed with Double.parseDouble. For
            // example, "1234.50" becomes 1234.5, while text such as "1234,50" throws
            // NumberFormatException inside the success callback.
            for(ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.deudaexigible.simple.Deuda deuda:p.getDeudas()){
                desgloseList.add(new DesglosePeriodo(deuda.getDescImpuesto(), deuda.getDescConcepto(), deuda.getDescSubconcepto(), deuda.getAnticipocuota(),
                        String.valueOf(deuda.getEstablecimiento()), Double.parseDouble(deuda.getImporte())));
            }
            // The breakdown is attached only after every debt line of the period is converted.
            periodo.setDesglosePeriodo(desgloseList);
            periodoList.add(periodo);
        }
        return periodoList;
    }

    public interface OnFragmentInteractionListener {
        /**
         * Supplies the authenticated portal client used for the debt request.
         */
        AFIPPortalCFAuth getAfipPortalCFAuth();

        /**
         * Receives the tapped group so the host can open the individual debt screen.
         */
        void showDeudaIndividualFragment(Deuda deuda);
    }

}
