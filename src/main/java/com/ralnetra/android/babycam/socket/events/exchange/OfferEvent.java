/*
 * Turns an exchange message of outer type offer into an event holding its room and a WebRTC
 * session description.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class OfferEvent extends ExchangeEvent {

    private SessionDescription mSessionDescription;

    public static OfferEvent fromJson(JSONObject jsonObject) throws JSONException {
        OfferEvent offerEvent = new OfferEvent();
        offerEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
        // The SDP type is taken from the payload's type field, not fixed to offer, so it mirrors
        // whatever the sender wrote.
        offerEvent.mSessionDescription = new SessionDescription(
                SessionDescription.Type.fromCanonicalForm(dataObject.getString("type")),
                dataObject.getString("sdp"));
        return offerEvent;
    }

    public SessionDescription getSessionDescription() {
        return mSessionDescription;
    }
}
