/*
 * First step of declaring a CBU: the user types a 22-character number, which is checked with the
 * portal service; the bank and holder are then looked up, and the filled CBU is handed to the
 * host. Tapping btnSiguente runs a length check and then getConsultaCBU. Only a reply numbered
 * "00" leads to getBankName, whose success fills currentCBU, sets the add action on the host and
 * navigates on. Every other outcome is shown either inline under the field by showError or in a
 * dialog by showPopupError. The progress view stays up from the first request until the second
 * ends. Each async callback returns early once the fragment is detached or its view is gone.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyente.library.customcomponents.drawables.CustomBorderBackground;
import ar.gob.telvizo.mobile.android.contribuyentes.libwsportalcf.libwsportalcf.AFIPPortalCFAuth;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.DeclaracionCBUActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentAgregaCBUStep1Binding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.dialogs.CBUDialogHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.declaracioncbu.CBU;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

public class AgregaCBUStep1Fragment extends Fragment {

    FragmentAgregaCBUStep1Binding binding;
    private OnFragmentInteractionListener mListener;

    /**
     * When made true through setFirst, onResume empties the CBU field on every resume; with the
     * default false, the typed text survives.
     */
    private boolean first = false;
    private static String TAG = "AgregaCBUFg1";

    /**
     * Created in the getConsultaCBU success path and completed by getBankName, which reads its
     * numero, so getBankName must only run after that assignment.
     */
    CBU currentCBU;

    public static AgregaCBUStep1Fragment newInstance() {
        AgregaCBUStep1Fragment fragment = new AgregaCBUStep1Fragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public AgregaCBUStep1Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAgregaCBUStep1Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress view starts hidden; the click handler shows it and the service callbacks
        // hide it.
        binding.progressAddCbu.setVisibility(View.GONE);
        binding.progressAddCbu.dismiss();

        // Configures the host's header for this step: title, no refresh control, and a visible
        // back control with its label.
        mListener.changeTitle("Declarar CBU");
        mListener.changeRefreshVisibility(View.GONE);
        mListener.changeBackVisibility(View.VISIBLE);
        mListener.changeBackLabel(getString(R.string.back_label));

        CustomBorderBackground customBorderBackground = new CustomBorderBackground(getActivity());
        customBorderBackground.setBorderColor(getActivity().getColor(R.color.grey_80));
        customBorderBackground.setBorderWith(4);
        customBorderBackground.setBorderRadius(20);
        customBorderBackground.setSolidColor(getActivity().getColor(R.color.white));
        binding.edtCbuLayout.setBackground(customBorderBackground);

        CustomBorderBackground customBorderButtonDisabledBackground = new CustomBorderBackground(getActivity());
        customBorderButtonDisabledBackground.setBorderColor(getActivity().getColor(R.color.grey_96));
        customBorderButtonDisabledBackground.setBorderWith(4);
        customBorderButtonDisabledBackground.setBorderRadius(20);
        customBorderButtonDisabledBackground.setSolidColor(getActivity().getColor(R.color.grey_96));
        binding.btnSiguente.setBackground(customBorderButtonDisabledBackground);

        CustomBorderBackground customBorderButtonBackground = new CustomBorderBackground(getActivity());
        customBorderButtonBackground.setBorderColor(getActivity().getColor(R.color.primary));
        customBorderButtonBackground.setBorderWith(4);
        customBorderButtonBackground.setBorderRadius(20);
        customBorderButtonBackground.setSolidColor(getActivity().getColor(R.color.primary));
        binding.btnSiguente.setBackground(customBorderButtonBackground);

        binding.btnSiguente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Environment e = Environment.getInstance(getActivity());

                // Chequea variables de negocio
                String cbu = binding.edtCbu.getText().toString();
                // Only length is checked here. With 21 characters the inline message is shown; 22
                // or more go to the service, which judges the content.
                if(cbu.length() < 22) {
                    String mensaje = "Ingresá 22 números";
                    showError(mensaje);
                } else {
                    // Clears any earlier inline error before the request, so only this attempt's
                    // outcome is shown.
                    hideError();

                    binding.progressAddCbu.setVisibility(View.VISIBLE);
                    binding.progressAddCbu.setMessage("");
                    binding.progressAddCbu.show();

                    // Three callbacks follow: the response, an error object carrying codigo and
                    // descripcion, and a further failure that is answered with a default message.
                    AFIPPortalCFAuth.getInstance(getActivity(), MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()), e.getPortalCFBaseURL()).getConsultaCBU(cbu, consultaCBUResponse -> {
                        // A reply can outlive the fragment: mListener is null after onDetach and
                        // getView() is null once the view is destroyed, and then binding and the
                        // host must not be touched.
                        if (mListener == null || getView() == null) return;

                        // Only respuesta numero "00" proceeds. Progress stays visible here because
                        // getBankName hides it when its own request ends.
                        if(consultaCBUResponse.getRespuesta().getNumero().equals("00")) {
                            currentCBU = new CBU();
                            currentCBU.setNumero(consultaCBUResponse.getCbu());

                            currentCBU.setActivo(consultaCBUResponse.isActivo());
                            Log.d(TAG, "getConsultaCBU : cbu  - "+consultaCBUResponse.getCbu()+" Titular: "+ "");

                            getBankName();
                        } else {
                            binding.progressAddCbu.setVisibility(View.GONE);
                            binding.progressAddCbu.dismiss();
                            // "27" gets the dialog title "CBU propia"; any other number gets
                            // "Error". Both show the service's description.
                            if(consultaCBUResponse.getRespuesta().getNumero().equals("27")) {
                                showPopupError("CBU propia",  consultaCBUResponse.getRespuesta().getDescripcion());
                            } else {
                                showPopupError("Error",  consultaCBUResponse.getRespuesta().getDescripcion());

                            }
                        }
                    }, error -> {
                        if (mListener == null || getView() == null) return;
                        binding.progressAddCbu.setVisibility(View.GONE);
                        binding.progressAddCbu.dismiss();
                        // Codigo 826 goes to a dialog; every other code is written inline under
                        // the field with its description.
                        if(error.getCodigo() == 826) {
                            showPopupError("Error", error.getDescripcion());
                        } else {

                            Log.d(TAG, "getConsultaCBU error: "+ error.getDescripcion());

                            String mensaje = error.getDescripcion();
                            showError(mensaje);
                        }
                    }, error -> {
                        if (mListener == null || getView() == null) return;

                        binding.progressAddCbu.setVisibility(View.GONE);
                        binding.progressAddCbu.dismiss();
                        // The argument is ignored and a default resource message is shown inline.
                        String mensaje = getString(R.string.default_mensaje_error_consulta_cbu);
                        showError(mensaje);
                    });

                }
            }
        });
        // Back sends the host to the CBU list step.
        binding.addCbuStep1Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.goListarCBU();
            }
        });

        // Gaining focus clears a displayed error so the user starts from the neutral prompt.
        binding.edtCbu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.d(TAG, "On focus change - state"+hasFocus);
                if(hasFocus) {
                    hideError();
                }
            }
        });

        // Returning false leaves the touch unconsumed, so the field still gets its normal focus
        // and cursor handling after the error is cleared.
        binding.edtCbu.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideError();
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs after every return to this fragment, not only the first display.
        if (first) {
            binding.edtCbu.setText("");
        }
    }

    /**
     * Restores the default subtitle prompt, the grey text color and the grey-bordered field, and
     * hides the error icon; this undoes showError.
     */
    private void hideError() {
        binding.txtSubTitle.setText(getString(R.string.ingres_los_22_n_meros_de_una_cbu));
        binding.txtSubTitle.setTextColor(getActivity().getColor(R.color.grey_40));

        CustomBorderBackground customBorderBackground = new CustomBorderBackground(getActivity());
        customBorderBackground.setBorderColor(getActivity().getColor(R.color.grey_80));
        customBorderBackground.setBorderWith(4);
        customBorderBackground.setBorderRadius(20);
        customBorderBackground.setSolidColor(getActivity().getColor(R.color.white));
        binding.edtCbuLayout.setBackground(customBorderBackground);
        binding.imgError.setVisibility(View.GONE);
    }

    /**
     * Same rounded field background as hideError but drawn in the danger color, with the message
     * in the subtitle. For example, a 10-character entry shows "Ingresá 22 números" in red with
     * the error icon.
     */
    private void showError(String mensaje) {
        binding.txtSubTitle.setText(mensaje);
        binding.txtSubTitle.setTextColor(getActivity().getColor(R.color.danger));

        CustomBorderBackground customBorderBackground = new CustomBorderBackground(getActivity());
        customBorderBackground.setBorderColor(getActivity().getColor(R.color.danger));
        customBorderBackground.setBorderWith(4);
        customBorderBackground.setBorderRadius(20);
        customBorderBackground.setSolidColor(getActivity().getColor(R.color.white));
        binding.edtCbuLayout.setBackground(customBorderBackground);
        binding.imgError.setVisibility(View.VISIBLE);
    }

    /**
     * Modal alternative to showError; the dialog's action lambda is empty, so confirming only
     * closes it.
     */
    private void showPopupError(String titulo, String mensaje) {

        CBUDialogHelper helper = new CBUDialogHelper(getActivity(), binding.getRoot(), titulo, mensaje, () -> {

        }, null);
        helper.show();
    }

    /**
     * Second request of the flow, called only from the "00" branch with the progress view still
     * showing. It looks up bank and holder for currentCBU's number and then ends the progress on
     * either path.
     */
    void getBankName() {

        Environment e = Environment.getInstance(getActivity());

        AFIPPortalCFAuth.getInstance(getActivity(), MiAFIPSharedPreferences.getInstance(getActivity()).getPortalToken(getActivity()), e.getPortalCFBaseURL()).getNombreBanco(currentCBU.getNumero(), consultaBancoResponse -> {
            if (mListener == null || getView() == null) return;

            binding.progressAddCbu.setVisibility(View.GONE);
            binding.progressAddCbu.dismiss();
            Log.d(TAG, "getConsultaBanco : Banco  - " + consultaBancoResponse.getBanco() + " Titular: " + consultaBancoResponse.getNombre());

            currentCBU.setBanco(consultaBancoResponse.getBanco());
            currentCBU.setTitular(consultaBancoResponse.getNombre());

            // The CBU and the add action are given to the host before navigating, so the next step
            // can read them.
            mListener.setCBU(currentCBU);
            mListener.setAction(DeclaracionCBUActivity.ACTION_ADD);
            mListener.goAgregarModificarCBU();
        }, error -> {
            if (mListener == null || getView() == null) return;

            binding.progressAddCbu.setVisibility(View.GONE);
            binding.progressAddCbu.dismiss();
            // On failure no navigation happens; the user stays on this step with a dialog showing
            // the default message.
            String mensaje = getString(R.string.default_mensaje_error_consulta_cbu);

            CBUDialogHelper helper = new CBUDialogHelper(getActivity(), binding.getRoot(), "Error", mensaje, () -> {

            }, null);
            helper.show();
        });

    }

    /**
     * Lets the host decide whether the CBU field is emptied on every onResume.
     */
    public void setFirst(boolean first) {
        this.first = first;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        // Hosts lacking the listener interface are rejected at attach time, so mListener is
        // non-null from here until onDetach.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Nulling the host makes pending service callbacks return early through their mListener
        // checks.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void changeBackLabel(String label);
        void changeTitle(String title);
        void changeBackVisibility(int state);
        void changeRefreshVisibility(int state);
        void goAgregarModificarCBU();
        void goListarCBU();
        void setCBU(CBU cbu);
        void setAction(int action);
    }
}
