/*
 * Event for exchange messages of type parent-disconnected; it has no payload, so only the room is
 * read and nested data is ignored.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentDisconnectedEvent extends ExchangeEvent {

    public static ParentDisconnectedEvent fromJson(JSONObject jsonObject) throws JSONException {
        ParentDisconnectedEvent parentDisconnectedEvent = new ParentDisconnectedEvent();
        parentDisconnectedEvent.loadRoom(jsonObject);
        return parentDisconnectedEvent;
    }
}
