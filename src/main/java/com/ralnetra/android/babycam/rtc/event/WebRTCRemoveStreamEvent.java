/*
 * Event with no payload beyond the inherited room connection parameters; its type alone tells
 * listeners what happened.
 */
package com.ralnetra.android.babycam.rtc.event;

import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;

public class WebRTCRemoveStreamEvent extends WebRTCEvent {

    public WebRTCRemoveStreamEvent(RoomConnectionParameters roomConnectionParameters){
        super(roomConnectionParameters);
    }
}
