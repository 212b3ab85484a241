/*
 * Debounces a stream of booleans into a held state. True samples raise a clamped counter and false
 * samples lower it. The state is true exactly while the counter is at or above the threshold.
 */
package com.ralnetra.android.babycam.noise;

public class StateCounter {
    private int mDecrementVector = 2;
    private boolean mHoldingState = false;
    private int mIncrementVector = 1;
    private int mThresholdCount = 10;
    private int mUpperBound = 60;

    private int mCount = 0;

    public StateCounter(int thresholdCount, int upperBound, int decrementVector, int incrementVector) {
        // A threshold above the upper bound could never be reached, because the count is clamped
        // to the bound.
        if (thresholdCount > upperBound) {
            throw new IllegalArgumentException("Threshold is greater than upper bound");
        }

        this.mThresholdCount = thresholdCount;
        this.mUpperBound = upperBound;
        this.mDecrementVector = decrementVector;
        this.mIncrementVector = incrementVector;

        reset();
    }

    public boolean getState() {
        return mHoldingState;
    }

    /**
     * Returns true only when the held state changes. With threshold 20, bound 20, decrement 0 and
     * increment 1, the 20th true sample sets the state. False samples never clear it; only reset
     * does.
     */
    public boolean notify(boolean state) {
        if (state) {
            mCount = Math.min(mUpperBound, mCount + mIncrementVector);
        } else {
            mCount = Math.max(0, mCount - mDecrementVector);
        }

        boolean s = mCount >= mThresholdCount;
        if (s != mHoldingState) {
            mHoldingState = s;
            return true;
        }
        return false;
    }

    public void reset() {
        mHoldingState = false;
        mCount = 0;
    }
}
