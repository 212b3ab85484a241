/*
 * Parses the "paired devices provided" payload into a list of Device objects. Each Device keeps
 * its type, id, name and a nullable online flag from the server, plus a local deleting flag that
 * the JSON never sets.
 */
package com.ralnetra.android.babycam.socket.events;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PairedDevicesProvidedEvent {

    /**
     * Reads the "devices" array in order. A missing "type", "id" or "name" throws a JSONException
     * and no event is returned. An "online" key that is absent or JSON null is stored as null
     * rather than false.
     */
    public static PairedDevicesProvidedEvent fromJson(JSONObject obj) throws JSONException {
        PairedDevicesProvidedEvent event = new PairedDevicesProvidedEvent();

        JSONArray devices = obj.getJSONArray("devices");
        for (int i = 0; i < devices.length(); i++) {
            JSONObject device = devices.getJSONObject(i);
            event.mPairedDevices.add(new Device(
                    device.getString("type"),
                    device.getString("id"),
                    device.getString("name"),
                    (device.isNull("online")) ? null : device.getBoolean("online")
            ));
        }

        return event;
    }

    private List<Device> mPairedDevices = new ArrayList<>();

    public List<Device> getPairedDevices() {
        return mPairedDevices;
    }

    public static class Device {

        public static final String TYPE_CHILD = "child";
        public static final String TYPE_PARENT = "parent";

        /**
         * A null value here means the server gave no status, which is different from an offline
         * device.
         */
        private final Boolean mOnline;
        private final String mId;
        private final String mName;
        private final String mType;
        /**
         * Local state only: it defaults to false and changes only through setDeleting.
         */
        private boolean mDeleting = false;

        public Device(String type, String id, String name, Boolean online) {
            mType = type;
            mId = id;
            mName = name;
            mOnline = online;
        }

        public String getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        /**
         * isChild and isParent compare against the exact strings, so a type matching neither
         * string makes both return false.
         */
        public boolean isChild() {
            return mType.equals(TYPE_CHILD);
        }

        public boolean isDeleting() {
            return mDeleting;
        }

        /**
         * Collapses an unknown status to false. Use isStatusAvailable to tell "offline" apart from
         * "unknown".
         */
        public boolean isOnline() {
            return (mOnline == null) ? false : mOnline;
        }

        public boolean isParent() {
            return mType.equals(TYPE_PARENT);
        }

        public boolean isStatusAvailable() {
            return mOnline != null;
        }

        public void setDeleting(boolean deleting) {
            mDeleting = deleting;
        }
    }

    public static final String EVENT_NAME = "paired devices provided";
}
