// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a media track that keeps its id and enabled state.
package org.webrtc;

public class MediaStreamTrack {

    private final String mId;
    private volatile boolean mEnabled = true;
    private volatile boolean mDisposed;

    MediaStreamTrack(String id) {
        mId = id;
    }

    public String id() {
        return mId;
    }

    public boolean enabled() {
        return mEnabled;
    }

    /**
     * A disabled track still takes part in the session; it sends silence or black frames.
     */
    public boolean setEnabled(boolean enable) {
        if (mDisposed) {
            return false;
        }
        mEnabled = enable;
        return true;
    }

    public void dispose() {
        mDisposed = true;
    }
}
