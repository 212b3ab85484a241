// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: makes sources, tracks, streams and peer connections.
package org.webrtc;

import android.content.Context;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Each factory has its own signaling thread, on which its connections do their work and call
 * their observers, as the library does.
 */
public class PeerConnectionFactory {

    public static class Options {
    }

    private final ExecutorService mSignalingExecutor;
    private volatile Thread mSignalingThread;

    /**
     * Must come before the first factory: it gives the library the application Context (the
     * microphone recorder needs it).
     */
    public static void initializeAndroidGlobals(Context context, boolean videoHwAcceleration) {
        ContextUtils.initialize(context.getApplicationContext());
    }

    public PeerConnectionFactory(Options options) {
        if (ContextUtils.getApplicationContext() == null) {
            throw new IllegalStateException("PeerConnectionFactory.initializeAndroidGlobals was not called"
                    + " before creating a PeerConnectionFactory.");
        }
        mSignalingExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "signaling_thread");
            thread.setDaemon(true);
            mSignalingThread = thread;
            return thread;
        });
    }

    /**
     * No codecs run here, so there is nothing to accelerate.
     */
    public void setVideoHwAccelerationOptions(EglBase.Context localEglContext, EglBase.Context remoteEglContext) {
    }

    /**
     * The microphone records while an audio source is live.
     */
    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
                                               MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return new PeerConnection(this, observer);
    }

    /**
     * Runs the task later on the signaling thread.
     */
    void post(Runnable task) {
        mSignalingExecutor.execute(task);
    }

    /**
     * Runs the task on the signaling thread and waits for its result. From another thread it runs
     * after the tasks posted before it; on the signaling thread itself it runs at once, ahead of
     * the tasks still waiting there.
     */
    <T> T call(Supplier<T> task) {
        if (Thread.currentThread() == mSignalingThread) {
            return task.get();
        }
        try {
            return mSignalingExecutor.submit(task::get).get();
        } catch (ExecutionException e) {
            // The task throws no checked exception, so the cause is unchecked.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw (RuntimeException) e.getCause();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
