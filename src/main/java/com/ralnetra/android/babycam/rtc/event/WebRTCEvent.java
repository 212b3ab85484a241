/*
 * Abstract base for the WebRTC events. It holds the room connection parameters, which are fixed at
 * construction, so every subclass can report which room it concerns.
 */
package com.ralnetra.android.babycam.rtc.event;

import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;

public abstract class WebRTCEvent {
    private final RoomConnectionParameters mRoomConnectionParameters;

    public WebRTCEvent(RoomConnectionParameters roomConnectionParameters){
        this.mRoomConnectionParameters = roomConnectionParameters;
    }

    public RoomConnectionParameters getRoomConnectionParameters(){
        return this.mRoomConnectionParameters;
    }
}
