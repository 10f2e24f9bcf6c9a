package com.crashlytics.android.answers;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for Fabric's Answers (com.crashlytics.android.answers, no longer served), called by the
 * classes of older versions of the app. Each event is logged as a Firebase Analytics event, the
 * app's current analytics (see MiAFIPFirebaseService).
 */
public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logRating(RatingEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    private void log(AnswersEvent<?> event) {
        FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext())
                .logEvent(event.name, event.params);
    }
}
