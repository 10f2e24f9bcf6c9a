/*
 * A captcha screen that starts the identity check: it fetches a captcha image for the host's DNI,
 * sends the user's answer, and on a correct answer validates the DNI and then loads the gesture
 * settings. Each step starts the next from inside the success callback of the WSRenaper call
 * before it, so the order is captcha, solution, validateDNI, getParamConfiguration, and finally
 * goHelp on the host. The host activity implements OnFragmentInteractionListener and holds the
 * shared state: it supplies the DNI, keys and shared secret, and receives the CUIL, gender,
 * gesture Configuration and error details. A wrong or failed answer shows an alert and offers a
 * new captcha. A failure in the other service calls fills in the host's error fields and calls
 * goFail, which ends the flow on this screen. The mSendingSolution flag stops the answer from
 * being sent twice while a request is still pending.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.WSRenaper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.helpers.CryptoHelper;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.GestureConfig;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.GestureName;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.GestureParam;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.Persona;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.RenaperFueraLinea;
import ar.gob.telvizo.mobile.android.contribuyente.libwsrenaper.libwsrenaper.model.WSError;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Configuration;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.model.Gesture;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;
import ar.gob.telvizo.mobile.android.library.dnidigital.model.DNIInfo;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment can only be attached to a host that implements OnFragmentInteractionListener;
 * onAttach throws for any other context, so every listener call below can assume the cast
 * succeeded.
 */
public class CaptchaFragment extends Fragment {
    /**
     * Root view inflated in onCreateView; every callback finds its widgets through it, so none of
     * them may run before onCreateView has returned.
     */
    View view;
    /**
     * Source of the base URL passed to each WSRenaper.getInstance call; when it is null,
     * onCreateView sends the user to the splash screen and registers no listeners.
     */
    Environment mEnviroment;

    /**
     * Set in onAttach and cleared in onDetach; all flow state (DNI, keys, secret, results, errors)
     * is read from or written to this host object.
     */
    private OnFragmentInteractionListener mListener;

    // Flujo de la pantalla (1 por defecto, 2 cambia el titulo del encabezado).
    private int mFlowType;

    /**
     * Bundle key written by newInstance and read back in onCreate, so both must use this same
     * constant.
     */
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";

    /**
     * Set to true when a solution is sent, and set back to false only by errorSolvingCaptcha and
     * getNewCaptcha; on the success path it stays true, so the action button does nothing while
     * DNI validation and the configuration load are running.
     */
    private boolean mSendingSolution;

