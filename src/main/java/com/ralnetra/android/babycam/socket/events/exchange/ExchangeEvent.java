/*
 * Base type for messages of the socket's exchange event, each shaped as a top-level room string
 * plus a data object whose type string picks a subclass and whose nested data holds that
 * subclass's payload. fromJson reads the type and hands the whole message to the matching subclass
 * factory, which calls loadRoom and then parses its own payload.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ExchangeEvent {

    public final static String EVENT_NAME = "exchange";

    public final static String EXCHANGE_CATEGORY_COMMAND = "command";
    public final static String EXCHANGE_CATEGORY_NOTICE = "notice";
    public final static String EXCHANGE_CATEGORY_SIGNAL = "signal";

    public final static String EXCHANGE_TYPE_OFFER = "offer";
    public final static String EXCHANGE_TYPE_ANSWER = "answer";
    public final static String EXCHANGE_TYPE_CANDIDATE = "candidate";

    public final static String EXCHANGE_TYPE_SET_MEDIA = "set-media";

    public final static String EXCHANGE_TYPE_BATTERY_INFO = "battery-info";
    public final static String EXCHANGE_TYPE_NOISE_DETECTED = "noise-detected";
    public final static String EXCHANGE_TYPE_CONFIRM_NOISE_DETECTED = "confirm-noise-detected";
    public final static String EXCHANGE_TYPE_PARENT_DISCONNECTED = "parent-disconnected";

    private String mRoom;

    /**
     * The full message is passed on, not just data, so each subclass can read the room too;
     * matching is exact and case-sensitive, and an unknown type returns null, so callers must
     * check for null.
     */
    public static ExchangeEvent fromJson(JSONObject jsonObject) throws JSONException {
        JSONObject dataObject = jsonObject.getJSONObject("data");
        switch (dataObject.getString("type")) {
            case EXCHANGE_TYPE_OFFER:
                return OfferEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_ANSWER:
                return AnswerEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_CANDIDATE:
                return CandidateEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_SET_MEDIA:
                return SetMediaEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_BATTERY_INFO:
                return BatteryInfoEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_NOISE_DETECTED:
                return NoiseDetectedEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_CONFIRM_NOISE_DETECTED:
                return ConfirmNoiseDetectedEvent.fromJson(jsonObject);
            case EXCHANGE_TYPE_PARENT_DISCONNECTED:
                return ParentDisconnectedEvent.fromJson(jsonObject);
        }
        return null;
    }

    /**
     * Every subclass factory calls this first, so a missing room throws JSONException before any
     * payload is read.
     */
    protected void loadRoom(JSONObject jsonObject) throws JSONException {
        mRoom = jsonObject.getString("room");
    }

    public String getRoom() {
        return mRoom;
    }
}
