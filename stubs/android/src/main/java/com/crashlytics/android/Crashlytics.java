package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Stand-in for Fabric's Crashlytics (com.crashlytics.android, no longer served), called by the
 * classes of older versions of the app. Hands each call on to Firebase Crashlytics, which the
 * current app uses (see MiAFIPFirebaseService).
 */
public class Crashlytics {

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void log(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }
}
