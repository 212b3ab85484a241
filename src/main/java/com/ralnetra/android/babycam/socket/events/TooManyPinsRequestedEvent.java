/*
 * Marker for the "too many pins requested" event, which carries no data.
 */
package com.ralnetra.android.babycam.socket.events;

import org.json.JSONObject;

public class TooManyPinsRequestedEvent {

    /**
     * Ignores its argument, so it accepts null without throwing.
     */
    public static TooManyPinsRequestedEvent fromJson(JSONObject obj) {
        return new TooManyPinsRequestedEvent();
    }

    public static final String EVENT_NAME = "too many pins requested";
}
