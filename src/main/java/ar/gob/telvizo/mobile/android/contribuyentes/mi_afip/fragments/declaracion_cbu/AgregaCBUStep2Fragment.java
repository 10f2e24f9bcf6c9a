/*
 * Runs the second step of adding or modifying a CBU: it reads the action and the shared CBU from
 * the host, shows the bank, number and holder, and lists the adhesion types from the stored types
 * JSON with those already on the CBU pre-checked. The main button sends the checked type ids as an
 * alta request for ACTION_ADD or a modificacion request for ACTION_MODIFY. Both requests refuse an
 * empty selection, show a progress view while pending, and on an OK code write the chosen types
 * back onto the CBU before asking the host for the success screen. The back button returns to the
 * first step for an add, or to the detail screen for a modify.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.model.cbu.abm.CBUErrorResponse;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeclaracionCBUActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.adapters.declaracioncbu.ListadoAddTiposCBURecyclerAdapter;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentAgregaCBUStep2Binding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.CBUDialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.ListaTipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.TipoCBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

import java.util.List;
import java.util.Objects;

public class AgregaCBUStep2Fragment extends Fragment {

    /**
     * Read from the host in onViewCreated. Only ACTION_ADD and ACTION_MODIFY are handled; any
     * other value leaves the labels as the layout set them and makes both buttons do nothing.
     */
    int action;
    /**
     * The host's CBU object, not a copy made here; a successful request replaces its type list, so
     * later screens see the new adhesions.
     */
    CBU cbu;
    /**
     * Holds the TipoCBU list whose selected flags are read back through getCBUTypeList() when
     * saving.
     */
    ListadoAddTiposCBURecyclerAdapter adapter;

    /**
     * Set in onAttach and cleared in onDetach, so the network callbacks check it for null before
     * touching the UI.
     */
    private AgregaCBUStep2Fragment.OnFragmentInteractionListener mListener;
    FragmentAgregaCBUStep2Binding binding;

    public AgregaCBUStep2Fragment() {
    }

    /**
     * The Bundle stays empty; every input comes from the host through the listener.
     */
    public static AgregaCBUStep2Fragment newInstance() {
        AgregaCBUStep2Fragment fragment = new AgregaCBUStep2Fragment();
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
        // Kept in a field because the click handlers and network callbacks reach the views through
        // it.
        binding = FragmentAgregaCBUStep2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mListener cannot be null here, because onAttach throws unless the host implements the
        // interface.
        action = mListener.getAction();
        // The progress view stays hidden until a request is sent.
        binding.progressAddCbu.setVisibility(View.GONE);
        binding.progressAddCbu.dismiss();


        // 1: new CBU
        if (action == DeclaracionCBUActivity.ACTION_ADD) {
            mListener.changeTitle("Declarar CBU");
            binding.backText.setText("Atrás");
            binding.txtGuardar.setText("Declarar");

        }
        // 2: modify adhesions
        if (action == DeclaracionCBUActivity.ACTION_MODIFY) {
            binding.backText.setText("Cancelar");
            mListener.changeTitle("Modificar adhesiones");
            binding.txtGuardar.setText("Guardar");
        }

        mListener.changeRefreshVisibility(View.GONE);


        mListener.changeBackVisibility(View.VISIBLE);
        mListener.changeBackLabel(getString(R.string.back_label));


        // Must not be null; its bank, number and holder are shown as is, with no "CBU " prefix,
        // unlike the detail screen.
        cbu = mListener.getCBU();
        binding.cbuCheckBank.setText(cbu.getBanco());
        binding.cbuCheckCbu.setText(cbu.getNumero());
        binding.cbuNombreTitular.setText(cbu.getTitular());

        // Border and fill both use the primary color, so the save button is drawn as a solid
        // primary shape.
        CustomBorderBackground border = new CustomBorderBackground(getActivity());
        border.setBorderColor(getActivity().getColor(R.color.primary));
        border.setBorderWith(4);
        border.setBorderRadius(20);
        border.setSolidColor(getActivity().getColor(R.color.primary));
        binding.addCbuStep2Add.setBackground(border);

        List <TipoCBU> listaCBUVigentes = ListaTipoCBU.getListaCBUVigentes(MiAFIPSharedPreferences.getInstance(getActivity()).getTiposCBUJSON());




        // Marks every listed type whose id appears among the CBU's current types. For example, if
        // the CBU holds ids 1 and 3 and the list has 1, 2 and 3, entries 1 and 3 start checked. A
        // null or empty type list leaves everything unchecked.
        if (cbu.getListadoTipos() != null && !cbu.getListadoTipos().isEmpty()) {
            for (int i = 0; i < listaCBUVigentes.size(); i++) {
                if (ListaTipoCBU.inList(cbu.getListadoTipos(), listaCBUVigentes.get(i).getId()) ){
                    listaCBUVigentes.get(i).setSelected(true);
                }
            }
        }



        adapter = new ListadoAddTiposCBURecyclerAdapter(getActivity(),listaCBUVigentes);

        binding.tiposRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.tiposRecycler.setAdapter(adapter);

        // action holds a single value, so at most one of the two branches runs per click.
        binding.addCbuStep2Add.setOnClickListener(v -> {
            if (action == DeclaracionCBUActivity.ACTION_MODIFY) {
                modifyCBU();
            }
            if (action == DeclaracionCBUActivity.ACTION_ADD) {
                addCBU();
            }
        });
        // For an add this returns to the first step, and for a modify it returns to the detail
        // screen without sending anything.
        binding.addCbuStep2Back.setOnClickListener(v -> {
            if (action == DeclaracionCBUActivity.ACTION_ADD) {
                mListener.goAgregarCBU();
            }
            if (action == DeclaracionCBUActivity.ACTION_MODIFY) {
                mListener.backToDetalle();
            }
        });


    }

    /**
     * Sends the checked type ids as a modification of the current CBU. The UI is updated only
     * after the asynchronous response or failure callback runs.
     */
    private void modifyCBU() {
        Log.d("AgregaCBUStep2Fg", "Modificar CBU: ");
        List<Integer> ids = ListaTipoCBU.getSeletedIds(adapter.getCBUTypeList());

        // With nothing checked, a dialog that cannot be cancelled asks for at least one option,
        // and no request is made.
        if (ids.isEmpty()){
            CBUDialogHelper dialog = new CBUDialogHelper(requireActivity(), binding.getRoot(), "Adhesiones", "Tenés que seleccionar al menos una opción de adhesión.", () -> {}, null);
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        Environment environment = Environment.getInstance(getActivity());
        binding.progressAddCbu.setVisibility(View.VISIBLE);
        binding.progressAddCbu.setMessage("");
        binding.progressAddCbu.show();

        // The client is built from the stored portal token and the environment's base URL. The
        // first lambda receives a server response and the second receives a failure.
        AFIPPortalCFAuth.getInstance(getActivity(), MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()), environment.getPortalCFBaseURL())
                .modificacionCBU(cbu.getNumero(), ids, "",
                        response -> {
                            // The response may arrive after the fragment is detached or its view
                            // is destroyed; in that case it returns without touching the binding.
                            if (mListener == null || getView() == null) return;
                            binding.progressAddCbu.setVisibility(View.GONE);
                            binding.progressAddCbu.dismiss();
                            Log.d("AgregaCBUStep2Fg", " Respuesta Desc: " + response.getDescripcion() + " - Codigo "+ response.getCodigo()+ " - httpCode : "+ response.getHttpStatusCode());

                            // Only RESPONSE_OK counts as success. Any other code shows the
                            // server's own description.
                            if (response.getCodigo() == CBUErrorResponse.RESPONSE_OK) {
                                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MODIFICACION_CBU, true);
                                // Rebuilds the CBU's type list from the stored types JSON, keeping
                                // only the ids now checked in the adapter, so the shared CBU is
                                // current before goSuccess.
                                cbu.setListadoTipos(ListaTipoCBU.getListaCBU(MiAFIPSharedPreferences.getInstance(getActivity()).
                                        getTiposCBUJSON(),ListaTipoCBU.getSeletedIds(adapter.getCBUTypeList())));
                                mListener.goSuccess();
                            } else {
                                // The dialog cannot be cancelled, so the user must press its
                                // button to close it, and the metric is reported as false.
                                String mensaje = response.getDescripcion();
                                CBUDialogHelper dialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {}, null);
                                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MODIFICACION_CBU, false);
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        },
                        response -> {
                            // For a failure the server text is only logged; the user sees the
                            // generic error string from resources.
                            if (mListener == null || getView() == null) return;
                            Log.d("AgregaCBUStep2Fg", "Error : " + response.getDescripcion());
                            binding.progressAddCbu.setVisibility(View.GONE);
                            binding.progressAddCbu.dismiss();
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MODIFICACION_CBU, false);
                            String mensaje = getString(R.string.default_mensaje_error_abm_cbu);
                            // Create and show the dialog.
                            CBUDialogHelper errorDialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {}, null);
                            // requireNonNull throws if the dialog has no window; otherwise the
                            // content behind the dialog is blurred.
                            Objects.requireNonNull(errorDialog.getWindow()).addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                            errorDialog.setCancelable(true);
                            errorDialog.show();
                        }
                );
    }

    /**
     * Same flow as modifyCBU, but it sends an alta request and reports METRIC_ALTA_CBU.
     */
    private void addCBU() {
        Log.d("AgregaCBUStep2Fg", "Agrega CBU: ");
        List<Integer> ids = ListaTipoCBU.getSeletedIds(adapter.getCBUTypeList());

        // No request is sent when nothing is checked.
        if (ids.isEmpty()){
            CBUDialogHelper dialog = new CBUDialogHelper(requireActivity(), binding.getRoot(), "Adhesiones", "Tenés que seleccionar al menos una opción de adhesión.", () -> {}, null);
            dialog.setCancelable(false);
            dialog.show();
            return;
        }

        Environment environment = Environment.getInstance(getActivity());
        binding.progressAddCbu.setVisibility(View.VISIBLE);
        binding.progressAddCbu.setMessage("");
        binding.progressAddCbu.show();

        AFIPPortalCFAuth.getInstance(getActivity(), MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()), environment.getPortalCFBaseURL())
                .altaCBU(cbu.getNumero(), ids, "",
                        response -> {
                            // Skips all UI work if the fragment was detached or its view destroyed
                            // before the response.
                            if (mListener == null || getView() == null) return;
                            binding.progressAddCbu.setVisibility(View.GONE);
                            binding.progressAddCbu.dismiss();
                            Log.d("AgregaCBUStep2Fg", " Respuesta Desc: " + response.getDescripcion() + " - Codigo "+ response.getCodigo()+ " - httpCode : "+ response.getHttpStatusCode());

                            // On OK, the checked types are stored on the shared CBU before moving
                            // to the success screen.
                            if (response.getCodigo() == CBUErrorResponse.RESPONSE_OK) {
                                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_ALTA_CBU, true);
                                cbu.setListadoTipos(ListaTipoCBU.getListaCBU(MiAFIPSharedPreferences.getInstance(getActivity()).
                                        getTiposCBUJSON(),ListaTipoCBU.getSeletedIds(adapter.getCBUTypeList())));
                                mListener.goSuccess();
                            } else {
                                String mensaje = response.getDescripcion();
                                CBUDialogHelper dialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {}, null);
                                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_ALTA_CBU, false);
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        },
                        response -> {
                            // Failure path: it hides the progress view, reports the metric as
                            // false and shows the generic error message.
                            if (mListener == null || getView() == null) return;
                            binding.progressAddCbu.setVisibility(View.GONE);
                            binding.progressAddCbu.dismiss();
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_ALTA_CBU, false);
                            Log.d("AgregaCBUStep2Fg", "Error : " + response.getDescripcion());
                            String mensaje = getString(R.string.default_mensaje_error_abm_cbu);
                            // Create and show the dialog.
                            CBUDialogHelper errorDialog = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {
                            }, null);
                            errorDialog.show();
                        }
                );
    }



    /**
     * The host activity must implement the listener interface; otherwise attaching fails with a
     * RuntimeException whose message is the context's string plus a resource text.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AgregaCBUStep2Fragment.OnFragmentInteractionListener) {
            mListener = (AgregaCBUStep2Fragment.OnFragmentInteractionListener) context;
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
     * The host supplies the action and the CBU, and owns the title, the back and refresh controls,
     * and navigation to the first step, the detail screen and the success screen.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);

        void changeBackLabel(String label);

        void changeRefreshVisibility(int visibility);

        void changeBackVisibility(int visibility);

        void goSuccess();

        void backToDetalle();

        void goAgregarCBU();

        CBU getCBU();

        int getAction();


    }
}
