/*
 * Value type for a parent device identified only by its id string, read from and written to a JSON
 * object with a single id key, so fromJson reverses toJson.
 */
package com.ralnetra.android.babycam.socket.structures;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentDevice {

    private String mId;

    public ParentDevice(String id) {
        mId = id;
    }

    public static ParentDevice fromJson(JSONObject jsonObject) throws JSONException {
        return new ParentDevice(jsonObject.getString("id"));
    }

    public String getId() {
        return mId;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);
        return jsonObject;
    }
}
