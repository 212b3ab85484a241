/*
 * Holds the PIN delivered with the "pin generated" event.
 */
package com.ralnetra.android.babycam.socket.events;

import org.json.JSONException;
import org.json.JSONObject;

public class PinGeneratedEvent {

    /**
     * Reads the required "pin" string and throws a JSONException if it is absent.
     */
    public static PinGeneratedEvent fromJson(JSONObject obj) throws JSONException {
        PinGeneratedEvent event = new PinGeneratedEvent();

        event.mPin = obj.getString("pin");

        return event;
    }

    private String mPin;

    public String getPin() {
        return mPin;
    }

    public static final String EVENT_NAME = "pin generated";
}
