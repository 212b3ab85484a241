/*
 * Builds an event from an exchange message of type confirm-noise-detected, keeping its room and an
 * integer message id.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmNoiseDetectedEvent extends ExchangeEvent {

    private int mMessageId;

    public static ConfirmNoiseDetectedEvent fromJson(JSONObject jsonObject) throws JSONException {
        ConfirmNoiseDetectedEvent confirmNoiseDetectedEvent = new ConfirmNoiseDetectedEvent();
        confirmNoiseDetectedEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        // Here data.data is a bare integer rather than an object; a missing or non-numeric value
        // throws JSONException.
        confirmNoiseDetectedEvent.mMessageId = dataObject.getInt("data");
        return confirmNoiseDetectedEvent;
    }

    public int getMessageId() {
        return mMessageId;
    }
}
