/*
 * Parses the "pairing requested" payload into the requesting parent's session and a parent that
 * carries only a name.
 */
package com.ralnetra.android.babycam.socket.events;

import com.ralnetra.android.babycam.socket.structures.ParentSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PairingRequestedEvent {

    /**
     * The parent session is parsed before the parent, and each step throws a JSONException if its
     * object or the parent's "name" is missing.
     */
    public static PairingRequestedEvent fromJson(JSONObject obj) throws JSONException {
        PairingRequestedEvent event = new PairingRequestedEvent();

        event.mParentSession = ParentSession.fromJson(obj.getJSONObject("parentSession"));
        event.mParent = new Parent(obj.getJSONObject("parent").getString("name"));

        return event;
    }

    private ParentSession mParentSession;
    private Parent mParent;

    public Parent getParent() {
        return mParent;
    }

    public ParentSession getParentSession() {
        return mParentSession;
    }

    /**
     * Only a name is read here. No parent id is taken from this payload.
     */
    public static class Parent {

        public Parent(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }

        private final String mName;
    }

    public static final String EVENT_NAME = "pairing requested";
}
