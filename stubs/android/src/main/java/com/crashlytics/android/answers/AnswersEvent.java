package com.crashlytics.android.answers;

import android.os.Bundle;

/**
 * Stand-in for Fabric's Answers events (see Answers): an event name and its attributes, both in
 * the form Firebase Analytics accepts (letters, digits and '_', at most 40 characters).
 */
public abstract class AnswersEvent<T extends AnswersEvent<T>> {

    final String name;

    final Bundle params = new Bundle();

    AnswersEvent(String name) {
        this.name = firebaseName(name);
    }

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        params.putString(firebaseName(key), value);
        return (T) this;
    }

    static String firebaseName(String name) {
        String s = name.trim().replaceAll("[^A-Za-z0-9_]", "_");
        if (s.isEmpty() || !Character.isLetter(s.charAt(0))) {
            s = "e_" + s;
        }
        return s.length() > 40 ? s.substring(0, 40) : s;
    }
}
