/*
 * Shows the failure screen of an identity flow. It reads the error text, HTML text, type, title,
 * link and audio name from the host activity through the listener, and wires its buttons to the
 * host's navigation callbacks. onCreate takes the flow type from the arguments. onCreateView sets
 * the header by flow type, then fills the text and click handlers according to the error type, and
 * plays the audio. onAttach requires the host to implement the listener, and onDetach clears it,
 * so the view-building code relies on being called between the two.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.facerecognitionsdk.utils.AudioUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FailCFFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FailCFFragment extends Fragment {

    private static String TAG = "FailFrg";
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";
    /**
     * Per instance. The value is read from this fragment's arguments in onCreate.
     */
    private int mFlowType;


    /**
     * Contract the host activity must implement: the getters supply the error details once per
     * view creation, and the remaining methods perform the navigation chosen by the buttons.
     */
    public interface OnFragmentInteractionListener {
        void goWelcome();
        String getErrorMsg();
        int getErrorType();
        String getErrorLink();
        void goFaceRecognizer();
        String getErrorMsgHtml();
        void gotoMain();
        void goRecuperoClaveInfo();
        String getErrorTitle();
        String getErrorAudio();
    }

    /**
     * Assigned in onAttach and cleared in onDetach; onCreateView and every click handler below
     * call through it.
     */
    private OnFragmentInteractionListener mListener;

    public FailCFFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * @return A new instance of fragment FailCFFragment.
     */
    public static FailCFFragment newInstance(int flowType) {
        // The flow type travels in the arguments bundle rather than a field, so it is restored
        // when the framework recreates the fragment with its saved arguments.
        FailCFFragment fragment = new FailCFFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(FLOW_TYPE_PARAMETER, flowType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to FLOW_TYPE_RECOVER; with no arguments at all, mFlowType
            // keeps the int default 0.
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_fail_c_f, container, false);

        // The header keeps the layout's own text for every flow type except FLOW_TYPE_VALIDATE.
        TextView header_title = rootView.findViewById(R.id.header_title);

        // Flow type 2: identity validation
        if(mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE){
            header_title.setText(getText(R.string.str_validar_identidad));
        }

        // All error details are read once here, so changes the host makes later do not reach an
        // already-built view. If errorType matches none of the three constants below, no message
        // or retry handler is set; only the back button and the audio are wired.
        String errorMsg = mListener.getErrorMsg();
        String errorMsgHtml = mListener.getErrorMsgHtml();
        int errorType = mListener.getErrorType();
        String errorLink = mListener.getErrorLink();
        String errorTitle = mListener.getErrorTitle();

        RelativeLayout volverIntentar = (RelativeLayout) rootView.findViewById(R.id.btn_volver_intentar);
        TextView error_persiste = (TextView) rootView.findViewById(R.id.error_persiste);
        TextView txtMetodos = (TextView) rootView.findViewById(R.id.txt_metodos);

        TextView error_msg_1 = (TextView) rootView.findViewById(R.id.error_msg_1);
        TextView error_msg_2 = (TextView) rootView.findViewById(R.id.error_msg_2);
        TextView txtVolverAIntentar = (TextView) rootView.findViewById(R.id.txtVolverAIntentar);

        // The second line starts hidden; only the message-with-link case can make it visible
        // again.
        error_msg_2.setVisibility( View.GONE);
        //Instancia error msg
        if(errorType == IdentityActivity.ERROR_TYPE_MESSAGE){

            Log.d(TAG, "errorMsg : " + errorMsg );

            // For a plain message, retry returns to the welcome step and the methods text calls
            // goRecuperoClaveInfo.
            error_msg_1.setText(errorMsg);
            volverIntentar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.goWelcome();
                }
            });

            txtMetodos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.goRecuperoClaveInfo();
                }
            });
        }

        if(errorType == IdentityActivity.ERROR_TYPE_FROM_SDK){

            // Same layout as the plain message case, except that retry restarts face recognition
            // through goFaceRecognizer instead of going to the welcome step.
            error_msg_1.setText(errorMsg);
            volverIntentar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.goFaceRecognizer();
                }
            });

            txtMetodos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        mListener.goRecuperoClaveInfo();
                }
            });
        }

        // Error type 2: message with link
        if(errorType == IdentityActivity.ERROR_TYPE_MESSAGE_WITH_LINK) {
            Log.d("FailFragment", "Entro al ERROR_TYPE_MESSAGE_WITH_LINK");
            Log.d("FailFragment", "ErrorMsg: " + errorMsg);
            // Tracks whether any message was shown. If errorMsg is "A" and errorMsgHtml is empty,
            // the plain text is shown and retry calls goWelcome. If both are non-empty, the HTML
            // branch runs second, replacing the text and the retry listener with gotoMain. If both
            // are null or empty, the default string is shown and retry calls gotoMain.
            boolean show = false;
            error_msg_1.setTextColor(getResources().getColor(R.color.colorPrimaryLight));

            if(errorMsg != null && !errorMsg.equals("")) {
                error_msg_1.setText(errorMsg);
                show = true;
                volverIntentar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.goWelcome();
                    }
                });
            }

            if(errorMsgHtml != null && !errorMsgHtml.equals("")) {
                error_msg_1.setText(Html.fromHtml(errorMsgHtml, Html.FROM_HTML_MODE_COMPACT));
                // LinkMovementMethod makes the links inside the parsed HTML respond to taps.
                error_msg_1.setMovementMethod(LinkMovementMethod.getInstance());
                txtVolverAIntentar.setText("Volver al inicio");
                show = true;
                volverIntentar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.gotoMain();
                    }
                });
            }

            if (!show) {
                error_msg_1.setText(getString(R.string.default_error_prueba_de_vida));
                volverIntentar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.gotoMain();
                    }
                });
            }

            // Any non-null title shows the second line, including an empty one. Tapping it opens
            // errorLink with ACTION_VIEW and finishes the host activity. Any exception, for
            // example when no app can handle the URI, is only logged and the activity stays open.
            if( errorTitle != null ){
                error_msg_2.setText(errorTitle);
                error_msg_2.setVisibility( View.VISIBLE );

                error_msg_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final Intent intent;
                        try{
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(errorLink));
                            requireActivity().startActivity(intent);
                            requireActivity().finish();
                        }
                        catch (Exception e){
                            Log.d(TAG, "Error al abrir el link de error with link : " + e.getMessage() + "/n Error Link: " + errorLink);
                        }
                    }
                });
            } else {
                error_msg_2.setVisibility( View.GONE );
            }
            // The link case hides the alternative-methods text and the "error persists" text for
            // every outcome of the branches above.
            txtMetodos.setVisibility(View.GONE);
            error_persiste.setVisibility(View.GONE);
        }


        //Boton
        LinearLayout backButton = (LinearLayout) rootView.findViewById(R.id.btn_back);
        // Back goes to the main screen whatever the error type.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.gotoMain();
            }
        });
        TextView backLabel = ((TextView)rootView.findViewById(R.id.back_label));
        backLabel.setText(getString(R.string.back_label));

        String errorAudio = mListener.getErrorAudio();
        // Playback happens on every onCreateView, so a recreated view plays the sound again; a
        // null or empty name skips it.
        if (errorAudio != null && !errorAudio.equals("")) {
            // reproducir audio de error
            AudioUtils.getInstance().playAssetSound(getActivity(), errorAudio);
        }

        return rootView;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time so a host without the callbacks is caught before any view is
        // built.
        if (context instanceof FailCFFragment.OnFragmentInteractionListener) {
            mListener = (FailCFFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
