package com.google.android.gms.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Stand-in for Google Analytics v4's Tracker (play-services-analytics, no longer served), used by
 * the older base activity (kickstart BaseAppCompatActivity). The hits that HitBuilders make are
 * logged as Firebase Analytics events: a screen view as screen_view, an event under its category.
 */
public class Tracker {

    static final String HIT = "hit";
    static final String SCREEN_VIEW = "screenview";

    private final FirebaseAnalytics mAnalytics;

    private String mScreenName;

    public Tracker(Context context) {
        mAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Bundle params = new Bundle();
        if (mScreenName != null) {
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, mScreenName);
        }
        if (SCREEN_VIEW.equals(hit.get(HIT))) {
            mAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
            return;
        }
        String name = "event";
        for (Map.Entry<String, String> entry : hit.entrySet()) {
            if (HitBuilders.CATEGORY.equals(entry.getKey())) {
                name = entry.getValue();
            } else if (!HIT.equals(entry.getKey())) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        mAnalytics.logEvent(name.trim().replaceAll("[^A-Za-z0-9_]", "_"), params);
    }
}
