// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a source of video frames.
package org.webrtc;

public interface VideoCapturer {

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
