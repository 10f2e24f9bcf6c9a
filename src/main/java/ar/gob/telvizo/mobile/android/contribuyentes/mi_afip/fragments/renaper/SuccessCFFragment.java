/*
 * Final screen of the identity flows. Like HelpFragment, it carries the flow type in its arguments
 * and restores it in onCreate. Only FLOW_TYPE_VALIDATE changes the texts; any other value leaves
 * the header title and message as the layout defines them. The header's back button hands control
 * to the host's gotoMain, and the host activity must implement the listener or attaching fails.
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
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentSuccessCFBinding;

/**
 * Pantalla final del flujo: clave fiscal generada o blanqueada (flujo 1) o identidad validada
 * (flujo 2). Volver lleva al inicio.
 */
public class SuccessCFFragment extends Fragment {
    /**
     * Same key literal as HelpFragment; newInstance and onCreate must use it alike.
     */
    private static String FLOW_TYPE_PARAMETER = "Flow_Type";
    /**
     * Stays 0 when there are no arguments; it becomes FLOW_TYPE_RECOVER when the arguments lack
     * the key.
     */
    private int mFlowType;

    private OnFragmentInteractionListener mListener;
    FragmentSuccessCFBinding binding;

    public SuccessCFFragment() {
        // Required empty public constructor
    }

    /**
     * The flow type goes in the arguments so it survives recreation by the framework, which calls
     * the empty constructor.
     */
    public static SuccessCFFragment newInstance(int flowType) {
        SuccessCFFragment fragment = new SuccessCFFragment();
        Bundle args = new Bundle();
        args.putInt(FLOW_TYPE_PARAMETER, flowType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Read again on every creation, including after the framework restores the fragment.
            mFlowType = getArguments().getInt(FLOW_TYPE_PARAMETER, IdentityActivity.FLOW_TYPE_RECOVER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSuccessCFBinding.inflate(inflater, container, false);

        // Flujo 2: validacion de identidad
        if (mFlowType == IdentityActivity.FLOW_TYPE_VALIDATE) {
            // The header is an included layout, reached through binding.homeHeader.
            binding.homeHeader.headerTitle.setText(getText(R.string.str_validar_identidad_header_title));
            binding.msgSuccessMsg.setText(getText(R.string.success_validar_identidad_msg));
        }

        // Set outside the branch, so every flow gets the same back label.
        binding.homeHeader.backLabel.setText(getString(R.string.back_label));
        // Back goes to the host's main screen instead of popping the back stack.
        binding.homeHeader.btnBack.setOnClickListener(v -> mListener.gotoMain());

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener makes attaching fail with a RuntimeException.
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
        // Drops the activity reference once the fragment is detached.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void gotoMain();
    }
}
