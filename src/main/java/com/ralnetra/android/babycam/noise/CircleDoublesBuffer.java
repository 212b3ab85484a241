/*
 * Keeps the last N doubles (10 by default) in insertion order and reports their mean. Once the
 * buffer is full, each add drops the oldest value.
 */
package com.ralnetra.android.babycam.noise;

import java.util.LinkedList;
import java.util.List;

public class CircleDoublesBuffer {
    private List<Double> mList = new LinkedList<>();
    private int mSamplesCount = 10;

    public CircleDoublesBuffer() {
    }

    public CircleDoublesBuffer(int samplesCount) {
        mSamplesCount = samplesCount;
    }

    /**
     * With a capacity of 3, adding 1, 2, 3 and 4 leaves 2, 3 and 4.
     */
    public void add(double p) {
        if (mList.size() == mSamplesCount) {
            mList.remove(0);
        }
        mList.add(p);
    }

    /**
     * Returns 0 for an empty buffer instead of dividing by zero.
     */
    public double getAverage() {
        double sum = 0;
        for (double p : mList) sum += p;

        if (mList.size() > 0) {
            return sum / mList.size();
        }
        return 0;
    }
}
