// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: renderer enums and events.
package org.webrtc;

public class RendererCommon {

    public enum ScalingType { SCALE_ASPECT_FILL }

    public interface RendererEvents {
    }
}
