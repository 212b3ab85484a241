/*
 * Wraps WebRTC signaling and in-room notices in one envelope and emits it as the common exchange
 * event. Each public method builds its payload, passes it to emit with an envelope type (signal,
 * notice or command) and a signal type, and logs any JSONException instead of throwing. The
 * envelope identifies the sender from RoomConnectionParameters: a parent session with id and
 * token, or a child device with id only.
 */
package com.ralnetra.android.babycam.socket;

import com.ralnetra.android.babycam.device.battery.BatteryInfo;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;
import com.ralnetra.android.babycam.socket.structures.Media;

import io.socket.client.Socket;

import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

/**
 * The client of socket.io communication protocol used to signaling RTC events.
 */
@Singleton
public class SignalingClient {
    private Socket mSocket;

    public SignalingClient(Socket socket) {
        mSocket = socket;
    }

    /**
     * Builds {room, type, data: {type: signalType, data: body}} plus the sender identity; for
     * example an offer gives type "signal" and data.type "offer" with the SDP under data.data.
     */
    private void emit(RoomConnectionParameters connectionParameters,
                      String type,
                      final String signalType,
                      final JSONObject body) throws JSONException {

        JSONObject request = new JSONObject();

        request.put("room", connectionParameters.getRoomId());
        request.put("type", type);
        request.put("data", new JSONObject() {{
            put("type", signalType);
            put("data", body);
        }});

        // Exactly one identity block is added, chosen by isParentDevice; the parent block carries
        // both session id and token.
        if (connectionParameters.isParentDevice()) {
            request.put("parentSession", new JSONObject() {{
                put("id", connectionParameters.getParentSessionId());
                put("token", connectionParameters.getParentSessionToken());
            }});
        } else {
            request.put("childDevice", new JSONObject() {{
                put("id", connectionParameters.getChildDeviceId());
            }});
        }

        mSocket.connect();
        mSocket.emit(EventNames.COMMON_EXCHANGE, request);
    }

    /**
     * Same envelope as emit, except data.data is a plain number rather than an object.
     */
    private void emitConfirmNoiseDetected(RoomConnectionParameters connectionParameters,
                                          String type,
                                          final String signalType,
                                          final long body) throws JSONException {

        JSONObject request = new JSONObject();

        request.put("room", connectionParameters.getRoomId());
        request.put("type", type);
        request.put("data", new JSONObject() {{
            put("type", signalType);
            put("data", body);
        }});

        if (connectionParameters.isParentDevice()) {
            request.put("parentSession", new JSONObject() {{
                put("id", connectionParameters.getParentSessionId());
                put("token", connectionParameters.getParentSessionToken());
            }});
        } else {
            request.put("childDevice", new JSONObject() {{
                put("id", connectionParameters.getChildDeviceId());
            }});
        }

        mSocket.connect();
        mSocket.emit(EventNames.COMMON_EXCHANGE, request);
    }

    public void confirmNoiseDetected(RoomConnectionParameters connectionParameters, int messageId) {
        try {
            // messageId is widened from int to long and sent as data.data, so 7 becomes {type:
            // "confirm-noise-detected", data: 7}.
            emitConfirmNoiseDetected(connectionParameters, "notice", "confirm-noise-detected", messageId);
        } catch (JSONException e) {
            Babies.WEB_RTC.e("Cannot create json for: confirm-noise-detected", e);
        }
    }

    public void sendAnswerSdp(RoomConnectionParameters connectionParameters, final SessionDescription sessionDescription) {
        Babies.WEB_RTC.d("SignalingClient: SEND ANSWER");

        try {
            emit(connectionParameters, "signal", "answer", new JSONObject() {{
                // Only the description text and the canonical type string of the session
                // description are sent.
                put("sdp", sessionDescription.description);
                put("type", sessionDescription.type.canonicalForm());
            }});
        } catch (JSONException e) {
            Babies.WEB_RTC.e("SignalingClient: SDP ANSWER failed", e);
        }
    }

    public void sendBatteryStatus(RoomConnectionParameters connectionParameters, BatteryInfo batteryInfo) {
        try {
            // Battery state is sent as a notice, with the values passed through as BatteryInfo
            // returns them.
            emit(connectionParameters, "notice", "battery-info", new JSONObject() {{
                put("percents", batteryInfo.getPercentage());
                put("plugged", batteryInfo.isPlugged());
                put("chargingStatus", batteryInfo.getChargingStatus());
            }});
        } catch (JSONException e) {
            Babies.WEB_RTC.e("SignalingClient: battery info failed", e);
        }
    }

    public void sendLocalIceCandidate(RoomConnectionParameters connectionParameters, final IceCandidate candidate) {
        Babies.WEB_RTC.d("SignalingClient: SEND LOCAL CANDIDATE");

        try {
            emit(connectionParameters, "signal", "candidate", new JSONObject() {{
                // These are the same three values the IceCandidate constructor takes: the
                // candidate line, media id and m-line index.
                put("candidate", candidate.sdp);
                put("sdpMid", candidate.sdpMid);
                put("sdpMLineIndex", candidate.sdpMLineIndex);
            }});
        } catch (JSONException e) {
            Babies.WEB_RTC.e("SignalingClient: SDP CANDIDATE failed", e);
        }
    }

    /**
     * messageId is boxed, so a null id makes org.json drop the messageId key; noise and crying are
     * nested as isNoise and isCrying.
     */
    public void sendNoiseAndCrying(Integer messageId, boolean noise, boolean crying, RoomConnectionParameters connectionParameters) {
        try {
            emit(connectionParameters, "notice", "noise-detected", new JSONObject() {{
                put("messageId", messageId);
                put("noise", new JSONObject() {{
                    put("isNoise", noise);
                    put("isCrying", crying);
                }});
            }});
        } catch (JSONException e) {
            Babies.WEB_RTC.e("SignalingClient: battery info failed", e);
        }
    }

    public void sendOfferSdp(RoomConnectionParameters connectionParameters, final SessionDescription sessionDescription) {
        Babies.WEB_RTC.d("SignalingClient: SEND OFFER");

        try {
            emit(connectionParameters, "signal", "offer", new JSONObject() {{
                put("sdp", sessionDescription.description);
                put("type", sessionDescription.type.canonicalForm());
            }});
        } catch (JSONException e) {
            Babies.WEB_RTC.e("SignalingClient: SDP OFFER failed", e);
        }
    }

    public void sendSetMedia(RoomConnectionParameters connectionParameters, Media media) {
        try {
            // set-media is the only command envelope; the body is whatever media.toJson returns.
            emit(connectionParameters, "command", "set-media", media.toJson());
        } catch (JSONException e) {
            Babies.WEB_RTC.e("SignalingClient: set media failed", e);
        }
    }
}
