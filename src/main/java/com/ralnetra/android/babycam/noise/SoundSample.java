/*
 * One decoded audio buffer: the scaled sample values for the FFT and the peak absolute amplitude
 * for loudness checks.
 */
package com.ralnetra.android.babycam.noise;

public interface SoundSample {
    double[] getWaveBuffer();

    double getMaxAmplitude();
}
