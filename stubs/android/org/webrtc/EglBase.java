// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: the shared EGL context holder.
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private final Context mContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return mContext;
    }
}
