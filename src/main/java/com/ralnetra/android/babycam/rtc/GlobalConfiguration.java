package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;

import java.util.List;

/**
 * Process-wide WebRTC set-up and the configuration shared by every peer connection.
 */
public class GlobalConfiguration {
    /**
     * Video frames are encoded and decoded in hardware where the device can.
     */
    private static final boolean VIDEO_HW_ACCELERATION = true;

    private static boolean sInitialized = false;

    private GlobalConfiguration() {
    }

    /**
     * Gives WebRTC the application context. It has to run before the first
     * PeerConnectionFactory is made; later calls do nothing.
     */
    public static synchronized void globalInitializationWebRTC(Context context) {
        if (sInitialized) {
            return;
        }
        PeerConnectionFactory.initializeAndroidGlobals(context, VIDEO_HW_ACCELERATION);
        sInitialized = true;
    }

    /**
     * Offers and answers always ask to receive both audio and video; whether a track actually
     * plays is decided later by enabling it.
     */
    public static MediaConstraints createSdpMediaConstraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return constraints;
    }

    public static PeerConnection.RTCConfiguration createRTCConfiguration(List<PeerConnection.IceServer> iceServers) {
        return new PeerConnection.RTCConfiguration(iceServers);
    }
}
