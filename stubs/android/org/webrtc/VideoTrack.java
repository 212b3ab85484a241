// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a video track that keeps the renderers attached to it.
package org.webrtc;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoTrack extends MediaStreamTrack {

    private final List<VideoRenderer> mRenderers = new CopyOnWriteArrayList<>();

    VideoTrack(String id) {
        super(id);
    }

    public void addRenderer(VideoRenderer renderer) {
        if (!mRenderers.contains(renderer)) {
            mRenderers.add(renderer);
        }
    }

    /**
     * As in the library, a renderer taken off its track is disposed.
     */
    public void removeRenderer(VideoRenderer renderer) {
        if (mRenderers.remove(renderer)) {
            renderer.dispose();
        }
    }

    @Override
    public void dispose() {
        for (VideoRenderer renderer : mRenderers) {
            renderer.dispose();
        }
        mRenderers.clear();
        super.dispose();
    }
}
