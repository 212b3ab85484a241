/*
 * Turns an exchange message of outer type set-media into an event holding its room and a Media
 * built from four flags in the nested payload.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import com.ralnetra.android.babycam.socket.structures.Media;

import org.json.JSONException;
import org.json.JSONObject;

public class SetMediaEvent extends ExchangeEvent {

    private Media mMedia;

    public static SetMediaEvent fromJson(JSONObject jsonObject) throws JSONException {
        SetMediaEvent setMediaEvent = new SetMediaEvent();
        setMediaEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
        // Uses the same four keys as Media.fromJson; each must be present and readable as a
        // boolean, or JSONException is thrown.
        setMediaEvent.mMedia = new Media(
                dataObject.getBoolean("listen"),
                dataObject.getBoolean("talk"),
                dataObject.getBoolean("watch"),
                dataObject.getBoolean("notify")
        );
        return setMediaEvent;
    }

    public Media getMedia() {
        return mMedia;
    }
}