    public CaptchaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param flowType es el flujo con el que se abre esta ventana
     * @return una nueva instancia de esta pantalla.
     */
    public static CaptchaFragment newInstance(int flowType) {
        // The flow type goes into the arguments Bundle instead of a field, because the framework
        // keeps fragment arguments when it recreates the fragment, and onCreate reads them again.
        CaptchaFragment fragment = new CaptchaFragment();
        Bundle args = new Bundle();
        args.putInt(FLOW_TYPE_PARAMETER, flowType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mFlowType keeps the Java default of 0, so the header keeps its layout
        // title.
        if (getArguments() != null) {
            // A missing key defaults to 1.
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_captcha, container, false);
        TextView pageTitle = view.findViewById(R.id.header_title);
        // Only the validate flow replaces the header text; any other flow value keeps the title
        // defined in the layout.
        if(mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
            pageTitle.setText(getText(R.string.str_validar_identidad_header_title));
        }

        // Captura del environment. Luego se recuperan varios parametros
        mEnviroment = Environment.getInstance(getActivity());
        // Returning here skips the click listeners and the first captcha request, leaving an inert
        // layout while the host moves to the splash screen.
        if(mEnviroment == null){
            mListener.goSplash();
            return view;
        }

        // Agregamos el onclick encargado de enivar la respuesta del usuario
        view.findViewById(R.id.action_button).setOnClickListener(v -> {
            // The answer is read when the button is tapped, not when the view is created, so it
            // holds whatever the user has typed so far.
            String solution = ((TextView)view.findViewById(R.id.captcha_solution)).getText().toString();

            // Si ya se envio la solución del captcha y todavia no tenemos respuesta no hacemos nada.
            // No esta permitido dejar vacia la solución del captcha.
            if(!mSendingSolution && !solution.trim().isEmpty()){
                // The flag is raised before the request starts, so a second tap during the network
                // call fails the check above and is ignored.
                mSendingSolution = true;
                sendSolution(solution);
            }
        });

        // Agregamos el onclick para salir de esta pantalla
        view.findViewById(R.id.btn_back).setOnClickListener(v -> confirmExit());
        TextView backToFiscalKey = view.findViewById(R.id.back_label);
        backToFiscalKey.setText(getString(R.string.back_label));

        // Se quiere obtener un nuevo challenge.
        view.findViewById(R.id.refresh_captcha).setOnClickListener(v -> getNewCaptcha());

        // Intentamos obtener un captcha
        getNewCaptcha();

        return view;
    }

    private void confirmExit() {
        // Yes finishes the whole host activity, not just this fragment; the No button has a null
        // listener, so it only dismisses the dialog.
        AlertDialog alerta = new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.confirmar_cancelacion_generacion_cf)
                .setPositiveButton(R.string.si , (dialog, which) -> getActivity().finish())
                .setNegativeButton(R.string.no, null)
                .show();
        // The dialog's views and buttons exist only after show(), which is why the text sizes are
        // set after the builder call; all sizes are in dp.
        TextView message = alerta.findViewById(android.R.id.message);
        message.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // The title view has no public id, so it is looked up by name; getIdentifier returns 0
        // when the name is not found, and both the id and the view are checked before use.
        int alertTitleIndentifier = getResources().getIdentifier("alertTitle", "id", "android");
        if (alertTitleIndentifier > 0) {
            TextView alertTitle = alerta.findViewById(alertTitleIndentifier);
            if (alertTitle != null) {
                alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            }
        }

        // getButton returns the buttons only once the dialog is shown, and both buttons exist here
        // because both were set on the builder.
        alerta.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        alerta.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    /**
     * Permite enviar al servidor la respuesta del usuario
     *
     * @param solution
     * es la solucion al captcha interpretada por el usuario.
     *
     */
    void sendSolution(String solution) {

        // Informamos al usuario que estamos esperando la respuesta del servicio
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.loading_message)).setText("");
        view.findViewById(R.id.loading_message).setVisibility(View.VISIBLE);
        view.findViewById(R.id.captcha_solution).setEnabled(false);

        // Obtenemos el secreto compartido frutoto de la negociación
        byte[] sharedSecret = mListener.getSharedSecret();

