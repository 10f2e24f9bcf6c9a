/*
 * Shows a layout-defined failure screen and only configures the host's toolbar: an empty title, a
 * hidden refresh control and a visible back control with its own label.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.declaracion_cbu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentFailBinding;

public class FailFragment extends Fragment {


    FragmentFailBinding binding;
    /**
     * Set in onAttach and nulled in onDetach; onViewCreated depends on it being set.
     */
    private OnFragmentInteractionListener mListener;


    public FailFragment() {
    }

    public static FailFragment newInstance() {
        FailFragment fragment = new FailFragment();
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
        binding = FragmentFailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty title clears whatever the previous screen set.
        mListener.changeTitle("");
        mListener.changeRefreshVisibility(View.GONE);
        mListener.changeBackLabel("Atrás");
        mListener.changeBackVisibility(View.VISIBLE);

    }

    /**
     * The host must implement this fragment's listener interface, or attaching throws a
     * RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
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
     * Only toolbar calls are needed, because this screen starts no navigation of its own.
     */
    public interface OnFragmentInteractionListener {
        void changeTitle(String title);

        void changeBackLabel(String label);

        void changeRefreshVisibility(int visibility);

        void changeBackVisibility(int visibility);
    }
}
