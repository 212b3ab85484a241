// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a video track that renderers are attached to.
package org.webrtc;

/**
 * No frame goes to the renderers attached to it, so it does not keep them.
 */
public class VideoTrack extends MediaStreamTrack {

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
    }

    public void removeRenderer(VideoRenderer renderer) {
    }
}