        // Enviamos la solución del captcha mediante WsRenaper
        WSRenaper.getInstance(getActivity(), mEnviroment.getMiAfipV2BaseURL())
                .sendSolution(solution, new WSRenaper.sendSolutionListener() {
            @Override
            public void solution(boolean solved) {
                // The captcha metric is recorded with the raw result before branching, so wrong
                // answers are counted as failures.
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SOLVE_CAPTCHA, solved);

                // A wrong answer is not fatal: errorSolvingCaptcha clears the flag, enables the
                // input again, and its OK button fetches a new captcha.
                if (!solved) {
                    errorSolvingCaptcha(getString(R.string.default_error_prueba_de_vida));
                    return;
                }

                // Only a correct answer moves on; mSendingSolution stays true from here on,
                // because the next steps replace this screen either way.
                validateDNI();
            }

            @Override
            public void onError(WSError error) {
                // A service error on the solution is handled like a wrong answer, with the
                // service's own message in the alert, so the user can retry with a new captcha
                // instead of leaving the flow.
                errorSolvingCaptcha(error.getMessage());
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_SOLVE_CAPTCHA, false);
                MiAFIPFirebaseService.log("CaptchaFragment - error - sendSolution " + error.getMessage());
            }
        });
    }

    /**
     * Validates the document with the service using the DNI's document id, gender and application
     * id; on success it stores the results on the host and moves on to the gesture configuration,
     * and on failure it fills in the error fields and calls goFail.
     */
    private void validateDNI(){
        // Informamos al usuario que estamos esperando la respuesta del servicio
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView)view.findViewById(R.id.loading_message)).setText(R.string.validando_identidad);
        ((TextView)view.findViewById(R.id.loading_message)).setVisibility(View.VISIBLE);
        view.findViewById(R.id.captcha_solution).setEnabled(false);

        // Obtenemos el DNI.
        DNIInfo dni = mListener.getDNI();

        try {
            // Any exception thrown while reading the DNI or issuing the request, before a callback
            // runs, goes to the catch block below.
            Log.d("captchaFrg", "ValidateDNI genero : " + dni.getGender());
            WSRenaper.getInstance(getActivity(), mEnviroment.getMiAfipV2BaseURL())
                .validateDNI(dni.getDocumentId(), dni.getGender(), dni.getApplicationId(), new WSRenaper.validateDNIListener() {
                    @Override
                    public void persona(Persona person) {
                        // Only the spinner is hidden; the loading message stays on screen until
                        // getParamConfiguration hands off to the next screen.
                        view.findViewById(R.id.loading_progress).setVisibility(View.INVISIBLE);

                        MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_VALIDATE_DNI, true);

                        // CUIL and gender are taken from the service's Persona, so later steps use
                        // the server's gender value rather than the one read from the DNI.
                        mListener.setCuil(person.getCuil());
                        mListener.setGender(person.getGenero());

                        // Proseguimos con la obtención de la configuración de gestos.
                        getParamConfiguration();

                    }


                    @Override
                    public void onError(WSError error) {
                        MiAFIPFirebaseService.log("CaptchaFragment - validateDNI -  error " + error.getMessage());
                        MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_VALIDATE_DNI, false);

                        // The WSError text is only logged; the user sees a fixed message with the
                        // plain message error type.
                        mListener.setErrorMsg(getString(R.string.error_validate_dni));
                        mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                        mListener.goFail();
                    }

                    @Override
                    public void onErrorWithLink(String link, String message, String title, String alertDialogMessage) {
                        MiAFIPFirebaseService.log("CaptchaFragment - error - validateDNI " + message);
                        MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_VALIDATE_DNI, false);

                        // This variant passes everything the host needs for an error with a link:
                        // plain message, HTML dialog message, link, title, and the with-link error
                        // type, all set before goFail.
                        mListener.setErrorMsg(message);
                        mListener.setErrorMsgHtml(alertDialogMessage);
                        mListener.setErrorLink(link);
                        mListener.setErrorTitle(title);
                        mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE_WITH_LINK);
                        mListener.goFail();
                    }
                });
        } catch (Exception e){
            // The exception is reported to the tracking service and logged; nothing else happens
            // here.
            MiAFIPFirebaseService.logException(e);
            Log.e("CaptchaFragment", e.getMessage());
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose: the positive button opens the URL
     * with ACTION_VIEW and finishes the activity, and Salir only finishes it.
     */
    private void showAlertWithError(String msg, String buttonLabel, final String url) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setMessage(msg)
                .setPositiveButton(buttonLabel , (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    getActivity().startActivity(intent);

                    getActivity().finish();
                })
                .setNegativeButton(R.string.salir , (dialog, which) -> getActivity().finish())
                .setCancelable(false)
                .show();
    }

    private void showAlertWithError(String msg) {
        // This overload fills in the R.string.solicitar_un_turno label and a fixed address for the
        // positive button.
        showAlertWithError(msg, getString(R.string.solicitar_un_turno), "https://serviciosweb.telvizo.gob.ar/Publico/Turnos/Turnos.aspx");
    }

    // Alerta de error en el caso de no poder resolver el captcha propuesto
    private void errorSolvingCaptcha(String message) {
        // Clearing the flag first lets the user send a new answer even if they dismiss the alert
        // without pressing OK.
        mSendingSolution = false;
        // Informamos al usuario que hubo un error y le presentamos un captcha nuevo.
        if(view.findViewById(R.id.scroll_view) != null){
            view.findViewById(R.id.scroll_view).setVisibility(View.VISIBLE);
        }

        if(view.findViewById(R.id.captcha_message) != null){
            view.findViewById(R.id.captcha_message).setVisibility(View.VISIBLE);
        }

        if(view.findViewById(R.id.loading_progress) != null){
            view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
        }

        if(view.findViewById(R.id.captcha_solution) != null){
            view.findViewById(R.id.captcha_solution).setEnabled(true);
        }

        // OK is the only button and it requests a new captcha. The dialog is cancellable, so
        // dismissing it another way keeps the old image with the input enabled.
        AlertDialog alerta = new AlertDialog.Builder(getContext())
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.ok , (dialog, which) -> getNewCaptcha())
                .show();
        TextView textView = alerta.findViewById(android.R.id.message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Same title resizing as in confirmExit: it is skipped when the platform title id or view
        // cannot be found.
        int alertTitleIndentifier = getResources().getIdentifier("alertTitle", "id", "android");
        if (alertTitleIndentifier > 0) {
            TextView alertTitle = alerta.findViewById(alertTitleIndentifier);
            if (alertTitle != null) {
                alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

            }
        }

        alerta.getButton(android.app.AlertDialog.BUTTON_POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
    }

    // Método que obtiene un nuevo captcha
    void getNewCaptcha() {
        // This is reached from onCreateView, the refresh button, the OK button of the error alert
        // and the handshake; each time it clears the pending-send flag and shows the spinner.
        mSendingSolution = false;

        view.findViewById(R.id.captcha_message).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.loading_message)).setText("");

        // Obtenemos los datos del DNI.
        DNIInfo dni = mListener.getDNI();

        String genero = dni.getGender();
        Log.d("CaptchaFrg", "Genero : " + genero);
        // A missing gender is sent as an empty string instead of null; the two debug logs record
        // the value before and after this mapping.
        genero = genero == null ? "" : genero;
        Log.d("CaptchaFrg", "Genero param: " + genero);

            // Hacemos el pedido de generación de captcha mediante el client de Ws Renaper
            WSRenaper.getInstance(getActivity(), mEnviroment.getMiAfipV2BaseURL())
                    .getNewCaptcha(dni.getDocumentId(), genero, new WSRenaper.getNewCaptchaListener() {
                        @Override
                        public void captcha(byte[] captchaImage) {

                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_GET_CAPTCHA, true);

                            // Transformamos la imagen en bytes en un bitmap para poder ser mostrado en la view.
                            final Bitmap bitmap = BitmapFactory.decodeByteArray(captchaImage, 0, captchaImage.length);

                            Activity activity = getActivity();
                            // When the fragment is no longer attached there is no activity to post
                            // to, so the captcha is dropped without updating the screen.
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Una vez que recibimos el captcha desbloqueamos la pantalla y
                                    // le presentamos el captcha al usuario.
                                    view.findViewById(R.id.captcha_message).setVisibility(View.VISIBLE);
                                    view.findViewById(R.id.loading_progress).setVisibility(View.GONE);
                                    view.findViewById(R.id.captcha_solution).setEnabled(true);
                                    ((TextView) view.findViewById(R.id.captcha_solution)).setText("");

                                    ImageView captchaImage = view.findViewById(R.id.captcha_challenge);
                                    // The bitmap is set only while the ImageView is still attached
                                    // to a window, which skips updates to a view the user no
                                    // longer sees.
                                    if (captchaImage != null && captchaImage.isAttachedToWindow()) {
                                        captchaImage.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(WSError error) {
                            MiAFIPFirebaseService.log("CaptchaFragment - error - getNewCaptcha " + error.getMessage());
                            MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_GET_CAPTCHA, false);

                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }

                            // Unlike a wrong answer, failing to fetch a captcha ends the flow; a
                            // null message falls back to the default error string.
                            String strError = error.getMessage() == null ? activity.getString(R.string.default_error_prueba_de_vida) : error.getMessage();
                            mListener.setErrorMsg(strError);
                            mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                            mListener.goFail();
                        }
                    });
    }

    // Obtiene el handshake del servicio WSRenaper para generar el secreto compartido de la comunicacion.
    private void keyHandShake() {
        mListener.getLocalPublicKey();
        view.findViewById(R.id.captcha_message).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.loading_progress).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.loading_message)).setText("");

        // Enviamos un pedido handshake al servicio Ws Renaper
        WSRenaper.getInstance(getActivity(), mEnviroment.getMiAfipV2BaseURL()).getHandshakeKeys("", new WSRenaper.getHandshakeKeysListener() {
            @Override
            public void getServerPublicKey(byte[] serverPublicKey, RenaperFueraLinea renaperFueraLinea) {
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MIAFIP_HANDSHAKE, true);

                // En caso de obtener una respuesta correcta computamos el secreto compartido y comenzamos
                // a resolver el/los captcha/s para llegar al reconocimiento biométrico.
                byte[] sharedSecret = CryptoHelper.getSharedSecret(serverPublicKey, mListener.getLocalPrivateKey());
                mListener.setSharedSecret(sharedSecret);

                getNewCaptcha();
            }

            @Override
            public void onError(WSError error) {
                MiAFIPFirebaseService.log("CaptchaFragment - error - KeyHandShake " + error.getMessage());
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_MIAFIP_HANDSHAKE, false);

                // En caso de obtener un error informamos al usuario e interrumpimos el flujo.
                String strError = error == null || error.getMessage() == null ? getString(R.string.default_error_prueba_de_vida) : error.getMessage();
                mListener.setErrorMsg(strError);
                mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                mListener.goFail();
            }
        });
    }

    // Obtenemos la configuración de sensibilidad y probabilidad de los gestos que luego van a ser resueltos.
    private void getParamConfiguration(){
        byte [] sharedSecret = mListener.getSharedSecret();

        // On success the GestureConfig is turned into a Configuration and a gesture list, both are
        // stored on the host, and goHelp opens the next screen.
        WSRenaper.getInstance(getActivity(), mEnviroment.getMiAfipV2BaseURL()).loadSDKConfiguration(getActivity(), null, new WSRenaper.configurationListener() {
            @Override
            public void onConfigurationLoaded(GestureConfig ges) {
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_GESTURES_GET_PARAMETERS, true);

                Configuration conf = new Configuration();

                List<Gesture> gestureList = new ArrayList<>();

                // Each parameter is matched by name against the GestureParam constants; unknown
                // names are ignored, a repeated name keeps its last value, and the (int) cast
                // drops any fractional part, so 0.9 becomes 0.
                for (GestureParam gs: ges.getAndroidGestureParams()) {
                    if(gs.getParamName().equals(GestureParam.CLOSED_EYE_THRESHOLD)){
                        conf.setCloseEyeProbability((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.OPENED_EYE_THRESHOLD)){
                        conf.setOpenEyeProbability((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.FACE_SIZE_THRESHOLD)){
                        conf.setRangeFaceSize((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.GESTURE_DETECTION_INTERVAL)){
                        // El servicio envia el parametro en segundos, luego para hacer un uso consistente
                        // transformamos estos mil milisegundos.
                        conf.setTiempoDeteccionGesto(((int) gs.getParamValue()) * 1000);
                    }

                    if(gs.getParamName().equals(GestureParam.MAXIMUM_FACE_SIZE)){
                        conf.setMaxFaceSize((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.MINIMUM_FACE_SIZE)){
                        conf.setMinFaceSize((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.MAXIMUM_HEAD_EULER_ANGLE)){
                        conf.setMaxCambioPerfil((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.NOD_LEFT_THRESHOLD)){
                        conf.setUmbralPerfilIzquierdo((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.NOD_RIGHT_THRESHOLD)){
                        conf.setUmbralPerfilDerecho((int) gs.getParamValue());
                    }

                    if(gs.getParamName().equals(GestureParam.SMILE_PROBABILITY)){
                        conf.setSmileProbability((int) gs.getParamValue());

                    }
                }

                // Server gesture ids map to Gesture factory methods in the order received; an
                // unknown id adds nothing, and a duplicate id adds the same gesture twice.
                for(GestureName gesture: ges.getGestureList()){
                    if(gesture.getId().equals(GestureName.GUINO_AMBOS)){
                        gestureList.add(Gesture.getBothGuinoGesture(getActivity()));
                    }

                    if(gesture.getId().equals(GestureName.GUINO_CUALQUIERA)){
                        gestureList.add(Gesture.getAnyGuinoGesture(getActivity()));
                    }

                    if(gesture.getId().equals(GestureName.GUINO_DERECHO)){
                        gestureList.add(Gesture.getRightGuinoGesture(getActivity()));
                    }

                    if(gesture.getId().equals(GestureName.GUINO_IZQUIERDO)){
                        gestureList.add(Gesture.getLeftGuinoGesture(getActivity()));
                    }

                    if(gesture.getId().equals(GestureName.PERFIL_DERECHO)){
                        gestureList.add(Gesture.getRightProfileGesture(getActivity()));
                    }

                    if(gesture.getId().equals(GestureName.PERFIL_IZQUIERDO)){
                        gestureList.add(Gesture.getLeftProfileGesture(getActivity()));
                    }

                    if(gesture.getId().equals(GestureName.SONRISA)){
                        gestureList.add(Gesture.getSmileGesture(getActivity()));
                    }
                }

                conf.setGestureList(gestureList);

                // The configuration is handed to the host before goHelp, so the next screen can
                // read it as soon as it opens.
                mListener.setGetureConfig(conf);

                mListener.goHelp();
            }

            @Override
            public void onError(WSError error) {
                MiAFIPFirebaseService.log("CaptchaFragment - error - getNewCaptcha " + error.getMessage());
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_GESTURES_GET_PARAMETERS, false);
                // The user always sees the default error string here, whatever the WSError says.
                String strError = getString(R.string.default_error_prueba_de_vida);
                mListener.setErrorMsg(strError);
                mListener.setErrorType(IdentityActivity.ERROR_TYPE_MESSAGE);
                mListener.goFail();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast is checked here once, so the rest of the fragment uses mListener without type
        // checks.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field means the fragment no longer holds a reference to the host activity
        // after it is detached.
        mListener = null;
    }

    /**
     * The host owns the flow state across screens; in this fragment every error setter is called
     * before goFail, so the host can read a complete error state when goFail runs.
     */
    public interface OnFragmentInteractionListener {
        void setErrorMsg(String msg);
        void setErrorMsgHtml(String msg);
        void setErrorLink(String msg);
        void setErrorTitle(String msg);
        void setErrorType(int type);
        void goSplash();
        byte[] getSharedSecret();

        void setSharedSecret(byte [] sharedSecret);
        DNIInfo getDNI();
        PrivateKey getLocalPrivateKey();
        String getLocalPublicKey();
        void setCuil(String cuil);
        void setGender(String gender);
        void setGetureConfig(Configuration configuration);
        void goValidateSelfies();
        void goFail();
        void goHelp();
    }
}
