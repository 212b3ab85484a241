/*
 * An immutable pair of a decibel level and the wall-clock millisecond timestamp at which
 * NoiseProcessor posted it.
 */
package com.ralnetra.android.babycam.noise;

public class DecibelLevelEvent {
    private final double mLevel;
    private final long mTimestamp;

    public DecibelLevelEvent(double level, long timestamp) {
        this.mLevel = level;
        this.mTimestamp = timestamp;
    }

    public double getLevel() {
        return mLevel;
    }

    public long getTimestamp() {
        return mTimestamp;
    }
}
