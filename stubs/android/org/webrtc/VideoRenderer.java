// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a video sink that hands frames to its callbacks.
package org.webrtc;

public class VideoRenderer {

    public static class I420Frame {
        public final int width;
        public final int height;
        public final int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    /**
     * Frames here hold no native buffers, so there is nothing to give back.
     */
    public static void renderFrameDone(I420Frame frame) {
    }

    private Callbacks mCallbacks;

    public VideoRenderer(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * May be called more than once, as the library allows.
     */
    public void dispose() {
        mCallbacks = null;
    }
}
