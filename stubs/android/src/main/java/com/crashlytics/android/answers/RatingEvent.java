package com.crashlytics.android.answers;

/**
 * Stand-in for Fabric's Answers rating (see Answers): a Firebase event "rating".
 */
public class RatingEvent extends AnswersEvent<RatingEvent> {

    public RatingEvent() {
        super("rating");
    }

    public RatingEvent putRating(int rating) {
        params.putLong("rating", rating);
        return this;
    }
}
