/*
 * Loads the employers available through the portal auth object and either lists them or jumps
 * straight to the single one. onCreateView inflates the layout, gets the auth object from the host
 * and starts the request while a spinner is shown. On success each DatosEmpleadores is converted
 * to an Empleador. With more than one employer it builds a tappable list that opens the chosen
 * employer's liquidation; with exactly one it navigates at once and tells the host via
 * setOnlyOneEmployee. Errors show a dialog that returns to the main screen.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.liquidacion_digital;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.error.ErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.liquidaciondigital.empleadores.DatosEmpleadores;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.liquidaciondigital.EmpleadoresRecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.DialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.liquidacion_digital.Empleador;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiquidacionListaEmpleadoresFragment extends Fragment {

    /**
     * Spinner shown while the employer request is in flight.
     */
    private ProgressWheel mLoadingView;
    private RecyclerView empleadoresRecycler;
    private OnFragmentInteractionListener mListener;
    private AFIPPortalCFAuth portalCFAuth;

    public LiquidacionListaEmpleadoresFragment() {
        // Required empty public constructor
    }

    public static LiquidacionListaEmpleadoresFragment newInstance() {
        LiquidacionListaEmpleadoresFragment fragment = new LiquidacionListaEmpleadoresFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liquidacion_lista_empleadores, container, false);
        empleadoresRecycler = view.findViewById(R.id.list_empleadores_recycler);
        mLoadingView = view.findViewById(R.id.loading_view);
        // Safe to read here because onAttach, which sets mListener, runs before onCreateView in
        // the fragment lifecycle.
        portalCFAuth = mListener.getAfipPortalCFAuth();

        mLoadingView.setVisibility(View.VISIBLE);

        this.portalCFAuth.getLiquidacionEmpleadores(empleadoresResponse -> {
            final Context context = getContext();
            // A null context means the fragment was detached before the response arrived, so the
            // result is ignored.
            if(context == null){
                return;
            }

            mLoadingView.setVisibility(View.GONE);
            List<Empleador> empleadores = getEmpleadoresList(empleadoresResponse.getData().getDatos());
            // With two or more employers, a divided vertical list is shown, and tapping an entry
            // calls goLiquidacion with that employer's CUIT.
            if(empleadores.size() > 1){
                EmpleadoresRecyclerAdapter empleadoresRecyclerAdapter = new EmpleadoresRecyclerAdapter(empleadores, new EmpleadoresRecyclerAdapter.EmpleadoresListener() {
                    @Override
                    public void seeLiquidacionEmpleador(Empleador empleador) {
                        mListener.goLiquidacion(empleador.getCuit());
                    }
                });
                empleadoresRecycler.setVisibility(View.VISIBLE);
                DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                itemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.divider)));
                empleadoresRecycler.addItemDecoration(itemDecoration);
                empleadoresRecycler.setLayoutManager(new LinearLayoutManager(context));
                empleadoresRecycler.setAdapter(empleadoresRecyclerAdapter);
            }
            // With exactly one employer there is nothing to choose: the host navigates to its
            // liquidation and records the single-employer case. With zero employers neither branch
            // runs; only the spinner is hidden.
            if(empleadores.size() == 1){
                Log.d("EmpleadoresFrg", " 1 empleador");
                Empleador empleador = empleadores.get(0);
                mListener.goLiquidacion(empleador.getCuit());
                mListener.setOnlyOneEmployee();
            }
        }, errorResponse -> {
            final Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            mLoadingView.setVisibility(View.GONE);

            // BUSINNES errors show the service description; other error types show a generic
            // message about the employer list.
            DialogHelper.createErrorDialog(activity, activity.getString(R.string.mi_liquidacion_digital_error_title),
                    errorResponse.getTipoError() == ErrorResponse.Tipo.BUSINNES ? errorResponse.getDescripcion() : "Hubo un error al obtener el listado de empleadores",
                    "Aceptar", () -> {
                        // Accepting the dialog always leads back to the main screen.
                        mListener.goMain();
            });
        });
        return view;
    }

    /**
     * Maps each DatosEmpleadores to an Empleador with its name and CUIT, keeping the order; an
     * empty input gives an empty list.
     */
    private List<Empleador> getEmpleadoresList(List<DatosEmpleadores> empleadores) {
        List<Empleador> empls = new ArrayList<>();
        for(DatosEmpleadores datosEmpleadores : empleadores){
            empls.add(new Empleador(datosEmpleadores.getDenominacion(), datosEmpleadores.getCuit()));
        }
        return empls;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException if the host does not implement
        // OnFragmentInteractionListener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the detached host is not retained.
        mListener = null;
        super.onDetach();
    }

    /**
     * Host contract: supplies the auth object, navigates to a liquidation or to main, and records
     * the single-employer case.
     */
    public interface OnFragmentInteractionListener {
        AFIPPortalCFAuth getAfipPortalCFAuth();
        void goLiquidacion(String cuit);
        void goMain();
        void setOnlyOneEmployee();
    }
}
