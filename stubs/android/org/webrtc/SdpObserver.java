// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: results of creating and setting descriptions.
package org.webrtc;

public interface SdpObserver {

    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
