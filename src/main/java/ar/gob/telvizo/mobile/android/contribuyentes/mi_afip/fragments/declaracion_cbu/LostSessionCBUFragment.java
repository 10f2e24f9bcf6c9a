/*
 * Session-expired screen of the CBU flow. On attach it takes the host activity as its listener.
 * Once the view exists it has the host set an empty title, hide refresh and show a back control
 * labelled "Atrás". Its only button finishes the whole host activity rather than popping a
 * fragment.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentLostSessionCBUBinding;

/**
 * Shown when the portal answers that the session has expired. "Volver" closes the CBU screens, so
 * the user goes back to the app and signs in again.
 */
public class LostSessionCBUFragment extends Fragment {

    /**
     * Assigned in onCreateView and read in onViewCreated, which always runs after it.
     */
    FragmentLostSessionCBUBinding binding;
    private OnFragmentInteractionListener mListener;

    public LostSessionCBUFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentLostSessionCBUBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onAttach runs before onViewCreated, so mListener is already the host here; the host owns
        // the header these four calls change.
        mListener.changeTitle("");
        mListener.changeRefreshVisibility(View.GONE);
        mListener.changeBackLabel("Atrás");
        mListener.changeBackVisibility(View.VISIBLE);
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        binding.botonVolver.setOnClickListener(v -> requireActivity().finish());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails fast with a
        // RuntimeException whose message joins the context and a string resource.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment keeps no reference to the activity once it is detached.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void changeTitle(String title);

        void changeBackLabel(String label);

        void changeRefreshVisibility(int visibility);

        void changeBackVisibility(int visibility);
    }
}
