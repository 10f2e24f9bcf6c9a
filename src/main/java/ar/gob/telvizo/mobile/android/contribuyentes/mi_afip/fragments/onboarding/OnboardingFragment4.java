/*
 * Builds the last onboarding page: it shows HTML text with two tinted words and a start button
 * that records onboarding as done and then opens the main activity. The text is tinted by trimming
 * the color resource's string in the same way as the third page.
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
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;

public class OnboardingFragment4 extends Fragment {

    public OnboardingFragment4() {
        // Required empty public constructor
    }


    /**
     * Takes no parameters and stores an empty argument Bundle.
     */
    public static Fragment newInstance() {
        OnboardingFragment4 fragment = new OnboardingFragment4();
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
        View view = inflater.inflate(R.layout.fragment_onboarding_4, container, false);

        TextView textView = view.findViewById(R.id.txt_onboarding_4);
        // As on the third page, the first two characters of the color's string form are dropped,
        // and the rest follows '#' in both span styles.
        String color = getResources().getString(R.color.borde_institucional_2024).substring(2);
        textView.setText(
                HtmlCompat.fromHtml(
                        "Realizá <span style=\"color:#" + color + "\">trámites</span>"
                                + "<br>y <span style=\"color:#" + color+"\">consultas</span>"
                                + "<br>de forma ágil",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        );

        TextView comenzar = view.findViewById(R.id.img_btn_comenzar);

        // Each click first writes the onboarding-completed flag through the shared-preferences
        // helper and then passes the host activity, as returned by getActivity at click time, to
        // MainActivity.present. Repeated clicks repeat both steps.
        comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MiAFIPSharedPreferences.getInstance(getContext()).setDidCompleteOnboarding(true);

                MainActivity.present(getActivity());
            }
        });

        return view;
    }
}
