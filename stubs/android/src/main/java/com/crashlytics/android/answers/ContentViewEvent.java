package com.crashlytics.android.answers;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for Fabric's Answers content view (see Answers): Firebase's select_content event, with
 * the parameters MiAFIPFirebaseService.contentEvent gives it.
 */
public class ContentViewEvent extends AnswersEvent<ContentViewEvent> {

    public ContentViewEvent() {
        super(FirebaseAnalytics.Event.SELECT_CONTENT);
    }

    public ContentViewEvent putContentName(String contentName) {
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, contentName);
        return this;
    }

    public ContentViewEvent putContentType(String contentType) {
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
        return this;
    }
}
