package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric's Answers custom event (see Answers): a Firebase event under its own name.
 */
public class CustomEvent extends AnswersEvent<CustomEvent> {

    public CustomEvent(String eventName) {
        super(eventName);
    }
}
