/*
 * Holds the identifiers one device needs to join a room, in one of two shapes. The parent-device
 * constructor fills the room id, session id and session token, and leaves the child device id
 * empty. The child-device constructor fills the room id, child device id and session id, and
 * leaves the token empty. Only the session id can change after construction.
 */
package com.ralnetra.android.babycam.rtc;

/**
 * Room connection parameters.
 */
@SuppressWarnings("WeakerAccess")
public class RoomConnectionParameters {
    private final String mRoomId;
    /**
     * Not final, unlike the other fields, because setParentSessionId can replace it later.
     */
    private int mParentSessionId;
    private final String mParentSessionToken;
    private final String mChildDeviceId;
    private final boolean mParentDevice;


    // Constructor used on the parent device
    public RoomConnectionParameters(String parentRoomId, int parentSessionId,
                                    String parentSessionToken) {
        mParentSessionId = parentSessionId;
        mParentSessionToken = parentSessionToken;
        mRoomId = parentRoomId;
        mChildDeviceId = "";
        mParentDevice = true;
    }

    /**
     * Gets the child device id.
     */
    public String getChildDeviceId() {
        return mChildDeviceId;
    }

    public int getParentSessionId() {
        return mParentSessionId;
    }

    public String getParentSessionToken() {
        return mParentSessionToken;
    }

    /**
     * Gets the room id.
     *
     * @return the room id
     */
    public String getRoomId() {
        return mRoomId;
    }

    /**
     * The child device is the initiator, so this always returns the opposite of isParentDevice.
     */
    public boolean isInitiator() {
        return !mParentDevice;
    }

    public boolean isParentDevice() {
        return mParentDevice;
    }

    public void setParentSessionId(int parentSessionId) {
        this.mParentSessionId = parentSessionId;
    }

    // Constructor used on the child device
    public RoomConnectionParameters(String parentRoomId, String childDeviceId, int parentSessionId) {
        mChildDeviceId = childDeviceId;
        mRoomId = parentRoomId;
        mParentSessionId = parentSessionId;
        mParentSessionToken = "";
        mParentDevice = false;
    }
}
