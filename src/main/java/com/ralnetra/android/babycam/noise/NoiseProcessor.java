/*
 * Receives raw PCM buffers, turns each into a SoundSample, and runs it through a NoiseDetector and
 * an EmotionalDetector. Their per-sample verdicts are debounced: noise by a ChangeCounter and
 * crying by a StateCounter. Every 300 calls the debounced pair is compared with the last one
 * posted; a change posts a NoiseProcessedEvent and resets the crying counter. At the same
 * checkpoints a DecibelLevelEvent is posted at most once per second.
 */
package com.ralnetra.android.babycam.noise;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnetra.android.babycam.audio.audiodata.AudioDataListener;
import com.ralnetra.android.babycam.logging.Babies;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Class that is responsible for processing audio data.
 */
public class NoiseProcessor implements AudioDataListener {
    private static final int DECIBEL_EVENT_INTERVAL_MILLIS = 1000;
    /**
     * For noise, each disagreeing sample adds 1 and each agreeing sample subtracts 2. The count is
     * capped at 60, and a flip needs 10.
     */
    private static final int THRESHOLD_NOISE_INCREMENT_COUNT = 1;
    private static final int THRESHOLD_NOISE_DECREMENT_COUNT = 2;
    private static final int THRESHOLD_NOISE_COUNT_MAXIMUM = 60;
    private static final int THRESHOLD_NOISE_COUNT = 10;

    private static final int THRESHOLD_CRYING_INCREMENT_COUNT = 1;
    /**
     * Crying never decrements. Any 20 crying samples, not only consecutive ones, latch the state,
     * and it stays true until the reset in analyze.
     */
    private static final int THRESHOLD_CRYING_DECREMENT_COUNT = 0;
    private static final int THRESHOLD_CRYING_COUNT_MAXIMUM = 20;
    private static final int THRESHOLD_CRYING_COUNT = 20;

    /**
     * The checks, log and posts run once per 300 calls to analyze, and null samples count toward
     * that.
     */
    private static final int CHECK_SAMPLES_TICKS_LIMIT = 300;

    private EventBus mBus;
    private NoiseDetector mNoiseDetector;
    private EmotionalDetector mEmotionalDetector;
    private ChangeCounter mNoiseCounter;
    private StateCounter mCryingCounter;
    private long mTicks;
    private boolean mWasNoise;
    private boolean mWasCrying;
    private long mLastDecibelEventSent = 0;

    @Inject
    public NoiseProcessor(EventBus bus) {
        this.mBus = bus;
        this.mNoiseDetector = new NoiseDetector();
        this.mNoiseCounter = new ChangeCounter(THRESHOLD_NOISE_COUNT, THRESHOLD_NOISE_COUNT_MAXIMUM,
                THRESHOLD_NOISE_DECREMENT_COUNT, THRESHOLD_NOISE_INCREMENT_COUNT);
        this.mCryingCounter = new StateCounter(THRESHOLD_CRYING_COUNT, THRESHOLD_CRYING_COUNT_MAXIMUM,
                THRESHOLD_CRYING_DECREMENT_COUNT, THRESHOLD_CRYING_INCREMENT_COUNT);
        this.mTicks = 0;
        this.mWasNoise = false;
        this.mWasCrying = false;
    }

    /**
     * A negative read result is logged and becomes null. Otherwise result/2 little-endian 16-bit
     * samples are read from the buffer's current position, so at least result bytes must remain
     * there. order() also switches the caller's buffer to little-endian.
     */
    @Nullable
    private SoundSample convert(int result, ByteBuffer buffer, int remainingBytes) {
        if (result < 0) {
            Babies.NOISE.e("Cannot read buffer, result code: " + result);
            return null;
        }
        // Samples are divided by remainingBytes/2, and only the first min(that, result/2) entries
        // are filled; the rest of buf stays 0. For example, result 2048 with remainingBytes 2048
        // gives 1024 samples, each divided by 1024. remainingBytes 0 leaves buf all zeros and the
        // peak at 0.
        final int samplesCount = remainingBytes /  2;

        final short[] samples = new short[result / 2];
        buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);

        /*
            Scale the samples and find the peak amplitude
        */
        double maxAmplitude = 0.0;

        final double[] buf = new double[result / 2];
        for (int i = 0; i < samplesCount && i < buf.length;++i) {
            buf[i] = samples[i] / (double)samplesCount;
            // The peak comes from the raw shorts, not the scaled values. It ranges from 0 to
            // 32768, which NoiseUtils turns into at most about 90.3 dB.
            maxAmplitude = Math.max(Math.abs(samples[i]), maxAmplitude);
        }

        final double peak = maxAmplitude;
        return new SoundSample() {
            @Override
            public double[] getWaveBuffer() {
                return buf;
            }

            @Override
            public double getMaxAmplitude() {
                return peak;
            }
        };
    }

    private void log(boolean isNoise, double decibelLevel, boolean isCrying) {
        NumberFormat formatter = new DecimalFormat("#0.000");
        String str = ";Noise=" + isNoise
                + ";level=" + formatter.format(decibelLevel)
                + ";crying=" + isCrying;
        Babies.NOISE.d(str);
    }

    private void notifyClient() {
        Babies.NOISE.d("noise " + mNoiseCounter.getState());
        Babies.NOISE.d("crying " + mCryingCounter.getState());
        mBus.post(new NoiseProcessedEvent(mNoiseCounter.getState(), mCryingCounter.getState()));
    }

    public void analyze(SoundSample sample) {
        // The emotional detector is built lazily so its FFT window matches the length of the first
        // non-null sample.
        if (mEmotionalDetector == null && sample != null) {
            mEmotionalDetector = new EmotionalDetector(sample.getWaveBuffer().length);
        }
        if (sample != null) {
            mNoiseDetector.addSample(sample);
            mEmotionalDetector.addSample(sample);

            // The flip results are ignored. Only the held states are read, at the checkpoint
            // below.
            mNoiseCounter.notify(mNoiseDetector.isAbnormalNoise());
            mCryingCounter.notify(mEmotionalDetector.isCrying());
        }

        ++mTicks;

        if (mTicks >= CHECK_SAMPLES_TICKS_LIMIT) {
            final double decibelLevel = mNoiseDetector.getDecibelLevel();

            log(mNoiseCounter.getState(), decibelLevel, mCryingCounter.getState());

            // A change in either state posts both states. If crying was just reported true, the
            // reset makes the counter's state false while mWasCrying stays true. The next
            // checkpoint then reports not crying, unless 20 more crying samples arrive first. The
            // noise counter is not reset.
            if (mWasCrying != mCryingCounter.getState() || mWasNoise != mNoiseCounter.getState()) {
                notifyClient();

                mWasCrying = mCryingCounter.getState();
                mWasNoise = mNoiseCounter.getState();

                mCryingCounter.reset();
            }
            final long ts = System.currentTimeMillis();
            // mLastDecibelEventSent starts at 0, so the first checkpoint posts. Later checkpoints
            // post only when more than 1000 ms have passed. Because the check runs only at
            // checkpoints, the real spacing can be longer.
            if (mLastDecibelEventSent + DECIBEL_EVENT_INTERVAL_MILLIS < ts) {
                mBus.post(new DecibelLevelEvent(decibelLevel, ts));
                mLastDecibelEventSent = ts;
            }
            mTicks = 0;
        }
    }

    /**
     * Read failures reach analyze as null, so the tick count still advances when no audio was
     * decoded.
     */
    @Override
    public void onAudioDataChanged(int result, @NonNull ByteBuffer buffer, int remainingBytes) {
        analyze(convert(result, buffer, remainingBytes));
    }
}
