/*
 * Converts between amplitude and decibels with the 20·log10 rule. convertToDecibel uses the
 * absolute value, so -1000 and 1000 both give 60, and 0 gives negative infinity.
 */
package com.ralnetra.android.babycam.noise;

public class NoiseUtils {
    private NoiseUtils () {
    }

    public static double convertToAmplitude(double db) {
        return Math.pow(10, db / 20.0);
    }

    public static double convertToDecibel(double a) {
        return 20.0 * Math.log10(Math.abs(a));
    }
}
