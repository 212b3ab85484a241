package com.ralnetra.android.babycam.socket;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.socket.events.ApplicationErrorEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listener of that should be called when event acknowledgement is received.
 */
public abstract class Ack implements io.socket.client.Ack {
    @Override
    public final void call(Object... args) {
        try {
            if (args.length == 1) {
                final JSONObject jsonData = (JSONObject)args[0];

                if ((jsonData != null) && (ApplicationErrorEvent.isError(jsonData))) {
                    return;
                }

                final String error = jsonData != null ? jsonData.optString("type") : "";

                if (!error.equals("")) {
                    onError(error, jsonData);
                    return;
                }
            }

            if (args.length == 2) {
                onSuccess((JSONObject)args[1]);
            } else {
                Babies.SOCKET.e("Unexpected ACK format.");
            }
        } catch (JSONException e) {
            onJsonError(e);
        }
    }

    /**
     * Called when general socket error happens
     *
     * @param errorType A name of the error.
     * @param items Any additional information.
     *
     * @throws JSONException
     */
    public void onError(String errorType, JSONObject items) throws JSONException {
        Babies.SOCKET.e("Socket error:" + items.toString());
    }

    /**
     * @param data The object with values that should have been received as a response to this ACK.
     *
     * @throws JSONException
     */
    public void onSuccess(JSONObject data) throws JSONException {
        // do nothing
    }

    /**
     * Called when JSON parsing from response into {@link #onSuccess(JSONObject)}
     * params fails.
     *
     * @param e Exception.
     */
    public void onJsonError(JSONException e) {
        Babies.SOCKET.e("JSON error: " + e.getMessage());
    }
}
