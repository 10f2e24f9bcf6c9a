/*
 * Introductory screen for tax reports: three HTML text blocks and a next button that hands the
 * login step to the host activity. The first block's links use a fixed URL formatted into a string
 * resource. The third block's links use the dependency-search URL from the Environment singleton.
 * Both open in InternalWebViewActivity. The host must implement OnFragmentInteractionListener,
 * which onAttach enforces before any view callback can use it.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.denuncias;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.InternalWebViewActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.databinding.FragmentDenunciasIntroBinding;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextViewHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.activityconfiguration.WebViewConfig;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.enviroment.Environment;

public class DenunciasIntroFragment extends Fragment {
    private OnFragmentInteractionListener mListener;
    FragmentDenunciasIntroBinding binding;

    public DenunciasIntroFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty, and onCreate reads nothing from it.
     */
    public static DenunciasIntroFragment newInstance() {
        DenunciasIntroFragment fragment = new DenunciasIntroFragment();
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
        binding = FragmentDenunciasIntroBinding.inflate(inflater,container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = "https://www.telvizo.gob.ar/denuncias/denuncias-fiscales/";
        // The URL fills the format argument of the string resource, so the resulting HTML carries
        // it as a link; a tap passes the link text to onCLick.
        String descMasInformacion = getString(R.string.denuncias_intro_mas_informacion, url);
        TextViewHelper.setTextViewHTML(binding.masInformacion, descMasInformacion, new TextViewHelper.LinkClikListener() {
            @Override
            public void onCLick(String text) {
                WebViewConfig webViewConfig = new WebViewConfig(null, null, null, text, "Denuncias Fiscales");
                InternalWebViewActivity.present(getActivity(), webViewConfig);
            }
        });
        // Required so the spans in this TextView respond to touches.
        binding.masInformacion.setMovementMethod(LinkMovementMethod.getInstance());
        binding.masInformacion.setLinksClickable(true);

        String descIngresaClave = getString(R.string.denuncias_intro_ingresa_con_clave);
        // This overload takes no click listener, so this block's HTML is rendered without an
        // in-app link handler.
        TextViewHelper.setTextViewHTML(binding.txtIngresaConClave, descIngresaClave);

        binding.buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login is delegated to the host; mListener is non-null while the view exists
                // because it is set in onAttach and cleared in onDetach.
                mListener.goLoginFromDenuncias();
            }
        });
        // The search URL comes from the environment settings for this activity rather than a
        // literal, and it is formatted into the resource the same way as above.
        String url2 = Environment.getInstance(getActivity()).getBuscadorDependenciasURL();
        String descPresencial = getString(R.string.denuncias_intro_dependencias, url2);
        TextViewHelper.setTextViewHTML(binding.txtPresencialDesc, descPresencial, new TextViewHelper.LinkClikListener() {
            @Override
            public void onCLick(String text) {
                WebViewConfig webViewConfig = new WebViewConfig(null, null, null, text, "Buscador de dependencias");
                InternalWebViewActivity.present(getActivity(), webViewConfig);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach, so the button handler never
        // sees a missing cast.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        // Cleared so the fragment holds no reference to the activity after detaching.
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void goLoginFromDenuncias();
    }
}
