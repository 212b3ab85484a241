/*
 * Value type for a child device's id and optional name, which toJson writes into an object with id
 * and name keys.
 */
package com.ralnetra.android.babycam.socket.structures;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChildDevice {

    private String mId;

    @Nullable
    private String mName;

    public ChildDevice(String id) {
        this(id, null);
    }

    public ChildDevice(String id, @Nullable String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    @Nullable
    public String getName() {
        return mName;
    }

    /**
     * The name is passed as is, so a device built without one hands null to put for the name key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", mId);
        jsonObject.put("name", mName);
        return jsonObject;
    }
}
