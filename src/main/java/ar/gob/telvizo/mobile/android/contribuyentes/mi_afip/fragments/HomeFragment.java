/*
 * Builds a home screen with a news card, this month's due dates, the newest video, the newest
 * tweet, shortcuts to three other apps and two denuncia entry points. Each card starts hidden and
 * is filled either from data already held in fields or from an asynchronous web-service call. That
 * call's callback stores the result and redraws on the UI thread. Four completion flags, set on
 * success or failure, let the swipe-to-refresh spinner stop only after every source has answered.
 * The two denuncia buttons read a stored email and CUIT, prompt for whichever is invalid (email
 * first), then either switch the bottom navigation tab or open DenunciaActivity.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.MiAFIPApplication;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.R;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.BottomNavigationListener;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.MainActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.auth.AuthActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.activities.denuncia.DenunciaActivity;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.EMailUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.IntentHelper;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.helpers.TextUtils;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.miafip.UltimaNotifica;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.model.miafip.VencimientoGenerico;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.preferences.MiAFIPPreferences;
import ar.gob.telvizo.mobile.android.contribuyentes.mi_afip.webservices.MiAFIPWS;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetui.TweetView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Serves as its own click listener for the eight buttons wired in onCreateView, so every tap on
 * them is routed through the switch in onClick.
 */
