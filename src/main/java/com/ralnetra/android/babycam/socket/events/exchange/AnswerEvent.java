/*
 * Turns an exchange message of outer type answer into an event holding its room and a WebRTC
 * session description.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

public class AnswerEvent extends ExchangeEvent {

    private SessionDescription mSessionDescription;

    public static AnswerEvent fromJson(JSONObject jsonObject) throws JSONException {
        AnswerEvent answerEvent = new AnswerEvent();
        answerEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
        // The SDP type is read from the payload, not fixed by this class, so it mirrors whatever
        // the sender wrote.
        answerEvent.mSessionDescription = new SessionDescription(
                SessionDescription.Type.fromCanonicalForm(dataObject.getString("type")),
                dataObject.getString("sdp"));
        return answerEvent;
    }

    public SessionDescription getSessionDescription() {
        return mSessionDescription;
    }
}
