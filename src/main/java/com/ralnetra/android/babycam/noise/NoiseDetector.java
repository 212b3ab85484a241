/*
 * Follows each sample's peak amplitude with an exponential moving average and converts it to
 * decibels. Smoothed levels that fall inside the silence band feed a ten-entry
 * CircleDoublesBuffer, whose mean is the baseline that isAbnormalNoise compares against. reset
 * must run before the first sample because it creates that buffer and seeds it with the band's
 * midpoint; both constructors call it.
 */
package com.ralnetra.android.babycam.noise;

/**
 * Smooths the peak amplitude and keeps a silence baseline. Noise is abnormal when the smoothed
 * level beats the baseline by mAdditiveNoiseThreshold dB.
 */
public class NoiseDetector {
    private static final double EMA_FILTER = 0.6;
    private double mEma;
    private double mEmaDecibel;
    private double mMinimumSilenceInDecibel = 30;
    private double mMaximumSilenceInDecibel = 50;
    private double mAdditiveNoiseThreshold = 20;

    private CircleDoublesBuffer mSilenceBuffer;

    private void processAmplitudeEMA(double sample) {
        // The new peak gets weight 0.6. Starting from 0, two peaks of 1000 give 600 and then 840,
        // about 55.6 and 58.5 dB.
        mEma = EMA_FILTER * sample + (1.0 - EMA_FILTER) * mEma;

        double inDecibel = NoiseUtils.convertToDecibel(mEma);

        // Only levels inside the band update the baseline. Loud events never raise it, and
        // readings below the minimum never lower it.
        if (mMinimumSilenceInDecibel <= inDecibel && inDecibel <= mMaximumSilenceInDecibel) {
            mSilenceBuffer.add(inDecibel);
        }
        // Clamped up to the minimum, so a silent input cannot pull the compared level below the
        // band. log10(0) would otherwise give negative infinity.
        mEmaDecibel = Math.max(inDecibel, mMinimumSilenceInDecibel);
    }

    public NoiseDetector(double additiveNoiseThreshold,
                          double minimumSilenceLevelInDecibel,
                          double maximumSilenceLevelInDecibel) {
        mAdditiveNoiseThreshold = additiveNoiseThreshold;
        mMinimumSilenceInDecibel = minimumSilenceLevelInDecibel;
        mMaximumSilenceInDecibel = maximumSilenceLevelInDecibel;

        reset();
    }

    public NoiseDetector() {
        reset();
    }

    public void addSample(SoundSample sample) {
        processAmplitudeEMA(sample.getMaxAmplitude());
    }

    /**
     * This value is not clamped, so right after reset, with mEma at 0, it returns negative
     * infinity.
     */
    public double getDecibelLevel(){
        return NoiseUtils.convertToDecibel(mEma);
    }

    /**
     * With the defaults the seeded baseline is 40 dB, so the smoothed level must exceed 60 dB to
     * count as abnormal. Being equal is not enough.
     */
    public boolean isAbnormalNoise() {
        final double silenceLevel = mSilenceBuffer.getAverage();
        return silenceLevel + mAdditiveNoiseThreshold < mEmaDecibel;
    }

    public void reset() {
        mEma = 0;
        mEmaDecibel = mMinimumSilenceInDecibel;

        // A fresh buffer drops every learned baseline value. The seed keeps getAverage from
        // returning 0 before any in-band sample arrives.
        mSilenceBuffer = new CircleDoublesBuffer();
        mSilenceBuffer.add((mMinimumSilenceInDecibel + mMaximumSilenceInDecibel) / 2);
    }
}
