/*
 * Shows one CBU in detail: its bank, its number prefixed with "CBU ", its holder and its adhesion
 * types in a divided list. The modify button switches the host's action to ACTION_MODIFY and opens
 * the add/modify step. The delete button opens a confirmation listing the types; confirming runs
 * eliminarCBU, which sends a baja request for every type id the CBU holds. On an OK code the
 * host's action becomes ACTION_DELETE before goSuccess; other codes and failures show an error
 * dialog.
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
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm.CBUErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeclaracionCBUActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu.ListadoTiposCBURecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentDetalleCBUBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.CBUDialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.ListaTipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.util.Objects;

public class DetalleCBUFragment extends Fragment {
    CBU cbu;
    /**
     * Set in onAttach and nulled in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    FragmentDetalleCBUBinding binding;


    public DetalleCBUFragment() {
    }

    /**
     * Takes no arguments; the CBU comes from the host.
     */
    public static DetalleCBUFragment newInstance() {
        DetalleCBUFragment fragment = new DetalleCBUFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDetalleCBUBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListener.changeTitle("Detalle de CBU");
        mListener.changeRefreshVisibility(View.GONE);
        mListener.changeBackVisibility(View.VISIBLE);
        mListener.changeBackLabel(getString(R.string.back_label));

        // Must not be null. Its type list goes straight to the adapter and is looped over again
        // when the delete message is built.
        cbu = mListener.getCBU();
        binding.cbuCheckBank.setText(cbu.getBanco());
        binding.cbuCheckCbu.setText("CBU " + cbu.getNumero());
        binding.cbuNombreTitular.setText(cbu.getTitular());

        ListadoTiposCBURecyclerAdapter adapter = new ListadoTiposCBURecyclerAdapter(
                getActivity(), cbu.getListadoTipos());

        DividerItemDecoration divider = new DividerItemDecoration(
                getActivity(),
                DividerItemDecoration.VERTICAL);
        // requireNonNull throws if the divider drawable cannot be loaded.
        divider.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(getActivity(), R.drawable.divider)));
        binding.cbuDetailForRecycler.addItemDecoration(divider);
        binding.cbuDetailForRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.cbuDetailForRecycler.setAdapter(adapter);


        // White fill with a primary border and primary text, the reverse of the solid save button
        // on the add/modify step.
        CustomBorderBackground border = new CustomBorderBackground(getActivity());
        border.setBorderColor(getActivity().getColor(R.color.primary));
        border.setBorderWith(4);
        border.setBorderRadius(20);
        border.setSolidColor(getActivity().getColor(R.color.white));
        binding.botonModificar.setBackground(border);
        binding.botonModificar.setTextColor(getResources().getColor(R.color.primary));

        // The action is set before navigating, so the next screen reads ACTION_MODIFY through its
        // own getAction.
        binding.botonModificar.setOnClickListener(v -> {
            // 2: modify adhesions
            mListener.setAction(DeclaracionCBUActivity.ACTION_MODIFY);
            mListener.goAgregarModificarCBU();

        });
        binding.eliminarCbu.setOnClickListener(v -> {
            // Builds one bullet line per type. For example, bank B, number 123 and types X and Y
            // give "B\nCBU 123\nAdherido para : \n     •X\n     •Y\n".
            String mensaje = cbu.getBanco() + "\nCBU " + cbu.getNumero() + "\nAdherido para : \n";
            for (TipoCBU t : cbu.getListadoTipos()) {
                mensaje = mensaje + "     •" + t.getDescripcion() + "\n";
            }
            // Confirming calls eliminarCBU; the second lambda does nothing, so cancelling only
            // closes the dialog.
            CBUDialogHelper dialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Eliminar", mensaje, () -> eliminarCBU(), () -> {});
            dialog.setActionButtonString("Eliminar");
            dialog.show();
        });

    }

    /**
     * Sends the delete request and handles its outcome asynchronously; the progress view is shown
     * while it runs.
     */
    void eliminarCBU() {
        binding.progressCbuDelete.setVisibility(View.VISIBLE);
        binding.progressCbuDelete.setMessage("");
        Environment environment = Environment.getInstance(getActivity());
        // The ids come from all of the CBU's current types, not from a user selection.
        AFIPPortalCFAuth.getInstance(getActivity(), MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()), environment.getPortalCFBaseURL())
                .bajaCBU(cbu.getNumero(), ListaTipoCBU.getListaIds(cbu.getListadoTipos()), "",
                        response -> {
                            binding.progressCbuDelete.setVisibility(View.GONE);
                            binding.progressCbuDelete.dismiss();
                            // Only RESPONSE_OK counts as success. Any other code shows the
                            // server's description.
                            if (response.getCodigo() == CBUErrorResponse.RESPONSE_OK) {
                                // 3: ACTION_DELETE
                                if (mListener != null) {
                                    mListener.setAction(DeclaracionCBUActivity.ACTION_DELETE);
                                }
                                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_BAJA_CBU, true);
                                if (mListener != null) {
                                    mListener.goSuccess();
                                }
                            } else {
                                String mensaje = response.getDescripcion();
                                CBUDialogHelper dialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {}, null);
                                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_BAJA_CBU, false);
                                dialog.show();
                            }
                        },
                        response -> {
                            // For a failure the server description is only logged, and the user
                            // sees the generic error string.
                            Log.d("DetalleCBUFg", "Error : " + response.getDescripcion());
                            binding.progressCbuDelete.setVisibility(View.GONE);
                            binding.progressCbuDelete.dismiss();
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_BAJA_CBU, false);
                            String mensaje = getString(R.string.default_mensaje_error_abm_cbu);
                            // Create and show the dialog.
                            CBUDialogHelper errorDialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {
                            }, null);
                            errorDialog.show();
                        }
                );

    }

    /**
     * Attaching fails with a RuntimeException unless the host implements this fragment's listener
     * interface.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof DetalleCBUFragment.OnFragmentInteractionListener) {
            mListener = (DetalleCBUFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    /**
     * The host owns the toolbar controls, the success screen, navigation to the add/modify step,
     * the CBU object and the action value.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);

        void changeBackLabel(String label);

        void changeRefreshVisibility(int visibility);

        void changeBackVisibility(int visibility);

        void goSuccess();

        void goAgregarModificarCBU();

        CBU getCBU();

        void setAction(int action);
    }
}
