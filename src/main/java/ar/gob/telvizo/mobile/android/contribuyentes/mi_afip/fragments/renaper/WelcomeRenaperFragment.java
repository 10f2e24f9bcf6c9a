/*
 * Shows the welcome screen that starts the document-scan step of the identity flow. A flow type
 * passed through the arguments decides whether the validation titles replace the layout's default
 * texts. The start button either asks the host to scan the DNI at once or first shows an in-layout
 * consent popup. The popup appears only when the environment's compliance-alert flag and the
 * host's haveToShow are both true. Accepting the popup records a metric, passes false to
 * setShowAdvise and starts the scan. Going back from it hides the popup and removes the dimming
 * overlay.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

public class WelcomeRenaperFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    /**
     * Key under which newInstance stores the flow type and onCreate reads it back.
     */
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";
    /**
     * Per instance. The value is read from this fragment's arguments in onCreate.
     */
    private int mFlowType;

    public static WelcomeRenaperFragment newInstance(int flowType) {
        WelcomeRenaperFragment fragment = new WelcomeRenaperFragment();
        Bundle args = new Bundle();
        args.putInt(FLOW_TYPE_PARAMETER, flowType);
        fragment.setArguments(args);
        return fragment;
    }

    public WelcomeRenaperFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to FLOW_TYPE_RECOVER. If there are no arguments at all,
            // mFlowType keeps its default of 0.
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_welcome_renaper, container, false);

        TextView header_title = (TextView)root.findViewById(R.id.header_title);
        TextView txt_ini_app = (TextView)root.findViewById(R.id.txt_title);
        // Only the validate flow changes the header and title. Every other flow keeps the texts
        // from the layout.
        if(mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
            header_title.setText(getText(R.string.str_validar_identidad_header_title) );
        }
        if(mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
            txt_ini_app.setText(getText(R.string.str_validar_identidad_title) );
        }
        LinearLayout btn_back = (LinearLayout)root.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.goBack();
            }
        });

        RelativeLayout btnInicio = (RelativeLayout)root.findViewById(R.id.btn_inicio);
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Because of short-circuit evaluation, the host's haveToShow is only asked when
                // the environment flag is on.
                if(Environment.getInstance(getActivity()).isShowBlanqueoComplianceAlert() && mListener.haveToShow()){
                    showPopup(root);
                } else {
                    mListener.scanDNI();
                }

            }
        });

        return root;
    }

    private void showPopup(View viewRoot) {
        ConstraintLayout formInstructions = viewRoot.findViewById(R.id.form_instructions);
        // Covers the instructions with a white drawable at alpha 220 of 255, which dims them
        // behind the popup.
        formInstructions.setForeground(ContextCompat.getDrawable(getActivity(), R.drawable.foreground_white));
        formInstructions.getForeground().setAlpha(220);

        ConstraintLayout conformidadPopup = viewRoot.findViewById(R.id.popup_conformidad);
        conformidadPopup.setVisibility(View.VISIBLE);

        TextView txtConformidad = viewRoot.findViewById(R.id.txt_conformidad);
        txtConformidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting records a true metric and passes false to setShowAdvise before the
                // scan starts.
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_ACCESS_PROTECCION_DATOS_PERSONALES, true);
                mListener.setShowAdvise(false);
                mListener.scanDNI();
            }
        });

        TextView txtVolver = (TextView)viewRoot.findViewById(R.id.txt_volver);
        txtVolver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes showPopup: it hides the popup, records a false metric, sets a white
                // background and removes the foreground. Pressing start again reopens the popup if
                // both conditions still hold.
                conformidadPopup.setVisibility(View.GONE);
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_ACCESS_PROTECCION_DATOS_PERSONALES, false);
                viewRoot.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.blanco));
                ConstraintLayout instructions = viewRoot.findViewById(R.id.form_instructions);
                instructions.setForeground(null);
            }
        });

    }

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
        super.onDetach();
        mListener = null;
    }

    /**
     * Host callbacks. haveToShow and setShowAdvise together control whether the consent popup
     * appears before scanDNI.
     */
    public interface OnFragmentInteractionListener {
        void goBack();
        void scanDNI();
        boolean haveToShow();
        void setShowAdvise(boolean showAdvise);
    }
}
