// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: lists the host's cameras through android.hardware.Camera.
package org.webrtc;

import android.hardware.Camera;

import java.util.Arrays;

@SuppressWarnings("deprecation")
public class Camera1Enumerator implements CameraEnumerator {

    public Camera1Enumerator(boolean captureToTexture) {
    }

    /**
     * Names as the library gives them, e.g. "Camera 1, Facing front, Orientation 270".
     */
    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            Camera.CameraInfo info = cameraInfo(i);
            names[i] = "Camera " + i + ", Facing " + (isFront(info) ? "front" : "back")
                    + ", Orientation " + info.orientation;
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return isFront(cameraInfo(indexOf(this, deviceName)));
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName,
                                              CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(this, deviceName);
    }

    static Camera.CameraInfo cameraInfo(int index) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(index, info);
        return info;
    }

    static boolean isFront(Camera.CameraInfo info) {
        return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * The host's camera index of a device name of the given enumerator.
     */
    static int indexOf(CameraEnumerator enumerator, String deviceName) {
        int index = Arrays.asList(enumerator.getDeviceNames()).indexOf(deviceName);
        if (index < 0) {
            throw new IllegalArgumentException("No such camera: " + deviceName);
        }
        return index;
    }
}
