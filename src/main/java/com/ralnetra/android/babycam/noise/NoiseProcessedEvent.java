/*
 * Carries the debounced noise and crying states. NoiseProcessor posts it when either state differs
 * from the last pair it posted.
 */
package com.ralnetra.android.babycam.noise;

public class NoiseProcessedEvent {
    private boolean mIsNoise;
    private boolean mIsCrying;

    public NoiseProcessedEvent(boolean isNoise, boolean isCrying) {
        this.mIsNoise = isNoise;
        this.mIsCrying = isCrying;
    }

    public boolean isCrying() {
        return mIsCrying;
    }

    public boolean isNoise() {
        return mIsNoise;
    }
}
