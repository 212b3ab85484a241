package com.ralnetra.android.babycam.noise;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules of the noise and crying detectors, on 10 ms of 48 kHz sound as NoiseProcessor makes it. */
public class NoiseDetectorsTest {

    /** A tone's sample: its samples scaled by their count, as NoiseProcessor converts a read. */
    private static SoundSample tone(double hertz, double amplitude) {
        double[] wave = new double[480];
        for (int i = 0; i < wave.length; i++) {
            wave[i] = amplitude * Math.cos(2 * Math.PI * hertz * i / 48000) / wave.length;
        }
        return new SoundSample() {
            @Override
            public double[] getWaveBuffer() {
                return wave;
            }

            @Override
            public double getMaxAmplitude() {
                return amplitude;
            }
        };
    }

    private static NoiseDetector heard(double... decibels) {
        NoiseDetector detector = new NoiseDetector();
        for (double level : decibels) {
            for (int i = 0; i < 20; i++) {
                detector.addSample(tone(1000, NoiseUtils.convertToAmplitude(level)));
            }
        }
        return detector;
    }

    @Test
    public void noiseIsTwentyDecibelsOverTheSilenceBaseline() {
        // the baseline starts at 40 dB
        assertFalse(heard(58).isAbnormalNoise());
        assertTrue(heard(62).isAbnormalNoise());
        // a quiet room (32 dB) lowers it, so 55 dB is noise there
        assertTrue(heard(32, 55).isAbnormalNoise());
        // loud sound leaves it where it was, so 62 dB after 75 dB is still noise
        assertTrue(heard(75, 62).isAbnormalNoise());
        // digital silence leaves it too, so 58 dB after it is still no noise
        assertFalse(heard(Double.NEGATIVE_INFINITY, 58).isAbnormalNoise());
    }

    @Test
    public void oneQuietSampleAfterTheNoiseDoesNotEndIt() {
        ChangeCounter noise = new ChangeCounter(10, 60, 2, 1);
        for (int i = 0; i < 9; i++) {
            assertFalse(noise.notify(true));
        }
        assertTrue(noise.notify(true));
        assertFalse(noise.notify(false));
        assertTrue(noise.getState());
    }

    @Test
    public void cryingIsEnergyAroundFiveAndAHalfKilohertzInLoudSound() {
        EmotionalDetector detector = new EmotionalDetector(480);
        detector.addSample(tone(5500, 8000));
        assertTrue(detector.isCrying());
        // as loud, but lower in pitch
        detector.addSample(tone(1000, 8000));
        assertFalse(detector.isCrying());
        // the same pitch under 60 dB is not listened to
        detector.addSample(tone(5500, 900));
        assertFalse(detector.isCrying());
    }
}
