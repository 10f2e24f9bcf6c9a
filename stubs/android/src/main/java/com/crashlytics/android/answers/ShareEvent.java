package com.crashlytics.android.answers;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for Fabric's Answers share (see Answers): Firebase's share event.
 */
public class ShareEvent extends AnswersEvent<ShareEvent> {

    public ShareEvent() {
        super(FirebaseAnalytics.Event.SHARE);
    }

    public ShareEvent putMethod(String method) {
        params.putString(FirebaseAnalytics.Param.METHOD, method);
        return this;
    }
}
