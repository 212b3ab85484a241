// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: the receiving end of a remote track.
package org.webrtc;

public class RtpReceiver {

    private final MediaStreamTrack mTrack;

    RtpReceiver(MediaStreamTrack track) {
        mTrack = track;
    }

    public MediaStreamTrack track() {
        return mTrack;
    }
}
