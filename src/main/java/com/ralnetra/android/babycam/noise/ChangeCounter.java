package com.ralnetra.android.babycam.noise;

/**
 * Hysteresis counter. A sample that disagrees with the held state adds the increment, capped at
 * mUpperBound. A sample that agrees subtracts the decrement, floored at 0.
 */
public class ChangeCounter {
    private int mDecrementVector = 2;
    private boolean mHoldingState = false;
    private int mIncrementVector = 1;
    private int mThresholdCount = 10;
    private int mUpperBound = 60;

    private int mDifferentCount = 0;

    public ChangeCounter(int thresholdCount, int upperBound, int decrementVector, int incrementVector) {
        mThresholdCount = thresholdCount;
        mUpperBound = upperBound;
        mDecrementVector = decrementVector;
        mIncrementVector = incrementVector;
    }

    public boolean getState() {
        return mHoldingState;
    }

    /**
     * Returns true only on the sample that flips the state. With threshold 10, increment 1 and
     * decrement 2, ten disagreeing samples in a row flip it. mDifferentCount is cleared on a flip,
     * so flipping back takes as many again.
     */
    public boolean notify(boolean state) {
        if (mHoldingState != state) {
            mDifferentCount = Math.min(mUpperBound, mDifferentCount + mIncrementVector);
        } else {
            mDifferentCount = Math.max(0, mDifferentCount - mDecrementVector);
        }

        if (mThresholdCount <= mDifferentCount && state != mHoldingState) {
            mHoldingState = state;
            mDifferentCount = 0;
            return true;
        }
        return false;
    }
}
