/*
 * Lets the user create or reset a fiscal password once their identity has been checked. When the
 * view is first created it asks the WSRenaper service for the user's current password level. A
 * level above 0 puts the screen in reset mode; any other level puts it in create mode. The form is
 * then shown, which is done on the UI thread. The action button validates the new password and
 * checks that it matches the repeated one. After a confirmation dialog it sends the password
 * through performCFReset. Each result is reported to the host activity through
 * OnFragmentInteractionListener. That listener is set in onAttach and cleared in onDetach, so the
 * asynchronous callbacks check it for null before using it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.WSRenaper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.WSError;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

public class SetClaveFiscalLvl3Fragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    private Environment mEnvironment;

    /**
     * Process steps: CAN_CREATE is chosen when the fetched level is 0 or less. CAN_RESET is chosen
     * when it is above 0. FETCH means the level has not arrived yet.
     */
    public static final int PROC_STEP_CAN_CREATE = 1;
    public static final int PROC_STEP_CAN_RESET = 2;
    private static final int PROC_STEP_FETCH = 0;
    private String mCUIL;

    /**
     * Starts at FETCH, so the first onCreateView triggers the level query. If the view is created
     * again on the same instance, the saved step skips the query and goes straight to updateUI.
     */
    private int mProcStep = PROC_STEP_FETCH;
    /**
     * Level returned by the service; it stays 0 until the fetch succeeds. Level 4 sends the user
     * to the information request or the fail screen. Level 0 selects the "generation" wording in
     * confirmExit.
     */
    private int mCFLevel;

    DNIInfo mDNICiudadano;

    /**
     * Root view kept so that dialogs and service callbacks can reach widgets after onCreateView
     * returns.
     */
    View view;

    public SetClaveFiscalLvl3Fragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle; onCreate reads nothing from it.
     */
    public static SetClaveFiscalLvl3Fragment newInstance() {
        SetClaveFiscalLvl3Fragment fragment = new SetClaveFiscalLvl3Fragment();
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

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_set_clave_fiscal_lvl3, container, false);

        mEnvironment = Environment.getInstance(getActivity());

        // The form stays hidden behind the progress indicator until the level is known.
        view.findViewById(R.id.scroll_view).setVisibility(View.GONE);
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);

        ((TextView)view.findViewById(R.id.back_label)).setText(getText(R.string.back_label));
        view.findViewById(R.id.btn_back).setOnClickListener(v -> confirmExit());

        view.findViewById(R.id.action_button).setOnClickListener(v -> {
            // At level 4 the password is not validated; the host takes over through
            // goSolicitudInformacion.
            if(mCFLevel == 4){
                mListener.goSolicitudInformacion();
            } else {
                // Rules are checked first so that their labels are recolored. The match check runs
                // only when every rule passes, so the mismatch toast never appears on top of rule
                // errors.
                if (!didPassCFVerificationRules()) {
                    return;
                }
                if (!arePasswordsEquals()) {
                    Toast.makeText(getActivity(), R.string.cf_error_pass_not_equals, Toast.LENGTH_LONG).show();
                    return;
                }

                showManifest();

            }
        });

        if (mProcStep == PROC_STEP_FETCH) {
            doFetchHasCF();
        } else {
            updateUI();
        }
        return view;
    }

    /**
     * Asks for confirmation before the service call. The password is not taken when the action
     * button is tapped; it is read when Yes is pressed.
     */
    private void showManifest() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.app_name)
                .setMessage(R.string.manifest)
                .setPositiveButton(R.string.si, (dialogInterface, i) -> {
                    String cfPassword = ((TextView) view.findViewById(R.id.new_cf_exitText)).getText().toString().trim();
                    // isNew is true only in the CAN_CREATE step, which selects the generate
                    // request rather than the reset request.
                    performCFReset(cfPassword, (mProcStep == PROC_STEP_CAN_CREATE));
                })
                .setNegativeButton(R.string.no, null)
                .show();

    }

    private void confirmExit() {
        int contentMsgId;

        // Only level 0 uses the generation-cancel message. Any other value, including negatives,
        // uses the reset-cancel message.
        if (mCFLevel == 0) {
            contentMsgId = R.string.confirmar_cancelacion_generacion_cf;
        } else {
            contentMsgId = R.string.confirmar_cancelacion_blanqueo_cf;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.app_name)
                .setMessage(contentMsgId)
                .setPositiveButton(R.string.si, (dialogInterface, i) -> {
                    mListener.cancel();
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    /**
     * Verifica que el nuevo CF ingresado por el usuario cumpla las reglas de contraseñas.
     *
     * @return true si se cumplen todas las reglas
     */
    private boolean didPassCFVerificationRules() {

        // The input is trimmed, so outer spaces count toward neither the length nor the spaces
        // counter. Only inner spaces can fail the no-space rule.
        String cf = ((TextView) view.findViewById(R.id.new_cf_exitText)).getText().toString().trim();

        boolean hasErrors = false;
        // Only ASCII digits and letters are counted, and leters is the sum of upper and lower.
        // Other characters, such as accented letters or symbols, add to the length but to no
        // class.
        int numbers = 0, upperLetters = 0, lowerLetters = 0, leters = 0, spaces = 0;
        for (int i = 0; i < cf.length(); i++) {
            if (cf.charAt(i) >= '0' && cf.charAt(i) <= '9') numbers++;
            if (cf.charAt(i) >= 'A' && cf.charAt(i) <= 'Z') {
                upperLetters++;
                leters++;
            }
            if (cf.charAt(i) >= 'a' && cf.charAt(i) <= 'z') {
                lowerLetters++;
                leters++;
            }
            if (cf.charAt(i) == ' ') {
                spaces++;
            }
        }

        // Example: "Abcdefgh12" has length 10, 2 digits, 1 upper, 7 lower, 8 letters and no
        // spaces, so it passes. "abcdefgh12" fails only the uppercase rule. The length label below
        // also turns red when an inner space exists.
        if (cf.isEmpty() || cf.length() < 10 || numbers < 2 || upperLetters < 1 || lowerLetters < 1 || leters < 4 || spaces > 0) {
            hasErrors = true;
        }

        // longitud
        if (cf.length() >= 10 && spaces <= 0) {
            ((TextView) view.findViewById(R.id.max_lenght_rule)).setTextColor(getResources().getColor(R.color.black));
        } else {
            ((TextView) view.findViewById(R.id.max_lenght_rule)).setTextColor(getResources().getColor(R.color.rojo));
        }
        // 4 letras
        if (leters < 4) {
            ((TextView) view.findViewById(R.id.four_leters_rule)).setTextColor(getResources().getColor(R.color.rojo));
        } else {
            ((TextView) view.findViewById(R.id.four_leters_rule)).setTextColor(getResources().getColor(R.color.black));
        }

        // 1 mayuscula
        if (upperLetters < 1) {
            ((TextView) view.findViewById(R.id.one_uppercase_rule)).setTextColor(getResources().getColor(R.color.rojo));
        } else {
            ((TextView) view.findViewById(R.id.one_uppercase_rule)).setTextColor(getResources().getColor(R.color.black));
        }

        // The lowercase-rule label is red when no a to z character was found.
        if (lowerLetters < 1) {
            ((TextView) view.findViewById(R.id.one_lowercase_rule)).setTextColor(getResources().getColor(R.color.rojo));
        } else {
            ((TextView) view.findViewById(R.id.one_lowercase_rule)).setTextColor(getResources().getColor(R.color.black));
        }

        // The digit-rule label is red when fewer than 2 digits were counted, for example
        // "Abcdefghi1".
        if (numbers < 2) {
            ((TextView) view.findViewById(R.id.two_numbers_rule)).setTextColor(getResources().getColor(R.color.rojo));
        } else {
            ((TextView) view.findViewById(R.id.two_numbers_rule)).setTextColor(getResources().getColor(R.color.black));
        }

        // The summary warning shows whenever any rule failed, including the length and inner-space
        // rules, which have no separate label of their own.
        if (hasErrors) {
            ((TextView) view.findViewById(R.id.password_with_errors)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) view.findViewById(R.id.password_with_errors)).setVisibility(View.GONE);
        }

        // invertimos porque usamos esta variable para saber si se pasaron las reglas o no
        return !hasErrors;
    }

    /**
     * Verifica que la clave nueva haya sido ingresada correctamente.
     *
     * @return true si ambas claves coinciden
     */
    private boolean arePasswordsEquals() {
        // Both fields are trimmed before comparing, so "Abc12 " equals "Abc12". The comparison is
        // case-sensitive.
        String cf1 = ((TextView) view.findViewById(R.id.new_cf_exitText)).getText().toString().trim();
        String cf2 = ((TextView) view.findViewById(R.id.repeat_cf_exitText)).getText().toString().trim();

        return cf1.equals(cf2);
    }

    /**
     * Actualiza la UI con los datos del ciudadano y el nivel de clave fiscal obtenido.
     */
    private void updateUI() {
        // DNI and CUIL come from the host on every call. The DNI must be non-null because its
        // names are read at once. mCUIL is stored here and later sent by performCFReset.
        DNIInfo dni = mListener.getDNI();
        mCUIL = mListener.getCUIL();
        ((TextView) view.findViewById(R.id.user_name)).setText(TextHelper.toCamelCase(dni.getFirstName() + " " + dni.getLastName()));
        ((TextView) view.findViewById(R.id.user_cuil)).setText("CUIL: " + TextHelper.formatCUIT(mCUIL));

        RelativeLayout actionBtn = view.findViewById(R.id.action_button);

        // Level 4 hands the host a message-type error and moves it to the fail screen. The method
        // still continues to the visibility step below.
        if(mCFLevel == 4) {
            String errorMsg = getString(R.string.cf_lvl4_msg);
            mListener.setErrorMsg(errorMsg);
            mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
            mListener.goFail();
        }
        // In any step other than FETCH the form replaces the spinner. While still fetching, the
        // form stays hidden and the spinner is left as it is.
        if(mProcStep != PROC_STEP_FETCH){
            view.findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.scroll_view).setVisibility(View.GONE);
        }
    }

    /**
     * Invoca el servicio web para generar o blanquear la clave fiscal
     */
    private void performCFReset(String newCF, boolean isNew) {
        // The loading text follows isNew: generating for create mode, recovering for reset mode.
        if (isNew) {
            ((TextView)view.findViewById(R.id.loading_message)).setText("Generando clave fiscal...");
        } else {
            ((TextView)view.findViewById(R.id.loading_message)).setText("Recuperando clave fiscal...");
        }
        view.findViewById(R.id.scroll_view).setVisibility(View.GONE);
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);

        mListener.getSharedSecret();
        // Sends the new password, the CUIL stored by updateUI and the create/reset flag to the
        // service built with the environment's base URL.
        WSRenaper.getInstance(getActivity(), mEnvironment.getMiAfipV2BaseURL()).performCFReset(getContext(), newCF, mCUIL, isNew, new WSRenaper.performCFResetListener() {
            @Override
            public void generateOk(int code) {
                // Only code 0 is acted on. The success metric for create or reset is logged, then
                // the host moves to success if it is still attached.
                if (code == 0) {
                    if(isNew){
                        MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SET_CF, true);
                    } else {
                        MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_RESET_CF, true);
                    }
                    // The metric above is recorded even when the fragment has already detached.
                    if (mListener == null) return;
                    mListener.goSuccess();
                }
            }

            @Override
            public void onError(WSError error) {
                // When detached, nothing is done, not even the failure metric.
                if (mListener == null) return;
                // A fixed message is shown whatever the contents of the WSError.
                String errorMsg = getString(R.string.default_error_prueba_de_vida);
                if(isNew){
                    MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SET_CF, false);
                } else {
                    MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_RESET_CF, false);
                }
                MiAFIPFirebaseService.log("SetClaveFiscalLvl3Fragment - performCFReset - error - " + errorMsg);
                mListener.setErrorMsg(errorMsg);
                mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                mListener.goFail();
            }
        });
    }

    /**
     * Invoca el servicio web para obtener el nivel de clave fiscal del usuario
     */
    private void doFetchHasCF() {
        ((TextView)view.findViewById(R.id.loading_message)).setText("Obteniendo estado de Clave Fiscal...");
        view.findViewById(R.id.scroll_view).setVisibility(View.GONE);
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);

        mListener.getSharedSecret();
        WSRenaper.getInstance(getActivity(), mEnvironment.getMiAfipV2BaseURL()).doFetchHasCF(getActivity(), new WSRenaper.doFetchHasCFListener() {

            @Override
            public void generateOk(int level) {
                // Example: level 2 gives CAN_RESET, while level 0 or -1 gives CAN_CREATE. The
                // result is stored before any UI work, so a later onCreateView can reuse it.
                mCFLevel = level;
                if (level > 0) {
                    mProcStep = PROC_STEP_CAN_RESET;
                } else {
                    mProcStep = PROC_STEP_CAN_CREATE;
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean(TrackConstants.PARAMETER_SUCCESS, true);
                // The result is tracked as text such as "level:3" next to a success flag of true.
                bundle.putString(TrackConstants.PARAMETER_RESULT, "level:" + level);
                MiAFIPFirebaseService.customEvent(TrackConstants.METRIC_FETCH_CF, bundle);

                // If the fragment is no longer in an activity, the UI update is skipped. The step
                // and level stay stored, so the next onCreateView calls updateUI directly.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // updateUI touches views, so it is posted to the activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUI();
                    }
                });
            }

            @Override
            public void onError(WSError error) {
                // The failure metric and log are written before the listener null check, so they
                // are recorded even after detach.
                Bundle bundle = new Bundle();
                bundle.putBoolean(TrackConstants.PARAMETER_SUCCESS, false);
                bundle.putString(TrackConstants.PARAMETER_RESULT, error.getMessage());
                MiAFIPFirebaseService.customEvent(TrackConstants.METRIC_FETCH_CF, bundle);
                MiAFIPFirebaseService.log("SetClaveFiscalLvl3Fragment - doFetchHasCF - error - " + error.getMessage());
                if (mListener == null) return;
                // The user sees a fixed message; the WSError text goes only to the metric and the
                // log.
                mListener.setErrorMsg(getString(R.string.default_error_prueba_de_vida));
                mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                mListener.goFail();
            }
        });
    }

    private void showError(String errorMsg) {
        if (errorMsg == null) {
            errorMsg = getString(R.string.error_general);
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(R.string.app_name)
                .setMessage(errorMsg)
                .setPositiveButton(R.string.cerrar, (dialogInterface, i) -> {
                    view.findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                })
                .setNegativeButton(R.string.volver_main, (dialogInterface, i) -> {
                    mListener.cancel();
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Attaching to a context that does not implement the listener throws a RuntimeException. Every
     * other method relies on mListener being this host.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Clearing the listener makes pending service callbacks return early rather than drive a
        // host that is gone.
        super.onDetach();
        mListener = null;
    }

    /**
     * Host callbacks. setErrorMsg and setErrorType are always called before goFail, so the host
     * has the message and type when it shows the failure screen.
     */
    public interface OnFragmentInteractionListener {
        void goSuccess();

        void goFail();

        void setErrorMsg(String errorMsg);

        void setErrorType(int errorType);

        void goTurnos();

        void goWelcome();

        DNIInfo getDNI();

        void cancel();

        String getCUIL();

        byte[] getSharedSecret();

        void goSetClaveFiscal();

        void goSolicitudInformacion();
    }

}
