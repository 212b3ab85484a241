// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: an audio track.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }
}
