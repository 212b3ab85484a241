/*
 * Holds a parent session's numeric id and an optional token, mapped to and from a JSON object with
 * keys id and token.
 */
package com.ralnetra.android.babycam.socket.structures;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentSession {

    private long mId;
    private String mToken;

    public ParentSession(long id) {
        mId = id;
    }

    public ParentSession(long id, String token) {
        mId = id;
        mToken = token;
    }

    /**
     * The token is read only when the key exists; otherwise it stays null, and toJson then leaves
     * the key out, so a session without a token round-trips unchanged.
     */
    public static ParentSession fromJson(JSONObject jsonObject) throws JSONException {
        return jsonObject.has("token")
                ? new ParentSession(jsonObject.getLong("id"), jsonObject.getString("token"))
                : new ParentSession(jsonObject.getLong("id"));
    }

    public long getId() {
        return mId;
    }

    public String getToken() {
        return mToken;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);
        if (mToken != null) {
            jsonObject.put("token", mToken);
        }
        return jsonObject;
    }
}