public class HomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys for the only two results kept across recreation; the video and tweet are held in
     * memory alone, so they are fetched again after the fragment is rebuilt.
     */
    private static final String ULTIMA_NOTICIA = "ULTIMA_NOTICIA";
    private static final String VENCIMIENTOS = "VENCIMIENTOS";

    /**
     * One flag per source, cleared by refresh and set by both the success and failure callbacks,
     * so a failing source still lets the spinner stop.
     */
    private boolean didFinishedLoadingNoticia;
    private boolean didFinishedLoadingVencimientos;
    private boolean didFinishedLoadingYoutube;
    private boolean didFinishedLoadingTwitter;

    private MiAFIPWS mWS;

    private UltimaNotifica mUltimaNoticia;
    private ArrayList<VencimientoGenerico> mVencimientosGenericos;
    /**
     * Initialised to empty, not null, so the isEmpty checks in onClick and updateLastYoutubeVideo
     * work before any fetch has returned.
     */
    private ArrayList<String> mYoutubeVideosID = new ArrayList<>();
    /**
     * Maps a video ID to an inner map from which updateYouTubeUI reads the "title" and "thumbnail"
     * entries.
     */
    private HashMap<String, HashMap<String, String>> mYoutubeInfo = new HashMap<>();
    private Tweet mLastTweet;
    private BottomNavigationListener bottomNavigationListener;

    public HomeFragment() {
    }

    /**
     * Factory that sets the navigation delegate; the delegate lives only in this field, and the
     * code that uses it checks it for null first.
     */
    public static Fragment newWithDelegate(BottomNavigationListener delegate) {
        Fragment fragment = new HomeFragment();
        ((HomeFragment) fragment).setBottomNavigationListener(delegate);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The web-service object is built on the application's shared request queue and is used by
        // every fetch method below.
        mWS = MiAFIPWS.getInstance(MiAFIPApplication.getInstance().getRequestQueue());

        // Restores the news item and the due-date list saved by onSaveInstanceState, so the update
        // methods can draw them without a network call.
        if (savedInstanceState != null) {
            mUltimaNoticia = savedInstanceState.getParcelable(ULTIMA_NOTICIA);
            mVencimientosGenericos = savedInstanceState.getParcelableArrayList(VENCIMIENTOS);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mUltimaNoticia != null) {
            outState.putParcelable(ULTIMA_NOTICIA, mUltimaNoticia);
        }
        // An empty list is not saved, so after recreation the field is null and updateVencimientos
        // fetches again instead of drawing an empty card.
        if (mVencimientosGenericos != null && !mVencimientosGenericos.isEmpty()) {
            outState.putParcelableArrayList(VENCIMIENTOS, mVencimientosGenericos);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        view.findViewById(R.id.share_mi_afip).setOnClickListener(this);
        view.findViewById(R.id.open_monotributo).setOnClickListener(this);
        view.findViewById(R.id.open_facturador).setOnClickListener(this);
        view.findViewById(R.id.open_casas_particulares).setOnClickListener(this);
        view.findViewById(R.id.youtube_video).setOnClickListener(this);
        view.findViewById(R.id.login_clave_fiscal).setOnClickListener(this);
        view.findViewById(R.id.denuncia_data_fiscal).setOnClickListener(this);
        view.findViewById(R.id.denuncia_cuit).setOnClickListener(this);

        // The freshly inflated view is passed in explicitly because getView() still returns null
        // until onCreateView returns; callbacks fall back to getView() only when this argument is
        // null.
        Context appContext = getContext();
        updateUltimaNoticia(appContext, view);
        updateVencimientos(appContext, view);
        updateLastYoutubeVideo(appContext, view);
        updateLastTweet(appContext, view);

        // A pull-to-refresh gesture re-fetches all four sources; stopRefreshingIfPossible clears
        // the spinner once every flag is set.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);

        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refresh();
                    }
                }
        );

        return view;
    }

    // MARK: - OnClickListener
    @Override
    public void onClick(View v) {
        Intent intent;
        // Analytics events are logged before each action, so a tap is counted even if the intent
        // that follows cannot be handled.
        switch (v.getId()) {
            case R.id.login_clave_fiscal:
                Answers.getInstance().logContentView(new ContentViewEvent().putContentName("portal ciudadano").putContentType("screen"));
                intent = new Intent(getContext(), AuthActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.open_facturador:
                Answers.getInstance().logCustom(new CustomEvent("Open App").putCustomAttribute("app", "Facturador"));
                intent = IntentHelper.intentForOpenningOrInstallApp(getContext(), getString(R.string.facturador_package_name));
                startActivity(intent);
                break;
            case R.id.open_monotributo:
                Answers.getInstance().logCustom(new CustomEvent("Open App").putCustomAttribute("app", "Monotriuto"));
                intent = IntentHelper.intentForOpenningOrInstallApp(getContext(), getString(R.string.monotributo_package_name));
                startActivity(intent);
                break;
            case R.id.open_casas_particulares:
                Answers.getInstance().logCustom(new CustomEvent("Open App").putCustomAttribute("app", "Casas Particulares"));
                intent = IntentHelper.intentForOpenningOrInstallApp(getContext(), getString(R.string.casas_particulares_package_name));
                startActivity(intent);
                break;
            case R.id.youtube_video:
                // Until a video list has arrived the card is hidden, but a tap is still ignored
                // here instead of indexing an empty list.
                if (mYoutubeVideosID.isEmpty()) {
                    return;
                }
                String videoID = mYoutubeVideosID.get(0);
                IntentHelper.watchYoutubeVideo(getContext(), videoID);
                break;
            case R.id.share_mi_afip:
                Answers.getInstance().logShare(new ShareEvent().putMethod("In App").putCustomAttribute("app", "Mi AFIP"));
                // Builds the store page from this app's own package name as the id parameter, with
                // the language parameter fixed to es, and opens it with a plain view intent.
                String playStoreURL = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName() + "&hl=es";
                Intent intentB = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreURL));
                startActivity(intentB);
                break;
            case R.id.denuncia_data_fiscal:
                Answers.getInstance().logCustom(new CustomEvent("Denuncia").putCustomAttribute("type", "DATA FISCAL"));
                // Preferences are read through the activity, so the whole flow is skipped while
                // the fragment is detached.
                if (getActivity() != null){
                    String email = MiAFIPPreferences.getInstance(getActivity()).getRegisteredEmail();
                    String cuit = MiAFIPPreferences.getInstance(getActivity()).getRegisteredCUIT();
                    // Both stored values must pass validation; for this button the success path
                    // only switches the bottom navigation to the data fiscal tab.
                    if (EMailUtils.isValid(email) && TextUtils.verifyCUIT(cuit)) {
                        if (bottomNavigationListener != null) {
                            bottomNavigationListener.changeBottomNavigationBar(MainActivity.MenuOption.DATA_FISCAL);
                        }
                    } else {
                        // Email is asked first; the CUIT dialog is reached directly only when the
                        // stored email is valid but the CUIT is not.
                        if (!EMailUtils.isValid(email)){
                            askEMailForDenuncia(true);
                        } else {
                            askCUITForDenuncia(email, true);
                        }
                    }
                }
                break;
            case R.id.denuncia_cuit:
                Answers.getInstance().logCustom(new CustomEvent("Denuncia").putCustomAttribute("type", "CUIT"));
                if (getActivity() != null){
                    String email = MiAFIPPreferences.getInstance(getActivity()).getRegisteredEmail();
                    String cuit = MiAFIPPreferences.getInstance(getActivity()).getRegisteredCUIT();
                    // Same gate as above, but success opens DenunciaActivity with the stored email
                    // and CUIT as the "mail" and "cuit" extras.
                    if (EMailUtils.isValid(email) && TextUtils.verifyCUIT(cuit)) {
                        intent = new Intent(getActivity(), DenunciaActivity.class);
                        intent.putExtra("mail", email);
                        intent.putExtra("cuit", cuit);
                        getActivity().startActivity(intent);
                    } else {
                        if (!EMailUtils.isValid(email)){
                            askEMailForDenuncia(false);
                        } else {
                            askCUITForDenuncia(email, false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Prompts for an email; isForQRCode carries which button started the flow through to
     * askCUITForDenuncia, and the title shows "Data Fiscal" when true, "CUIT" otherwise.
     */
    private void askEMailForDenuncia(final boolean isForQRCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Denunciá con " + (isForQRCode ? "Data Fiscal" : "CUIT"));
        // Inflated with the fragment's root only to resolve layout parameters; attachToRoot is
        // false because the dialog owns the view.
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.text_denuncia_email_alert, (ViewGroup) getView(), false);
        final EditText input = (EditText) dialogLayout.findViewById(R.id.input);
        input.requestFocus();
        builder.setView(dialogLayout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                final String email = input.getText().toString();
                // An invalid entry only shows a toast and ends the flow; the user must tap the
                // button again to retry.
                if (EMailUtils.isValid(email)) {
                    MiAFIPPreferences.getInstance(getActivity()).setRegisteredEmail(email);
                    // After a valid email is stored, the CUIT dialog always follows, even if a
                    // valid CUIT is already saved.
                    askCUITForDenuncia(email, isForQRCode);
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), R.string.invalid_email, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Prompts for a CUIT and, once it passes TextUtils.verifyCUIT, stores it and finishes the flow
     * that started it; email is passed in because the activity path needs both extras.
     */
    private void askCUITForDenuncia(final String email , final boolean isForQRCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Denunciá con " + (isForQRCode ? "Data Fiscal" : "CUIT"));
        View dialogLayout = LayoutInflater.from(getContext()).inflate(R.layout.text_denuncia_cuit_alert, (ViewGroup) getView(), false);
        final EditText input = (EditText) dialogLayout.findViewById(R.id.input);
        input.requestFocus();
        builder.setView(dialogLayout);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                final String cuit = input.getText().toString();
                if (TextUtils.verifyCUIT(cuit)) {
                    if (getActivity() != null) {
                        MiAFIPPreferences.getInstance(getActivity()).setRegisteredCUIT(cuit);
                        // true came from the data fiscal button and switches tabs; false came from
                        // the CUIT button and opens the denuncia screen.
                        if (isForQRCode) {
                            if (bottomNavigationListener != null) {
                                bottomNavigationListener.changeBottomNavigationBar(MainActivity.MenuOption.DATA_FISCAL);
                            }
                        } else {
                            Intent intent = new Intent(getActivity(), DenunciaActivity.class);
                            intent.putExtra("mail", email);
                            intent.putExtra("cuit", cuit);
                            getActivity().startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), R.string.error_invalid_cuit, Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    // MARK: - Update UI
    private void updateVencimientos(Context appContext, View view) {
        if (view != null) {
            view.findViewById(R.id.vencimientos_baseview).setVisibility(View.GONE);
        }

        if (mVencimientosGenericos != null && !mVencimientosGenericos.isEmpty()) {
            // Already have on Memory
            updateVencimientosUIImpl(view);
        } else {
            fetchVencimientos(appContext, view);
        }
    }

    /**
     * Either callback marks this source finished before anything else, so the spinner logic sees
     * completion even when the result is unusable.
     */
    private void fetchVencimientos(Context appContext, final View v) {
        mWS.vencimientosDelMes(appContext, new MiAFIPWS.VencimientosGenericosListener() {
            @Override
            public void onRequestFailed(Exception error) {
                didFinishedLoadingVencimientos = true;
                stopRefreshingIfPossible();
            }

            @Override
            public void vencimientosDelMes(List<VencimientoGenerico> vencimientos) {
                didFinishedLoadingVencimientos = true;
                stopRefreshingIfPossible();
                // A null or empty result leaves the previous list and rows in place, so a refresh
                // that returns nothing keeps the old card.
                if (vencimientos != null && !vencimientos.isEmpty()) {
                    // Copied into an ArrayList because the field must be one for
                    // putParcelableArrayList in onSaveInstanceState.
                    mVencimientosGenericos = new ArrayList<>(vencimientos);
                    if (v != null) {
                        updateVencimientosUIImpl(v);
                    } else {
                        // A null v happens when refresh ran while getView() was null; the current
                        // view is looked up again at callback time.
                        updateVencimientosUIImpl(getView());
                    }
                }
            }
        });

    }

    /**
     * Guards on view, data and activity, then posts the row building to the UI thread, since the
     * callback may arrive on another thread.
     */
    private synchronized void updateVencimientosUIImpl(final View view) {
        if (view == null) return;
        if (mVencimientosGenericos == null) return;
        if (mVencimientosGenericos.isEmpty()) return;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                LinearLayout vencimientosList = (LinearLayout) view.findViewById(R.id.vencimientos_list);
                // Clearing first keeps repeated refreshes from appending a second copy of every
                // row.
                vencimientosList.removeAllViews();

                // Nombre mes
                TextView label = (TextView) view.findViewById(R.id.vencimiento_mes);
                Date now = new Date();
                // Month name comes from the device clock in Spanish, e.g. a date in March gives
                // "marzo", which is put into the vencimientos_de_mes string and the whole label
                // upper-cased.
                SimpleDateFormat simpleDateFormatDia = new SimpleDateFormat("MMMM", new Locale("es"));
                String nombreDeMes = simpleDateFormatDia.format(now);

                label.setText(getContext().getString(R.string.vencimientos_de_mes, nombreDeMes).toUpperCase());

                for (final VencimientoGenerico vencimiento : mVencimientosGenericos) {
                    // Inflated with no parent, so the row's own root layout params are dropped;
                    // that is why addView below supplies match-parent width and wrap-content
                    // height.
                    View vencimientoLayout = LayoutInflater.from(getActivity()).inflate(R.layout.vencimiento_generico_layout, null);
                    TextView dayText = (TextView) vencimientoLayout.findViewById(R.id.vencimiento_dayText);
                    TextView day = (TextView) vencimientoLayout.findViewById(R.id.vencimiento_day);
                    TextView title = (TextView) vencimientoLayout.findViewById(R.id.vencimiento_title);

                    dayText.setText(vencimiento.getDiaDescripcion());
                    day.setText(vencimiento.getDiaNumero());
                    title.setText(vencimiento.getImpuesto());
                    vencimientosList.addView(vencimientoLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    // Each row captures its own VencimientoGenerico, so a tap sends that exact
                    // entry to the calendar intent.
                    vencimientoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = IntentHelper.sendVencimientoToCalendarAppIntent(getActivity(), vencimiento);
                            startActivity(intent);
                        }
                    });
                }

                // Shown only after every row is added, matching the hide done in
                // updateVencimientos.
                view.findViewById(R.id.vencimientos_baseview).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses held video data only when both the ID list and the info map are non-empty; otherwise it
     * fetches.
     */
    private synchronized void updateLastYoutubeVideo(Context appContext, View view) {
        if (view != null) {
            view.findViewById(R.id.youtube_video).setVisibility(View.GONE);
        }

        if (!mYoutubeInfo.isEmpty() && !mYoutubeVideosID.isEmpty()) {
            // Already have on Memory
            updateYouTubeUI(view);
        } else {
            fetchLastYoutubeVideo(appContext, view);
        }
    }

    /**
     * The tweet is kept only in memory, so after recreation mLastTweet is null and a fetch is
     * made.
     */
    private synchronized void updateLastTweet(Context appContext, View view) {
        if (view != null) {
            view.findViewById(R.id.tweet).setVisibility(View.GONE);
        }
        if (mLastTweet != null) {
            updateTweetUI(view);
        } else {
            fetchLastTweet(appContext, view);
        }
    }

    /**
     * The appContext argument is not passed on; the tweet request takes only the listener.
     */
    private void fetchLastTweet(Context appContext, final View v) {
        mWS.ultimoTweet(new MiAFIPWS.TwitterListener() {
            @Override
            public void onRequestFailed(Exception error) {
                didFinishedLoadingTwitter = true;
                stopRefreshingIfPossible();
            }

            @Override
            public void lastTweet(Tweet tweet) {
                didFinishedLoadingTwitter = true;
                stopRefreshingIfPossible();
                stopRefreshingIfPossible();
                // The tweet is stored before the activity check, so a later onCreateView can draw
                // it from memory even if this callback arrived while detached.
                mLastTweet = tweet;
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (v != null) {
                            updateTweetUI(v);
                        } else {
                            updateTweetUI(getView());
                        }
                    }
                });
            }
        });
    }

    /**
     * Hides the container and shows it again only after a TweetView has been built and added; with
     * no tweet it stays hidden.
     */
    private synchronized void updateTweetUI(final View v){
        if (v == null) return;
        v.findViewById(R.id.tweet).setVisibility(View.GONE);
        if (mLastTweet == null) return;
        try {
            LinearLayout containerLayout = (LinearLayout) v.findViewById(R.id.tweet);
            // Removes the previous TweetView so a refresh replaces the tweet instead of stacking a
            // second one.
            if (containerLayout.getChildCount() > 0) {
                containerLayout.removeAllViews();
            }
            TweetView tweetView = new TweetView(getContext(), mLastTweet);
            containerLayout.addView(tweetView);
            containerLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fetchLastYoutubeVideo(Context appContext, final View view) {
        mWS.ultimosVideos(appContext, 1, new MiAFIPWS.VideosYotubeListener() {
            @Override
            public void onRequestFailed(Exception error) {
                didFinishedLoadingYoutube = true;
                stopRefreshingIfPossible();
            }

            @Override
            public void videosById(final ArrayList<String> videosID, final HashMap<String, HashMap<String, String>> videosInfo) {
                didFinishedLoadingYoutube = true;
                stopRefreshingIfPossible();
                // Both fields are replaced by the callback's objects as a pair, so the ID list and
                // info map always come from the same response.
                mYoutubeVideosID = videosID;
                mYoutubeInfo = videosInfo;
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            updateYouTubeUI(view);
                        } else {
                            updateYouTubeUI(getView());
                        }
                    }
                });
            }
        });
    }

    /**
     * Draws only the first ID in the list; the card stays hidden when that ID has no entry in the
     * info map.
     */
    private void updateYouTubeUI(final View view) {
        if (view == null) return;
        if (mYoutubeVideosID.isEmpty()) return;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String videoID = mYoutubeVideosID.get(0);
                    HashMap<String, String> videoInfo = mYoutubeInfo.get(videoID);
                    if (videoInfo == null) {
                        return;
                    }
                    ImageView thumbnailImageView = (ImageView) view.findViewById(R.id.youtube_video_thumbnail);
                    TextView titleTextView = (TextView) view.findViewById(R.id.youtube_title);

                    titleTextView.setText(videoInfo.get("title"));
                    String thumbnailURL = videoInfo.get("thumbnail");
                    // The thumbnail loads asynchronously, so the card is made visible with the
                    // title before the image arrives.
                    MiAFIPApplication.getInstance().getPicasso().load(thumbnailURL).into(thumbnailImageView);
                    view.findViewById(R.id.youtube_video).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Errors are reported to Crashlytics rather than thrown, and the card is
                    // hidden so no half-filled item is shown.
                    Crashlytics.logException(e);
                    view.findViewById(R.id.youtube_video).setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Hides the news card until it is filled, drawing the held item when present and fetching
     * otherwise.
     */
    private void updateUltimaNoticia(Context appContext, View view) {
        if (view != null) {
            view.findViewById(R.id.last_news).setVisibility(View.GONE);
        }
        if (mUltimaNoticia != null) {
            // Already have on Memory
            updateUltimaNoticiaUIImpl(view);
        } else {
            fetchUltimaNoticia(appContext, view);
        }
    }

    private void fetchUltimaNoticia(Context appContext, final View v) {
        mWS.ultimasNoticias(appContext, new MiAFIPWS.UltimasNotificasListener() {
            @Override
            public void onRequestFailed(Exception error) {
                didFinishedLoadingNoticia = true;
                stopRefreshingIfPossible();
            }

            @Override
            public void ultimasNoticias(List<UltimaNotifica> notificas) {
                didFinishedLoadingNoticia = true;
                stopRefreshingIfPossible();
                if (notificas != null && !notificas.isEmpty()) {
                    // Only the first item of the returned list is kept and shown; an empty or null
                    // list leaves the previous item.
                    mUltimaNoticia = notificas.get(0);
                    if (v != null) {
                        updateUltimaNoticiaUIImpl(v);
                    } else {
                        updateUltimaNoticiaUIImpl(getView());
                    }
                }
            }
        });
    }

    /**
     * Sets title and description, shows the card, then attaches a click that opens the item's link
     * in the in-app browser.
     */
    private void updateUltimaNoticiaUIImpl(final View view) {
        if (view == null) return;
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                TextView title = (TextView) view.findViewById(R.id.last_news_title);
                TextView description = (TextView) view.findViewById(R.id.last_news_description);

                title.setText(mUltimaNoticia.getTitle());
                description.setText(mUltimaNoticia.getDescripcion());

                View container = (View) view.findViewById(R.id.last_news);
                container.setVisibility(View.VISIBLE);

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The field is read again at tap time, so a refresh that replaced the item
                        // opens the newer link.
                        if (mUltimaNoticia != null && mUltimaNoticia.getLink() != null) {
                            String link = mUltimaNoticia.getLink();
                            Intent intent = IntentHelper.viewURLInInternalBrowserIntent(getContext(), link, getContext().getString(R.string.app_name));
                            getContext().startActivity(intent);
                        }
                    }
                });
            }
        });
    }

    /**
     * Logs the refresh, clears all four flags, then fetches every source even if data is already
     * held; cards stay visible with old content until each callback redraws them.
     */
    public void refresh() {
        Answers.getInstance().logCustom(new CustomEvent("Refresh").putCustomAttribute("screen", "home"));

        didFinishedLoadingYoutube = false;
        didFinishedLoadingVencimientos = false;
        didFinishedLoadingNoticia = false;
        didFinishedLoadingTwitter = false;

        // getView() may be null here; each fetch then falls back to getView() inside its callback.
        fetchUltimaNoticia(getContext(), getView());
        fetchLastYoutubeVideo(getContext(), getView());
        fetchVencimientos(getContext(), getView());
        fetchLastTweet(getContext(), getView());
    }

    // Hides the refresh indicator once all four sources have finished loading
    private synchronized void stopRefreshingIfPossible(){
        if (didFinishedLoadingNoticia && didFinishedLoadingVencimientos && didFinishedLoadingYoutube && didFinishedLoadingTwitter) {
            // A callback that finishes after the view is destroyed finds no view and leaves
            // without touching the layout.
            if (getView() == null) {
                return;
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Holds the delegate used to switch to the data fiscal tab; when it is null that switch is
     * skipped silently.
     */
    public void setBottomNavigationListener(BottomNavigationListener bottomNavigationListener) {
        this.bottomNavigationListener = bottomNavigationListener;
    }
}
