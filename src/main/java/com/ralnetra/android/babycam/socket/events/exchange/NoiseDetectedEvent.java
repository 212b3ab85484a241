/*
 * Turns an exchange message of outer type noise-detected into an event holding its room, an
 * optional message id and a Noise value built from two flags in the nested payload.
 */
package com.ralnetra.android.babycam.socket.events.exchange;

import org.json.JSONException;
import org.json.JSONObject;

public class NoiseDetectedEvent extends ExchangeEvent {

    private Integer mMessageId;
    private Noise mNoise;

    public static NoiseDetectedEvent fromJson(JSONObject jsonObject) throws JSONException {
        NoiseDetectedEvent noiseDetectedEvent = new NoiseDetectedEvent();
        noiseDetectedEvent.loadRoom(jsonObject);
        JSONObject dataObject = jsonObject.getJSONObject("data").getJSONObject("data");
        // isNull is true both for a missing key and for JSON null, so either gives a null id;
        // {"messageId": 7} gives 7.
        noiseDetectedEvent.mMessageId = dataObject.isNull("messageId") ? null : dataObject.getInt("messageId");
        JSONObject noiseObject = dataObject.getJSONObject("noise");
        noiseDetectedEvent.mNoise = new Noise(
                noiseObject.getBoolean("isNoise"),
                noiseObject.getBoolean("isCrying"));
        return noiseDetectedEvent;
    }

    public Integer getMessageId() {
        return mMessageId;
    }

    public Noise getNoise() {
        return mNoise;
    }

    /**
     * Immutable holder of the isNoise and isCrying flags read from the nested noise object.
     */
    public static class Noise {
        private boolean mIsNoise;
        private boolean mIsCrying;

        public Noise(boolean isNoise, boolean isCrying) {
            mIsNoise = isNoise;
            mIsCrying = isCrying;
        }

        public boolean isNoise() {
            return mIsNoise;
        }

        public boolean isCrying() {
            return mIsCrying;
        }
    }
}
