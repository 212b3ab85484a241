package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.settings.Settings;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/***
 * This class provides media interfaces (audio and camera) for the WebRTC peer manager.
 */
public class MediaFactory {

    static {
        // Runs once when the class is initialised, before any instance can use the WebRTC objects
        // below.
        NativeLoader.load();
    }

    private static final int VIDEO_WIDTH = 640;
    private static final int VIDEO_HEIGHT = 480;
    private static final int VIDEO_FPS = 30;

    /**
     * Fixed ids, so every track created by this factory of one kind carries the same id.
     */
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";

    private final Context mContext;
    private final PeerConnectionFactory mPeerConnectionFactory;
    private final EglBase.Context mEglBaseContext;
    private final Settings mSettings;

    private VideoSource mVideoSource;
    /**
     * Kept so release() can stop and dispose it and switchCamera() can flip it.
     */
    private CameraVideoCapturer mVideoCapturer;

    private AudioSource mAudioSource;

    public MediaFactory(Context context,
                        PeerConnectionFactory peerConnectionFactory,
                        EglBase.Context eglBaseContext,
                        Settings settings) {
        mContext = context;
        mPeerConnectionFactory = peerConnectionFactory;
        mEglBaseContext = eglBaseContext;
        mSettings = settings;
    }

    /***
     * Creates an audio source and stores the reference in a class field.
     */
    private void createAudioSource() {

        // Repeated calls keep the first source, so all audio tracks created later share it.
        if(mAudioSource!=null){
            return;
        }

        MediaConstraints mediaAudioConstraints = new MediaConstraints();

        mAudioSource = mPeerConnectionFactory.createAudioSource(mediaAudioConstraints);
    }

    /**
     * Creates an video capturer for a given camera type
     *
     * @param frontFacingCamera True if front camera should be used.
     * @return Video capturer.
     */
    private CameraVideoCapturer createVideoCapturer(boolean frontFacingCamera) {
        CameraEnumerator enumerator = getEnumerator();
        String[] deviceNames = enumerator.getDeviceNames();

        // Fails fast when the device reports no camera, rather than trying to index an empty list
        // below.
        if(deviceNames.length==0) {
            throw new IllegalStateException("No camera found.");
        }

        Babies.WEB_RTC.d("Creating camera capturer.");

        for (String deviceName : deviceNames) {
            // Picks the first camera whose facing matches the preference.
            if (enumerator.isFrontFacing(deviceName)==frontFacingCamera) {

                Babies.WEB_RTC.d("Creating "+(frontFacingCamera ? "front" : "back")+" facing camera capturer.");

                return enumerator.createCapturer(deviceName, null);
            }
        }

        // if there was no camera facing the preferred way we will use the first one
        Babies.WEB_RTC.d("Creating other camera capturer.");

        // Falls back to the first listed camera, for example the back camera on a device without a
        // front one when front is preferred.
        return enumerator.createCapturer(deviceNames[0], null);
    }

    /***
     * Creates a camera recorder and stores the reference in a class field.
     */
    private void createVideoSource() {

        // At most one capturer and source exist per factory. A second call does nothing until
        // release() clears them.
        if(mVideoSource!=null){
            return;
        }

        mVideoCapturer = createVideoCapturer(mSettings.isFrontFacingCameraPreferred());
        mVideoSource = mPeerConnectionFactory.createVideoSource(mVideoCapturer);
        // Capture starts as soon as the source exists, at 640x480 and 30 fps, before any track is
        // created.
        mVideoCapturer.startCapture(VIDEO_WIDTH, VIDEO_HEIGHT, VIDEO_FPS);
    }

    /**
     * Returns the camera enumerator for current platform.
     * @return Camera enumerator.
     */
    private CameraEnumerator getEnumerator() {
        // Camera2 is used when the device supports it. Camera1 is the fallback.
        if (Camera2Enumerator.isSupported(mContext)) {
            return new Camera2Enumerator(mContext);
        }else {
            return new Camera1Enumerator(false);
        }
    }

    /**
     * Creates an audio track from the audio source.
     *
     * @return Audio track instance.
     */
    public AudioTrack createAudioTrack() {
        createAudioSource();
        // Each call creates a new track bound to the single shared audio source.
        return mPeerConnectionFactory.createAudioTrack(AUDIO_TRACK_ID, mAudioSource);
    }

    /**
     * Creates a video track from the camera video source.
     *
     * @return Video track instance.
     */
    public VideoTrack createVideoTrack() {
        createVideoSource();
        return mPeerConnectionFactory.createVideoTrack(VIDEO_TRACK_ID, mVideoSource);
    }

    /***
     * Obtains a number of available cameras.
     *
     * @return Number of available cameras.
     */
    public int getCameraCount() {
        // Builds a new enumerator on each call, so the count reflects the cameras reported now.
        return getEnumerator().getDeviceNames().length;
    }

    /***
     * Initializes a video view.
     *
     * @param surfaceViewRenderer view to initialize.
     */
    public void initView(SurfaceViewRenderer surfaceViewRenderer) {
        // Uses the EGL context passed to the constructor and registers no renderer event listener.
        surfaceViewRenderer.init(mEglBaseContext,null);
        surfaceViewRenderer.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        surfaceViewRenderer.setEnableHardwareScaler(true);
    }

    /***
     * Checks if the current media state is ready to be used.
     *
     * @param forVideo If true, we are interested in video.
     * @return True if audio (or video) is ready to be used.
     */
    public boolean isInitialized(boolean forVideo) {
        // Audio is always required. Video is required only when forVideo is true.
        return (mAudioSource!=null && (!forVideo || mVideoSource!=null));
    }

    /***
     * Stops recording audio and video and releases any resources.
     */
    public void release() {

        Babies.WEB_RTC.d("release resources");

        // The capturer is stopped before the source it feeds is disposed.
        if(mVideoCapturer!=null) {
            try {
                mVideoCapturer.stopCapture();
            }catch (InterruptedException e) {
                Babies.WEB_RTC.e(e, "Stopping capturing failed");
            }
            mVideoCapturer.dispose();
            mVideoCapturer = null;
        }

        if(mVideoSource!=null) {
            mVideoSource.dispose();
            // Fields are nulled so that a later startMedia creates fresh objects.
            mVideoSource = null;
        }

        if(mAudioSource!=null) {
            mAudioSource.dispose();
            mAudioSource = null;
        }

    }

    /***
     * Starts audio and/or video capture based on parameters.
     *
     * @param video If true, video should be recorded.
     * @param audio If true, audio should be recorded.
     */
    public void startMedia(boolean video, boolean audio) {
        // Each flag works independently, and sources that already exist are kept.
        Babies.WEB_RTC.d("resuming, allocation resources");

        if(video) {
            createVideoSource();
        }
        if(audio) {
            createAudioSource();
        }
    }

    /***
     * Switches between front and back facing cameras.
     */
    public void switchCamera() {

        // Flips to the other camera and inverts the stored preference, so the next capture opens
        // the side now in use.
        mVideoCapturer.switchCamera(null);

        // update stored settings
        mSettings.setIsFrontFacingCameraPreferred(!mSettings.isFrontFacingCameraPreferred());
    }
}
