// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a video sink that hands frames to its callbacks.
package org.webrtc;

/**
 * No video is decoded here, so no frame is made and none reaches the callbacks.
 */
public class VideoRenderer {

    public static class I420Frame {
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /**
     * Frames here hold no native buffers, so there is nothing to give back.
     */
    public static void renderFrameDone(I420Frame frame) {
    }

    public VideoRenderer(Callbacks callbacks) {
    }

    /**
     * May be called more than once, as the library allows.
     */
    public void dispose() {
    }
}
