/*
 * Marker for the "too many failed pairings attempted" event, which has no payload fields.
 */
package com.ralnetra.android.babycam.socket.events;

import org.json.JSONObject;

public class TooManyFailedPairingsAttemptedEvent {

    /**
     * Ignores its argument, so it never throws and accepts null.
     */
    public static TooManyFailedPairingsAttemptedEvent fromJson(JSONObject obj) {
        return new TooManyFailedPairingsAttemptedEvent();
    }

    public static final String EVENT_NAME = "too many failed pairings attempted";
}
