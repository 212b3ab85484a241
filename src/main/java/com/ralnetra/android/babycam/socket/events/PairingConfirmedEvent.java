/*
 * Parses the "pairing confirmed" payload into the child device, the parent and the parent session.
 */
package com.ralnetra.android.babycam.socket.events;

import com.ralnetra.android.babycam.socket.structures.ParentSession;

import org.json.JSONException;
import org.json.JSONObject;

public class PairingConfirmedEvent {

    /**
     * Needs "childDevice" and "parent" objects with string "id" and "name", and a "parentSession"
     * object handed to ParentSession.fromJson. The fields are filled in that order, and the first
     * missing key throws a JSONException so no partly built event escapes.
     */
    public static PairingConfirmedEvent fromJson(JSONObject obj) throws JSONException {
        PairingConfirmedEvent event = new PairingConfirmedEvent();

        event.mChildDevice = new ChildDevice(
                obj.getJSONObject("childDevice").getString("id"),
                obj.getJSONObject("childDevice").getString("name"));
        event.mParent = new Parent(
                obj.getJSONObject("parent").getString("id"),
                obj.getJSONObject("parent").getString("name"));
        event.mParentSession = ParentSession.fromJson(obj.getJSONObject("parentSession"));

        return event;
    }

    /**
     * These are set only by fromJson. An instance made through the implicit public constructor
     * leaves all three null.
     */
    private ChildDevice mChildDevice;
    private Parent mParent;
    private ParentSession mParentSession;

    public ChildDevice getChildDevice() {
        return mChildDevice;
    }

    public Parent getParent() {
        return mParent;
    }

    public ParentSession getParentSession() {
        return mParentSession;
    }

    /**
     * A type nested in this event that holds id and name. It is separate from the ChildDevice in
     * the structures package, which ReadyEvent uses.
     */
    public static class ChildDevice {

        private String mId;
        private String mName;

        ChildDevice(String id, String name) {
            mId = id;
            mName = name;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }
    }

    /**
     * Parent as described in this event, with both id and name, unlike
     * PairingRequestedEvent.Parent, which has only a name.
     */
    public static class Parent {

        private String mId;
        private String mName;

        Parent(String id, String name) {
            mId = id;
            mName = name;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }
    }

    public static final String EVENT_NAME = "pairing confirmed";
}
