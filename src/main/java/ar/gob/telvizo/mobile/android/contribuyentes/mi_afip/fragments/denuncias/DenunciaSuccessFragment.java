/*
 * Confirmation screen at the end of the report flow. It inflates its layout through view binding
 * and takes the host activity as its listener on attach. The finish button's tap goes to the
 * host's showHomePublicFragment, so navigation is left to the host.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentDenunciaSuccessBinding;

/**
 * Confirmacion de una denuncia registrada. Finalizar vuelve al inicio, como el boton atras del
 * encabezado de esta pantalla.
 */
public class DenunciaSuccessFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    FragmentDenunciaSuccessBinding binding;

    public DenunciaSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty because the fragment reads no arguments; this matches the
     * no-argument constructor the framework uses when recreating it.
     */
    public static DenunciaSuccessFragment newInstance() {
        DenunciaSuccessFragment fragment = new DenunciaSuccessFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDenunciaSuccessBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment does not remove itself; the host decides what replaces it.
        binding.finishBtn.setOnClickListener(v -> mListener.showHomePublicFragment());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener makes attaching fail with a
        // RuntimeException naming the context.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Dropped on detach so the activity is not held after the fragment leaves it.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void showHomePublicFragment();
    }
}
