/*
 * Builds the third onboarding page: it inflates a fixed layout and fills its text view with an
 * HTML string in which two phrases are tinted with a color read from resources.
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

public class OnboardingFragment3 extends Fragment {

    public OnboardingFragment3() {
        // Required empty public constructor
    }

    /**
     * The arguments are an empty Bundle, so the getArguments call in onCreate has nothing to read.
     */
    public static Fragment newInstance() {
        OnboardingFragment3 fragment = new OnboardingFragment3();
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
        View view = inflater.inflate(R.layout.fragment_onboarding_3, container, false);

        TextView textView = view.findViewById(R.id.txt_onboarding_3);
        // The first two characters of the color resource's string form are dropped, and the rest
        // is written after a '#' in each span's style attribute.
        String color = getResources().getString(R.color.borde_institucional_2024).substring(2);
        // Both spans use the same color string, so changing the resource retints both phrases
        // together.
        textView.setText(
                HtmlCompat.fromHtml(
                        "Obtené tu <span style=\"color:#"+color+"\">CUIT</span>"
                                +"<br>a través de"
                                +"<br><span style=\"color:#"+color+"\">Inscripción Digital</span>",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        );
        return view;
    }
}
