// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: the receiving end of a remote track.
package org.webrtc;

public class RtpReceiver {
}
