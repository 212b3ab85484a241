// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a SurfaceView that renders video frames.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {

    private static final String TAG = "SurfaceViewRenderer";

    private final Object mLock = new Object();
    private boolean mInitialized;
    private RendererCommon.RendererEvents mRendererEvents;
    private RendererCommon.ScalingType mScalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private boolean mHardwareScaler;
    private VideoRenderer.I420Frame mShownFrame;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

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
            mRendererEvents = rendererEvents;
        }
    }

    public void release() {
        synchronized (mLock) {
            mInitialized = false;
            mRendererEvents = null;
            mShownFrame = null;
        }
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        mScalingType = scalingType;
    }

    public void setEnableHardwareScaler(boolean enabled) {
        mHardwareScaler = enabled;
    }

    /**
     * Drops the frame on screen; a released renderer shows nothing already.
     */
    public void clearImage() {
        synchronized (mLock) {
            mShownFrame = null;
        }
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        RendererCommon.RendererEvents events;
        VideoRenderer.I420Frame previous;
        synchronized (mLock) {
            if (!mInitialized) {
                Log.d(TAG, "Dropping frame - Not initialized or already released.");
                VideoRenderer.renderFrameDone(frame);
                return;
            }
            events = mRendererEvents;
            previous = mShownFrame;
            mShownFrame = frame;
        }
        if (events != null) {
            if (previous == null) {
                events.onFirstFrameRendered();
            }
            if (previous == null || previous.width != frame.width || previous.height != frame.height
                    || previous.rotationDegree != frame.rotationDegree) {
                events.onFrameResolutionChanged(frame.width, frame.height, frame.rotationDegree);
            }
        }
        VideoRenderer.renderFrameDone(frame);
    }
}
