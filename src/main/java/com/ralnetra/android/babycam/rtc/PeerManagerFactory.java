package com.ralnetra.android.babycam.rtc;

import com.ralnetra.android.babycam.socket.SignalingClient;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.PeerConnectionFactory;

/***
 * Peer manager factory that creates PeerManager instances with shared dependencies.
 */
public class PeerManagerFactory {

    /**
     * Shared by every manager this factory creates. Only the room parameters differ per instance.
     */
    private final MediaFactory mMediaFactory;
    private final SignalingClient mSignalingClient;
    private final PeerConnectionFactory mPeerConnectionFactory;
    private final EventBus mEventBus;

    public PeerManagerFactory(MediaFactory mediaFactory,
                              SignalingClient signalingClient,
                              PeerConnectionFactory peerConnectionFactory,
                              EventBus eventBus) {

        mMediaFactory = mediaFactory;
        mSignalingClient = signalingClient;
        mPeerConnectionFactory = peerConnectionFactory;
        mEventBus = eventBus;

    }

    /***
     * Creates a peer manager instance.
     *
     * @param roomConnectionParameters Connection parameters to the peer(room).
     * @return Peer manager instance.
     */
    public PeerManager createPeerManager(RoomConnectionParameters roomConnectionParameters){
        // Each call returns a new PeerManager, and all of them share one MediaFactory and its
        // audio and video sources.
        return new PeerManager(
                mMediaFactory,
                mSignalingClient,
                mPeerConnectionFactory,
                mEventBus,
                roomConnectionParameters);
    }
}
