/*
 * Event carrying the MediaStream that arrived for a room, together with the room connection
 * parameters that the base class holds.
 */
package com.ralnetra.android.babycam.rtc.event;

import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;

import org.webrtc.MediaStream;

public class WebRTCAddStreamEvent extends WebRTCEvent {
    /**
     * The stream passed in at construction, returned as is by getMediaStream.
     */
    private MediaStream mMediaStream;

    public WebRTCAddStreamEvent(RoomConnectionParameters roomConnectionParameters, MediaStream mediaStream){
        super(roomConnectionParameters);
        this.mMediaStream = mediaStream;
    }

    public MediaStream getMediaStream(){
        return mMediaStream;
    }
}
