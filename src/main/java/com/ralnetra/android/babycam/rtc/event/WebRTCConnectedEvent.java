/*
 * Event carrying only the room connection parameters from its base class; the event type itself is
 * the signal.
 */
package com.ralnetra.android.babycam.rtc.event;

import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;

public class WebRTCConnectedEvent extends WebRTCEvent {

    public WebRTCConnectedEvent(RoomConnectionParameters roomConnectionParameters){
        super(roomConnectionParameters);
    }

}
