// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: the microphone recorder of a WebRTC build made for this app, reading through the app's SharedAudioRecord.
package org.webrtc.voiceengine;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.util.Log;

import com.ralnetra.android.babycam.audio.SharedAudioRecord;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import org.webrtc.ContextUtils;

/**
 * While audio is started, a thread reads 10 ms chunks of 16-bit mono PCM at 48000 Hz into a
 * direct ByteBuffer; every read reaches the app's MicrophoneObserver through SharedAudioRecord.
 */
public class WebRtcAudioRecord {

    private static final String TAG = "WebRtcAudioRecord";
    private static final int SAMPLE_RATE_HZ = 48000;
    private static final int CALLBACK_BUFFER_SIZE_MS = 10;
    private static final int BYTES_PER_SAMPLE = 2;
    private static final int BUFFER_SIZE_FACTOR = 2;
    private static final long THREAD_JOIN_TIMEOUT_MS = 2000;

    private static final WebRtcAudioRecord INSTANCE = new WebRtcAudioRecord();

    private AudioRecordThread mAudioThread;

    private WebRtcAudioRecord() {
    }

    public static WebRtcAudioRecord getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing while recording already runs. Failures are logged, as the library reports
     * them, and leave the microphone off.
     */
    public synchronized void startAudioRecording() {
        if (mAudioThread != null) {
            return;
        }
        Context context = ContextUtils.getApplicationContext();
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(
                BYTES_PER_SAMPLE * SAMPLE_RATE_HZ * CALLBACK_BUFFER_SIZE_MS / 1000);
        int minBufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        AudioRecord audioRecord;
        try {
            audioRecord = new SharedAudioRecord(context, MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                    SAMPLE_RATE_HZ, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSizeInBytes);
        } catch (RuntimeException e) {
            Log.e(TAG, "AudioRecord ctor error: " + e.getMessage(), e);
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Log.e(TAG, "Failed to create a new AudioRecord instance");
            audioRecord.release();
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "AudioRecord.startRecording failed: " + e.getMessage());
            audioRecord.release();
            return;
        }
        mAudioThread = new AudioRecordThread(audioRecord, byteBuffer);
        mAudioThread.start();
    }

    public synchronized void stopAudioRecording() {
        if (mAudioThread == null) {
            return;
        }
        mAudioThread.mKeepAlive = false;
        try {
            mAudioThread.join(THREAD_JOIN_TIMEOUT_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (mAudioThread.isAlive()) {
            Log.e(TAG, "Join of AudioRecordThread timed out");
        }
        mAudioThread = null;
    }

    private static class AudioRecordThread extends Thread {

        private final AudioRecord mAudioRecord;
        private final ByteBuffer mByteBuffer;
        private volatile boolean mKeepAlive = true;

        AudioRecordThread(AudioRecord audioRecord, ByteBuffer byteBuffer) {
            super("AudioRecordJavaThread");
            mAudioRecord = audioRecord;
            mByteBuffer = byteBuffer;
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            long chunkNanos = TimeUnit.MILLISECONDS.toNanos(CALLBACK_BUFFER_SIZE_MS);
            long deadline = System.nanoTime();
            try {
                while (mKeepAlive) {
                    int bytesRead = mAudioRecord.read(mByteBuffer, mByteBuffer.capacity());
                    if (bytesRead == AudioRecord.ERROR_INVALID_OPERATION) {
                        Log.e(TAG, "AudioRecord.read failed: " + bytesRead);
                        break;
                    } else if (bytesRead != mByteBuffer.capacity()) {
                        Log.e(TAG, "AudioRecord.read failed: " + bytesRead);
                    }
                    // A blocking read paces a real microphone at 10 ms a chunk; keep that pace
                    // when reads return at once, and do not make up for a stall in a burst.
                    deadline = Math.max(deadline + chunkNanos, System.nanoTime() - chunkNanos);
                    long waitNanos = deadline - System.nanoTime();
                    if (waitNanos > 0) {
                        TimeUnit.NANOSECONDS.sleep(waitNanos);
                    }
                }
            } catch (InterruptedException e) {
                Log.w(TAG, "AudioRecordThread interrupted");
            } finally {
                try {
                    mAudioRecord.stop();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "AudioRecord.stop failed: " + e.getMessage());
                }
                mAudioRecord.release();
            }
        }
    }
}
