/*
 * Shows one payroll liquidation for the CUIT that the host activity supplies. onViewCreated binds
 * the views, hides the detail area behind a spinner and asks the portal auth object for the
 * liquidation. On success it fills the header texts, converts three concept lists to the app's
 * Concepto model and binds each one to its own RecyclerView. It also wires taps that expand or
 * collapse each section. Each collapsible section keeps an open flag and an arrow angle, and every
 * toggle advances that angle by half a turn. On failure an error dialog sends the user to the main
 * screen or to the employer list, depending on the host's getOnlyOneEmployee answer.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.liquidacion_digital;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.liquidaciondigital.ConceptosRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.AnimationHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.liquidacion_digital.Concepto;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DetalleLiquidacionFragment extends Fragment {

    /**
     * View references filled by initUI; they stay null until onViewCreated has run, and every
     * later method relies on them.
     */
    TextView txtRazonSocial, txtPeriodo, txtTotalNeto, txtTotalDescuentos, txtTotalBruto, txtContribucionesTitle;
    ImageView expandLiquidacionBruto, expandLiquidacionDescuentos, expandOtrosConceptos;
    ImageButton infoBtn;
    RecyclerView conceptosBrutosRecycler, conceptosDescuentosRecycler, otrosConceptosRecycler;
    ConceptosRecyclerAdapter conceptosBrutosAdapter, conceptosDescuentosAdapter, otrosConceptosAdapter;
    ConstraintLayout totalBrutoLayout, totalDescuentosLayout, detalleLayout, otrosConceptosLayout;
    View denunciarLayout;

    /**
     * Converted concept lists, replaced wholesale in the success callback; otrosConceptos may also
     * gain an extra total row there.
     */
    private List<Concepto> conceptosBruto = new ArrayList<>();
    private List<Concepto> conceptosDescuentos = new ArrayList<>();
    private List<Concepto> otrosConceptos = new ArrayList<>();

    private ProgressWheel mLoadingView;

    /**
     * Single duration shared by every AnimationHelper rotate, expand and collapse call, so the
     * arrow turn and the list animation run together.
     */
    private int durationTime = 300;
    /**
     * Open state of the gross section: the click handler flips it first, then picks show or hide,
     * so starting at false makes the first tap expand.
     */
    boolean showBruto = false;
    /**
     * Current arrow angle: each toggle reduces it modulo 360 and then adds 180, so the sequence is
     * 0→180, 180→360, then 360 becomes 0→180 again, and the value never grows past 360.
     */
    private int currentBrutoArrowDegree = 0;

    boolean showDescuentos = false;
    private int currentDescuentosArrowDegree = 0;

    boolean showOtrosConceptos = false;
    private int currentOtrosConceptosArrowDegree = 0;

    /**
     * Host activity set in onAttach and cleared in onDetach; it supplies the auth object, the CUIT
     * and all navigation.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Contract the host activity must implement; onAttach throws if it does not.
     */
    public interface OnFragmentInteractionListener {
        AFIPPortalCFAuth getAfipPortalCFAuth();
        String getSelectedCUIT();
        void goMain();
        void goListadoEmpleadores();
        void goDenunciar();
        /**
         * Consulted only by the error dialog, to decide whether to go back to the main screen or
         * to the employer list.
         */
        boolean getOnlyOneEmployee();
    }

    private AFIPPortalCFAuth portalCFAuth;

    public DetalleLiquidacionFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty arguments Bundle; no values are passed in.
     */
    public static DetalleLiquidacionFragment newInstance() {
        DetalleLiquidacionFragment fragment = new DetalleLiquidacionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_detalle_liquidacion, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run first, because every statement below uses the view fields it assigns.
        initUI(view);

        // The detail stays hidden and the spinner visible until one of the two callbacks runs.
        detalleLayout.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        portalCFAuth = mListener.getAfipPortalCFAuth();

        String cuit = mListener.getSelectedCUIT();
        // Asynchronous request with a success callback and an error callback; both can arrive
        // after the fragment has left its activity.
        this.portalCFAuth.getLiquidacion(cuit, response -> {
           Context context = getContext();
           // A null context means the fragment is no longer attached, so the response is dropped
           // without touching the views.
           if( context == null) {
               return;
           }
            detalleLayout.setVisibility(View.VISIBLE);

            mLoadingView.setVisibility(View.GONE);
            String razonSocial = response.getData().getDatos().getCabecera().getRazonSocial();
            txtRazonSocial.setText(razonSocial);

            // Monetary totals go through TextHelper.formatDecimalString and get a "$ " prefix;
            // net, gross and discount totals are all formatted the same way.
            String totalBruto = "$ " + TextHelper.formatDecimalString(response.getData().getDatos().getCabecera().getTotalBruto());
            txtTotalBruto.setText(totalBruto);

            String totalNeto = "$ " + TextHelper.formatDecimalString(response.getData().getDatos().getCabecera().getTotalNeto());
            txtTotalNeto.setText(totalNeto);

            String totalDescuentos = "$ " + TextHelper.formatDecimalString(response.getData().getDatos().getCabecera().getTotalDescuentos());
            txtTotalDescuentos.setText(totalDescuentos);

            String periodo = "Período " + TextHelper.formatDateString(response.getData().getDatos().getCabecera().getPeriodo());
            txtPeriodo.setText(periodo);

            // Each service list is mapped through getConceptosList; the contributions list feeds
            // the "otros conceptos" section.
            this.conceptosBruto = getConceptosList(response.getData().getDatos().getConceptosBrutoList());
            this.conceptosDescuentos = getConceptosList(response.getData().getDatos().getConceptosDescuentosList());
            this.otrosConceptos = getConceptosList(response.getData().getDatos().getContribucionesList());

            conceptosBrutosAdapter = new ConceptosRecyclerAdapter(conceptosBruto);
            conceptosDescuentosAdapter = new ConceptosRecyclerAdapter(conceptosDescuentos);
            otrosConceptosAdapter = new ConceptosRecyclerAdapter(otrosConceptos);

            // One decoration object is shared by all three recyclers; each later setDrawable call
            // replaces the drawable on that same object.
            DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider)));
            conceptosBrutosRecycler.addItemDecoration(itemDecoration);
            conceptosBrutosRecycler.setLayoutManager(new LinearLayoutManager(context));
            conceptosBrutosRecycler.setAdapter(conceptosBrutosAdapter);

            itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider)));
            conceptosDescuentosRecycler.addItemDecoration(itemDecoration);
            conceptosDescuentosRecycler.setLayoutManager(new LinearLayoutManager(context));
            conceptosDescuentosRecycler.setAdapter(conceptosDescuentosAdapter);

            // Tapping the gross header flips showBruto and animates the section open or closed to
            // match.
            totalBrutoLayout.setOnClickListener(v -> {
                showBruto = !showBruto;
                if(showBruto){
                    showBrutoLayout();
                }else {
                    hideBrutoLayout();
                }
            });

            totalDescuentosLayout.setOnClickListener(v -> {
                showDescuentos = !showDescuentos;
                if(showDescuentos){
                    showDescuentosLayout();
                }else {
                    hideDescuentosLayout();
                }
            });

            // The contributions section appears only when the service returned contributions;
            // otherwise its header, title and list are hidden.
            if(!otrosConceptos.isEmpty()){
                String totalContribuciones = response.getData().getDatos().getCabecera().getTotalContribuciones();
                // A synthetic total row (code "1") is appended to the same list object that was
                // passed to otrosConceptosAdapter; setting TIPO_CONCEPTO_TOTAL marks it as the
                // total rather than a regular credit.
                Concepto conceptoTotal = new Concepto("1","Total contribuciones patronales", totalContribuciones, Concepto.TIPO_CREDITO);
                conceptoTotal.setTipoConcepto(Concepto.TIPO_CONCEPTO_TOTAL);
                otrosConceptos.add(conceptoTotal);

                itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider)));
                otrosConceptosRecycler.addItemDecoration(itemDecoration);
                otrosConceptosRecycler.setLayoutManager(new LinearLayoutManager(context));
                otrosConceptosRecycler.setAdapter(otrosConceptosAdapter);

                otrosConceptosLayout.setOnClickListener(v -> {
                    showOtrosConceptos = !showOtrosConceptos;
                    if(showOtrosConceptos){
                        showOtrosConceptosLayout();
                    }else {
                        hideOtrosConceptosLayout();
                    }
                });
            }else {
                hideOtrosConceptos();
            }

            // The report action is delegated entirely to the host's goDenunciar.
            denunciarLayout.setOnClickListener(v -> mListener.goDenunciar());

            // The info button explains that the net total accumulates every liquidation in the
            // period; the dialog's accept callback does nothing.
            infoBtn.setOnClickListener(v -> {
                DialogHelper.createErrorDialog(getActivity(), "TOTAL NETO", "Tené en cuenta que si durante el período tuviste más de una liquidación, verás el total acumulado.", "Aceptar", () -> {
                });
            });
        }, errorResponse -> {
            // The error callback checks for the activity instead of the context, because it needs
            // the activity for the dialog and its strings.
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            mLoadingView.setVisibility(View.GONE);

            // BUSINNES errors show the service's own description; any other error type shows a
            // generic message.
            DialogHelper.createErrorDialog(activity, activity.getString(R.string.mi_liquidacion_digital_error_title),
                    errorResponse.getTipoError() == ErrorResponse.Tipo.BUSINNES ? errorResponse.getDescripcion() : "Hubo un error al obtener el detalle de liquidacion",
                    "Aceptar", () -> {
                        // After the user accepts, the flow returns to the main screen when there
                        // is a single employer, otherwise to the employer list.
                        boolean onlyOneEmployee = mListener.getOnlyOneEmployee();
                        if(onlyOneEmployee){
                            mListener.goMain();
                        }else {
                            mListener.goListadoEmpleadores();
                        }
                    });
        });
    }

    /**
     * Hides everything related to contributions when that list is empty, so no empty header or
     * title is left on screen.
     */
    private void hideOtrosConceptos() {
        otrosConceptosLayout.setVisibility(View.GONE);
        txtContribucionesTitle.setVisibility(View.GONE);
        otrosConceptosRecycler.setVisibility(View.GONE);
    }

    /**
     * Highlights the header, turns the arrow half a turn from its normalized angle and expands the
     * list; for example, angle 180 animates 180→360 and stores 360.
     */
    private void showBrutoLayout() {
        currentBrutoArrowDegree = currentBrutoArrowDegree % 360;
        final float to = currentBrutoArrowDegree + 180;
        this.totalBrutoLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.liquidacion_background_total));
        AnimationHelper.rotateArrow(expandLiquidacionBruto, currentBrutoArrowDegree, to, durationTime);
        currentBrutoArrowDegree = (int) to;
        AnimationHelper.expand(conceptosBrutosRecycler, durationTime, null);
    }

    /**
     * Mirror of showBrutoLayout: it also adds 180, so the arrow keeps turning in the same
     * direction, and it restores a white background and collapses the list.
     */
    private void hideBrutoLayout() {
        currentBrutoArrowDegree = currentBrutoArrowDegree % 360;
        final float to = currentBrutoArrowDegree + 180;
        this.totalBrutoLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.white));
        AnimationHelper.rotateArrow(expandLiquidacionBruto, currentBrutoArrowDegree, to, durationTime);
        currentBrutoArrowDegree = (int) to;
        AnimationHelper.collapse(conceptosBrutosRecycler, durationTime, null);
    }

    /**
     * Same expand sequence as the gross section, applied to the discounts header, arrow and list.
     */
    private void showDescuentosLayout() {
        currentDescuentosArrowDegree = currentDescuentosArrowDegree % 360;
        final float to = currentDescuentosArrowDegree + 180;
        this.totalDescuentosLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.liquidacion_background_total));
        AnimationHelper.rotateArrow(expandLiquidacionDescuentos, currentDescuentosArrowDegree, to, durationTime);
        currentDescuentosArrowDegree = (int) to;
        AnimationHelper.expand(conceptosDescuentosRecycler, durationTime, null);
    }

    /**
     * Collapse counterpart for discounts; it shares the +180 rotation rule.
     */
    private void hideDescuentosLayout() {
        currentDescuentosArrowDegree = currentDescuentosArrowDegree % 360;
        final float to = currentDescuentosArrowDegree + 180;
        this.totalDescuentosLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.white));
        AnimationHelper.rotateArrow(expandLiquidacionDescuentos, currentDescuentosArrowDegree, to, durationTime);
        currentDescuentosArrowDegree = (int) to;
        AnimationHelper.collapse(conceptosDescuentosRecycler, durationTime, null);
    }

    /**
     * Expand sequence for the contributions section; it is reachable only when that section was
     * wired in the success callback.
     */
    private void showOtrosConceptosLayout() {
        currentOtrosConceptosArrowDegree = currentOtrosConceptosArrowDegree % 360;
        final float to = currentOtrosConceptosArrowDegree + 180;
        this.otrosConceptosLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.liquidacion_background_total));
        AnimationHelper.rotateArrow(expandOtrosConceptos, currentOtrosConceptosArrowDegree, to, durationTime);
        currentOtrosConceptosArrowDegree = (int) to;
        AnimationHelper.expand(otrosConceptosRecycler, durationTime, null);
    }

    /**
     * Collapse counterpart for contributions.
     */
    private void hideOtrosConceptosLayout() {
        currentOtrosConceptosArrowDegree = currentOtrosConceptosArrowDegree % 360;
        final float to = currentOtrosConceptosArrowDegree + 180;
        this.otrosConceptosLayout.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.white));
        AnimationHelper.rotateArrow(expandOtrosConceptos, currentOtrosConceptosArrowDegree, to, durationTime);
        currentOtrosConceptosArrowDegree = (int) to;
        AnimationHelper.collapse(otrosConceptosRecycler, durationTime, null);
    }

    /**
     * Copies code, description, amount and debit/credit flag from each service concept into a new
     * app Concepto, keeping the order; an empty input gives an empty list, and a null input throws
     * on iteration.
     */
    private List<Concepto> getConceptosList(List<ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion.Concepto> list) {
        List<Concepto> conceptosList = new ArrayList<>();
        for(ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.liquidacion.Concepto con : list){
            conceptosList.add(new Concepto(con.getCodigo(), con.getDescripcion(), con.getImporte(), con.getDebitoCredito()));
        }
        return conceptosList;
    }

    /**
     * Looks up every view by id in fragment_detalle_liquidacion; a missing id leaves its field
     * null.
     */
    void initUI(View view){
        txtRazonSocial = view.findViewById(R.id.detalle_liquidacion_razon_social);
        txtPeriodo = view.findViewById(R.id.detalle_liquidacion_periodo);
        txtTotalNeto = view.findViewById(R.id.detalle_liquidacion_total_neto);
        txtTotalBruto = view.findViewById(R.id.detalle_liquidacion_total_bruto);
        txtTotalDescuentos = view.findViewById(R.id.detalle_liquidacion_total_descuentos);
        txtContribucionesTitle = view.findViewById(R.id.contribuciones_title);

        expandLiquidacionBruto = view.findViewById(R.id.expand_liquidacion_bruto);
        expandLiquidacionDescuentos = view.findViewById(R.id.expand_liquidacion_descuentos);
        expandOtrosConceptos = view.findViewById(R.id.expand_otros_conceptos);

        conceptosBrutosRecycler = view.findViewById(R.id.conceptos_bruto_recycler);
        conceptosDescuentosRecycler = view.findViewById(R.id.conceptos_descuentos_recycler);
        otrosConceptosRecycler = view.findViewById(R.id.otros_conceptos_recycler);

        denunciarLayout = view.findViewById(R.id.denunciar_layout);
        infoBtn = view.findViewById(R.id.infoBtn);
        totalBrutoLayout = view.findViewById(R.id.detalle_liquidacion_total_bruto_layout);
        totalDescuentosLayout = view.findViewById(R.id.detalle_liquidacion_descuentos_layout);
        detalleLayout = view.findViewById(R.id.detalle_layout);
        otrosConceptosLayout = view.findViewById(R.id.contribuciones_patronales_layout);

        mLoadingView = view.findViewById(R.id.loading_view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener; any other context fails fast with
        // a RuntimeException built from its toString and a string resource.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Drops the reference so the host can be released; callbacks that run after this would
        // find mListener null.
        mListener = null;
        super.onDetach();
    }
}
