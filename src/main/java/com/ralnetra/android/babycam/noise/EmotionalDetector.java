/*
 * Flags a sound sample as crying when it is loud enough and, after a real FFT, the sum of three
 * fixed output bins exceeds an energy threshold. addSample recomputes the flag from the latest
 * sample alone, and isCrying reads it back. Smoothing across many samples is done by the
 * StateCounter in NoiseProcessor.
 */
package com.ralnetra.android.babycam.noise;

import ca.uol.aig.fftpack.RealDoubleFFT;

import com.ralnetra.android.babycam.logging.Babies;

public class EmotionalDetector {
    private static final double THRESHOLD_DECIBEL = 60;
    private static final double THRESHOLD_ENERGY = 17;

    private boolean mCrying;
    private RealDoubleFFT mTransformer;

    private void addSegments(int i, int intensity, StringBuffer s) {
        if (intensity < 19) {
            return;
        }
        s.append(String.valueOf(i));
        for (int j = 0; j < intensity; ++j) {
            s.append("+");
        }
        s.append("\n");
    }

    /**
     * Reads bins 108 to 110 of the transformed array. The window must hold at least 111 values, or
     * this throws ArrayIndexOutOfBoundsException.
     */
    private boolean detectCrying(double toTransform[]) {
        return toTransform[108] + toTransform[109] + toTransform[110] > THRESHOLD_ENERGY;
    }

    private void printFrequencies(double[] freq) {
        int n = freq.length;
        StringBuffer sb = new StringBuffer();
        double max = 0;
        for (int i = 0; i < n; ++i) {
            max = Math.max(max, freq[i]);
        }
        for (int i = 0; i < n; ++i) {
            addSegments(i, (int) (freq[i] / max * 20.), sb);
        }

        Babies.NOISE.d("Frequencies: " + sb.toString());
    }

    /**
     * The FFT is sized once here. NoiseProcessor passes the length of the first sample's wave
     * buffer.
     */
    public EmotionalDetector(int windowSize) {
        mTransformer = new RealDoubleFFT(windowSize);
        mCrying = false;
    }

    public void addSample(SoundSample sample) {
        final double db = NoiseUtils.convertToDecibel(sample.getMaxAmplitude());
        // The comparison is strict. A peak amplitude of 1000 gives exactly 60 dB, so it counts as
        // quiet, clears the flag and skips the FFT.
        final boolean isNoise = db > THRESHOLD_DECIBEL;

        if (isNoise) {
            final double[] waveBuffer = sample.getWaveBuffer();

            // Copy sample for FFT
            final double[] toTransform = waveBuffer.clone();

            // ft overwrites its argument with the transform, which is why the copy above is taken
            // and the sample's array is left intact.
            mTransformer.ft(toTransform);

            mCrying = detectCrying(toTransform);
        } else {
            mCrying = false;
        }
    }

    public boolean isCrying() {
        return mCrying;
    }
}
