/*
 * Builds the settings screen: after inflating the layout it wires the share and rate actions, the
 * notifications switch, the close-session row, the privacy-policy link and the version label.
 * Session state comes from the hosting activity through OnFragmentInteractionListener, which
 * onAttach requires and onDetach clears, so the listener is usable only between those two calls.
 * Closing the session goes back through the same listener to drop the cookie and switch to the
 * public home.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.firebase.MiAFIPFirebaseService;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.MiAFIPSharedPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TrackConstants;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class ConfigFragment extends Fragment {
    /**
     * Host activity, set in onAttach and cleared in onDetach; onCreateView can read it because a
     * fragment is always attached before its view is created.
     */
    private OnFragmentInteractionListener mListener;

    private ImageView shareAppBtn;
    private TextView shareAppTxt;
    private ImageView rateAppBtn;
    private TextView rateAppTxt;
    private Switch avisosSwitch;
    private ConstraintLayout closeSessionBtn;
    private TextView versionTxt;


    public ConfigFragment() {
    }

    public static ConfigFragment newInstance(String param1, String param2) {
        ConfigFragment fragment = new ConfigFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_config, container, false);

        shareAppBtn = view.findViewById(R.id.share_app_icon);
        shareAppTxt = view.findViewById(R.id.share_app_txt);
        
        rateAppBtn = view.findViewById(R.id.rate_app_icon);
        rateAppTxt = view.findViewById(R.id.rate_app_txt);
        avisosSwitch = view.findViewById(R.id.avisos_switch);
        closeSessionBtn = view.findViewById(R.id.close_session_btn);

        // No cookie means no signed-in session, so the close-session row is removed from the
        // layout (GONE takes no space, unlike INVISIBLE) and its click handler cannot be reached.
        if(mListener.getCookie()==null){
            closeSessionBtn.setVisibility(View.GONE);
        }

        versionTxt = view.findViewById(R.id.version_txt);
        String versionName = getString(R.string.app_version_name, "3.7.3");
        String versionCode = String.valueOf(284);
        // Shows the formatted version name followed by the code in parentheses, for example the
        // name text then "(284)".
        versionTxt.setText(versionName + "(" + versionCode + ")");

        shareAppBtn.setOnClickListener(v -> {
            // Sends a plain-text share with a subject and a recommendation text through a system
            // chooser; any exception while building or starting it is logged instead of crashing
            // the screen.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Mi AFIP");
                intent.putExtra(Intent.EXTRA_TEXT, "Quiero recomendarte esta app\n\nhttps://play.google.com/store/apps/details?id=ar.gob.telvizo.mobile.android.contribuyentes.mi_afip");
                startActivity(Intent.createChooser(intent, "Seleccione una opción"));
            } catch (Exception onError) {
                MiAFIPFirebaseService.logException(onError);
            }
        });
        shareAppTxt.setOnClickListener(v -> {
            // The label forwards to the icon's listener, so icon and label share one handler; the
            // same pattern is used for the rate label below.
            shareAppBtn.callOnClick();
        });
        rateAppBtn.setOnClickListener(v -> {
            askRatings();
        });
        rateAppTxt.setOnClickListener(v -> {
            rateAppBtn.callOnClick();
        });
        // The switch shows the stored value. Each change records the metric and then persists the
        // new value.
        avisosSwitch.setChecked(MiAFIPSharedPreferences.getInstance(getContext()).isNotificationEnabled());
        avisosSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                //METRICA
                MiAFIPFirebaseService.successEvents(TrackConstants.METRIC_NOTIFICATIONS_PERMISSION_CHANGE, isChecked);

                MiAFIPSharedPreferences.getInstance(getContext()).
                        setkIsNotificationEnabled(isChecked);
            }
        });

        // The metric is logged first, then the host drops the cookie before the public home is
        // shown, so that screen finds no session.
        closeSessionBtn.setOnClickListener(v -> {
            //METRICA
            MiAFIPFirebaseService.eventsWOParameters(TrackConstants.METRIC_SESSION_CLOSED);

            mListener.clearCookie();
            mListener.showHomePublicFragment();
        });

        TextView politicaPrivacidad = (TextView) view.findViewById(R.id.txt_politicas_privacidad);
        politicaPrivacidad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the privacy-policy page in whichever app handles ACTION_VIEW for that URL,
                // started from the host activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.telvizo.gob.ar/celular/apps/politicas-privacidad/default.asp"));
                getActivity().startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Uses the Play In-App Review API in two asynchronous steps: request a ReviewInfo, and only
     * when that succeeds launch the review flow on the current activity. A failed request ends
     * silently with nothing shown to the user.
     */
    void askRatings() {

        ReviewManager manager = ReviewManagerFactory.create(getContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(getActivity(), reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The flow has finished; the result is not checked.
                });
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here with its own description followed
        // by the exception_listener text, instead of failing later on a null listener.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + getText(R.string.exception_listener));
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void showHomePublicFragment();
        void clearCookie();

        String getCookie();
    }
}
