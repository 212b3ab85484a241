/*
 * Turns an exchange message of outer type candidate into an event carrying its room and a WebRTC
 * ICE candidate.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;

public class CandidateEvent extends ExchangeEvent {

    private IceCandidate mIceCandidate;

    public static CandidateEvent fromJson(JSONObject jsonObject) throws JSONException {
        CandidateEvent candidateEvent = new CandidateEvent();
        candidateEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
        // Arguments go in the order sdpMid, sdpMLineIndex, candidate line, matching the
        // IceCandidate constructor; the index must parse as an int.
        candidateEvent.mIceCandidate = new IceCandidate(
                dataObject.getString("sdpMid"),
                dataObject.getInt("sdpMLineIndex"),
                dataObject.getString("candidate"));
        return candidateEvent;
    }

    public IceCandidate getIceCandidate() {
        return mIceCandidate;
    }
}
