/*
 * Tips screen shown before face recognition, shared by two identity flows. newInstance stores the
 * flow type in the arguments, onCreate reads it back and onCreateView picks the title from it. The
 * two buttons only forward to the host activity, which must implement the listener. Moving on to
 * recognition or back to the welcome step is up to the host.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.renaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.IdentityActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentHelpBinding;

/**
 * Consejos antes del reconocimiento facial. Continuar abre el reconocimiento y volver regresa a la
 * bienvenida del flujo.
 */
public class HelpFragment extends Fragment {
    /**
     * Key of the flow type in the arguments bundle; SuccessCFFragment uses the same literal.
     */
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";
    /**
     * Stays 0 if onCreate finds no arguments; if arguments exist but lack the key, it becomes
     * FLOW_TYPE_RECOVER.
     */
    private int mFlowType;

    private OnFragmentInteractionListener mListener;
    FragmentHelpBinding binding;

    public HelpFragment() {
        // Required empty public constructor
    }

    /**
     * The flow type travels in the arguments, which the framework restores on recreation, so no
     * saved-state handling is needed.
     */
    public static HelpFragment newInstance(int flowType) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putInt(FLOW_TYPE_PARAMETER, flowType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are restored when the fragment is recreated, so the flow type comes back
            // without onSaveInstanceState.
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHelpBinding.inflate(inflater, container, false);

        // Flujo 2: validacion de identidad
        if (mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
            // Any flow type other than FLOW_TYPE_VALIDATE, including an unexpected value, gets the
            // help title.
            binding.title.setText(getText(R.string.str_validar_identidad_header_title));
        } else {
            binding.title.setText(getText(R.string.help_title));
        }

        // Set in code for both flows, overriding the text the layout declares.
        binding.buttonNext.setText(getText(R.string.help_comenzar));
        // Both listeners are set in onCreateView, after onAttach, so mListener is already the
        // host.
        binding.buttonNext.setOnClickListener(v -> mListener.goFaceRecognizer());
        binding.txtVolver.setOnClickListener(v -> mListener.goWelcome());

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host without the listener fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Releases the host activity reference after the fragment leaves it.
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void goFaceRecognizer();
        void goWelcome();
    }
}
