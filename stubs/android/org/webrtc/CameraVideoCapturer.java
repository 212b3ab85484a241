// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a capturer that films with one of the host's cameras.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
