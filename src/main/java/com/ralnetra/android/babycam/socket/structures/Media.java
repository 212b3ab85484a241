/*
 * Holds four media flags, listen, talk, watch and notify, and converts them to and from a JSON
 * object with the same four keys, so toJson output can be read back by fromJson unchanged.
 */
package com.ralnetra.android.babycam.socket.structures;

import org.json.JSONException;
import org.json.JSONObject;

public class Media {

    private boolean mListen;
    private boolean mTalk;
    private boolean mWatch;
    private boolean mNotify;

    /**
     * All four arguments are booleans in the order listen, talk, watch, notify, so swapping two at
     * a call site compiles without warning.
     */
    public Media(boolean listen, boolean talk, boolean watch, boolean notify) {
        mListen = listen;
        mTalk = talk;
        mWatch = watch;
        mNotify = notify;
    }

    public static Media fromJson(JSONObject jsonObject) throws JSONException {
        return new Media(
                jsonObject.getBoolean("listen"),
                jsonObject.getBoolean("talk"),
                jsonObject.getBoolean("watch"),
                jsonObject.getBoolean("notify")
        );
    }

    public boolean isListen() {
        return mListen;
    }

    public boolean isNotify() {
        return mNotify;
    }

    public boolean isTalk() {
        return mTalk;
    }

    public boolean isWatch() {
        return mWatch;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("listen", mListen);
        jsonObject.put("talk", mTalk);
        jsonObject.put("watch", mWatch);
        jsonObject.put("notify", mNotify);
        return jsonObject;
    }
}
