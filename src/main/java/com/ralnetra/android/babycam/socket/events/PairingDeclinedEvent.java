/*
 * Wraps the "pairing declined" payload, keeping only the PIN that was declined.
 */
package com.ralnetra.android.babycam.socket.events;

import org.json.JSONException;
import org.json.JSONObject;

public class PairingDeclinedEvent {

    /**
     * Throws a JSONException if "pin" is missing.
     */
    public static PairingDeclinedEvent fromJson(JSONObject obj) throws JSONException {
        PairingDeclinedEvent event = new PairingDeclinedEvent();

        event.mPin = obj.getString("pin");

        return event;
    }

    private String mPin;

    public String getPin() {
        return mPin;
    }

    public static final String EVENT_NAME = "pairing declined";
}
