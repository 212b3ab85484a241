// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a SurfaceView that renders video frames.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * No frame reaches it here (no video is decoded), so it shows nothing.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    private final Object mLock = new Object();
    private boolean mInitialized;

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * As in the library, a renderer must be released before it is initialised again.
     */
    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
        synchronized (mLock) {
            if (mInitialized) {
                throw new IllegalStateException("Already initialized");
            }
            mInitialized = true;
        }
    }

    public void release() {
        synchronized (mLock) {
            mInitialized = false;
        }
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    public void clearImage() {
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        VideoRenderer.renderFrameDone(frame);
    }
}
