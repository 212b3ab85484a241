/*
 * Parses the "ready" payload, which brings together the child device, parent session, parent
 * device, room name and media settings. It reads five keys and hands the nested objects to the
 * fromJson methods of the structures types.
 */
package com.ralnetra.android.babycam.socket.events;

import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.Media;
import com.ralnetra.android.babycam.socket.structures.ParentDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadyEvent {

    /**
     * The child device is built from its "id" alone. Parsing stops at the first missing key, in
     * the order childDevice, parentSession, parent, room, media, and throws a JSONException.
     */
    public static ReadyEvent fromJson(JSONObject obj) throws JSONException {
        ReadyEvent event = new ReadyEvent();

        event.mChildDevice = new ChildDevice(obj.getJSONObject("childDevice").getString("id"));
        event.mParentSession = ParentSession.fromJson(obj.getJSONObject("parentSession"));
        event.mParent = ParentDevice.fromJson(obj.getJSONObject("parent"));
        event.mRoom = obj.getString("room");
        event.mMedia = Media.fromJson(obj.getJSONObject("media"));

        return event;
    }

    private ChildDevice mChildDevice;
    private ParentSession mParentSession;
    private ParentDevice mParent;
    private String mRoom;
    private Media mMedia;

    public ChildDevice getChildDevice() {
        return mChildDevice;
    }

    public Media getMedia() {
        return mMedia;
    }

    public ParentDevice getParent() {
        return mParent;
    }

    public ParentSession getParentSession() {
        return mParentSession;
    }

    public String getRoom() {
        return mRoom;
    }

    public static final String EVENT_NAME = "ready";
}
