// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a video source fed by a camera capturer.
package org.webrtc;

public class VideoSource {

    VideoSource() {
    }

    /**
     * Holds no frames, so nothing is freed. The capturer is not disposed with its source: its
     * owner stops and disposes it.
     */
    public void dispose() {
    }
}
