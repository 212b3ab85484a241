/*
 * Holds the PIN sent back with the "pin not found" event.
 */
package com.ralnetra.android.babycam.socket.events;

import org.json.JSONException;
import org.json.JSONObject;

public class PinNotFoundEvent {

    /**
     * A missing "pin" key makes this throw a JSONException.
     */
    public static PinNotFoundEvent fromJson(JSONObject obj) throws JSONException {
        PinNotFoundEvent event = new PinNotFoundEvent();
        event.mPin = obj.getString("pin");
        return event;
    }

    private String mPin;

    public String getPin() {
        return mPin;
    }

    public static final String EVENT_NAME = "pin not found";
}
