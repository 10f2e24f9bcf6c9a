/*
 * First onboarding page. It inflates a fixed layout and fills its text view with HTML-styled copy
 * in which two words take the color resource borde_institucional_2024. It needs no arguments and
 * no host listener.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;

public class OnboardingFragment1 extends Fragment {

    public OnboardingFragment1() {
        // Required empty public constructor
    }

    /**
     * Returns the base Fragment type, with an empty arguments bundle.
     */
    public static Fragment newInstance() {
        OnboardingFragment1 fragment = new OnboardingFragment1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is discarded, because this page reads no arguments.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_onboarding_1, container, false);

        // The view is searched on the just-inflated root, since getView is not yet set during
        // onCreateView.
        TextView textView = view.findViewById(R.id.txt_onboarding_1);
        // The color is trimmed as on the other onboarding pages.
        String color = getResources().getString(R.color.borde_institucional_2024).substring(2);
        // The <br> tags split the copy over three lines in legacy HTML mode.
        textView.setText(
                HtmlCompat.fromHtml(
                        "Consultá tus <span style=\"color:#"+color+"\">vencimientos</span>"
                                +"<br>y agregalos"
                                +"<br>a tu <span style=\"color:#"+color+"\">agenda</span>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        );
        return view;
    }
}
