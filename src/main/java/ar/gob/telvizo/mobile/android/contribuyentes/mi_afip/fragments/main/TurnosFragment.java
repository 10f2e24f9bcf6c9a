/*
 * Tab that shows a web page in its own WebView. The URL comes from the Environment singleton,
 * JavaScript is turned on, and a WebViewClient hides the loading view when a page finishes. The
 * host activity is required as listener and reports which fragment is active. The wheel is hidden
 * only while this tab is the one in front.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentTurnosBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

/**
 * The "Turnos" tab: the appointments page of the environment (turnos_web_url) in the fragment's
 * own web view, with the wheel shown until the page has loaded.
 */
public class TurnosFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    private FragmentTurnosBinding binding;

    public TurnosFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTurnosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Enabled before the load starts, so the page's scripts run from the first load.
        binding.turnosWebview.getSettings().setJavaScriptEnabled(true);
        // Setting a WebViewClient also keeps followed links inside this WebView instead of handing
        // them to a browser.
        binding.turnosWebview.setWebViewClient(new WebViewClient() {
            // Runs for every finished load, including later navigations inside the WebView;
            // nothing shows the loading view again once it is gone.
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Only while this tab is still the one shown.
                if (mListener != null && mListener.getActiveFragment() == TurnosFragment.this) {
                    binding.loadingView.setVisibility(View.GONE);
                }
            }
        });
        // Runs on every onViewCreated, so the page loads again each time the view is recreated.
        binding.turnosWebview.loadUrl(Environment.getInstance(getActivity()).getTurnosWebURL());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching fails with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // After detach mListener is null, and the onPageFinished check relies on that to ignore
        // late callbacks.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        /**
         * Lets the fragment compare itself by identity with the tab the host currently shows.
         */
        Fragment getActiveFragment();
    }
}
