// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a data channel (the app opens none).
package org.webrtc;

public class DataChannel {
}
