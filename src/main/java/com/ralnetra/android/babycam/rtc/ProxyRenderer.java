package com.ralnetra.android.babycam.rtc;

import com.ralnetra.android.babycam.logging.Babies;

import org.webrtc.VideoRenderer;

/**
 * Simple video renderer proxy.  Allows you to swap out the target video renderer after the renderer is injected.
 */
public class ProxyRenderer implements VideoRenderer.Callbacks {
    private VideoRenderer.Callbacks mTarget;
    private boolean mDroppingNotified = false;
    private final String mName;

    /**
     * Instantiates a new Proxy renderer.
     *
     * @param name the name
     */
    public ProxyRenderer(String name) {
        mName = name;
    }

    @Override
    public synchronized void renderFrame(VideoRenderer.I420Frame i420Frame) {
        if (mTarget == null) {
            if (!mDroppingNotified) {
                Babies.WEB_RTC.e("Dropping frame in " + mName + " proxy because target is null.");
            }
            mDroppingNotified = true;
            VideoRenderer.renderFrameDone(i420Frame);
        } else {
            mDroppingNotified = false;
            mTarget.renderFrame(i420Frame);
        }
    }

    /**
     * Set target.
     *
     * @param target the target
     */
    public synchronized void setTarget(VideoRenderer.Callbacks target) {
        mDroppingNotified = false;
        this.mTarget = target;
    }
}
