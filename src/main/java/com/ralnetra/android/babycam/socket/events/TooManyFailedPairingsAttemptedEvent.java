package com.ralnetra.android.babycam.socket.events;

import org.json.JSONObject;

public class TooManyFailedPairingsAttemptedEvent {

    /**
     * The payload is never read, so even null yields an event.
     */
    public static TooManyFailedPairingsAttemptedEvent fromJson(JSONObject obj) {
        TooManyFailedPairingsAttemptedEvent event = new TooManyFailedPairingsAttemptedEvent();

        return event;
    }

    public static final String EVENT_NAME = "too many failed pairings attempted";
}
