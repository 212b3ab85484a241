// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: films with a host camera (opens it and runs its preview).
package org.webrtc;

import android.hardware.Camera;
import android.util.Log;

/**
 * Opens the named host camera and runs its preview, but delivers no frames as the WebRTC capturer
 * would; startCapture ignores the size and rate, and switchCamera only logs failures instead of
 * reporting them to the handler.
 */
@SuppressWarnings("deprecation")
class CameraCapturer implements CameraVideoCapturer {

    private static final String TAG = "CameraCapturer";

    private final CameraEnumerator mEnumerator;
    private String mCameraName;
    private Camera mCamera;
    private boolean mDisposed;

    CameraCapturer(CameraEnumerator enumerator, String cameraName) {
        // Fails at once on a name the enumerator does not list.
        Camera1Enumerator.indexOf(enumerator, cameraName);
        mEnumerator = enumerator;
        mCameraName = cameraName;
    }

    @Override
    public synchronized void startCapture(int width, int height, int framerate) {
        if (mDisposed) {
            throw new IllegalStateException("startCapture called on a disposed capturer");
        }
        if (mCamera != null) {
            Log.w(TAG, "Session already open");
            return;
        }
        openCamera();
    }

    @Override
    public synchronized void stopCapture() throws InterruptedException {
        closeCamera();
    }

    @Override
    public synchronized void dispose() {
        closeCamera();
        mDisposed = true;
    }

    @Override
    public synchronized void switchCamera(CameraSwitchHandler switchEventsHandler) {
        String[] names = mEnumerator.getDeviceNames();
        String error = null;
        if (names.length < 2) {
            error = "No camera to switch to.";
        } else if (mCamera == null) {
            error = "switchCamera: camera is not running.";
        }
        if (error != null) {
            Log.e(TAG, error);
            return;
        }
        closeCamera();
        mCameraName = names[(Camera1Enumerator.indexOf(mEnumerator, mCameraName) + 1) % names.length];
        openCamera();
    }

    private void openCamera() {
        try {
            mCamera = Camera.open(Camera1Enumerator.indexOf(mEnumerator, mCameraName));
            mCamera.startPreview();
        } catch (RuntimeException e) {
            mCamera = null;
            Log.e(TAG, "Failed to open camera " + mCameraName, e);
        }
    }

    private void closeCamera() {
        if (mCamera == null) {
            return;
        }
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }
}
