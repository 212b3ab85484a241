/*
 * Event with no data beyond the base class's room connection parameters; listeners react to its
 * type alone.
 */
package com.ralnetra.android.babycam.rtc.event;

import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;

public class WebRTCDisconnectedEvent extends WebRTCEvent {

    public WebRTCDisconnectedEvent(RoomConnectionParameters roomConnectionParameters){
        super(roomConnectionParameters);
    }
}
