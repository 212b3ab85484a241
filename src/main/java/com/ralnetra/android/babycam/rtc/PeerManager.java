/*
 * Runs one WebRTC peer connection for a room, linking the native PeerConnection, the signaling
 * client and the event bus. connect builds a local stream with an audio track, plus a video track
 * on non-parent devices, and creates the connection. If this side is the initiator it then sends
 * an offer. The other side waits for updateSessionDescription, which applies the remote offer and
 * sends an answer. ICE candidates leave through onIceCandidate and arrive through addIceCandidate,
 * and connection and stream changes are posted as events. Methods that use the connection or the
 * tracks expect a successful connect and no disconnect since.
 */
package com.ralnetra.android.babycam.rtc;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.rtc.event.WebRTCAddStreamEvent;
import com.ralnetra.android.babycam.rtc.event.WebRTCConnectedEvent;
import com.ralnetra.android.babycam.rtc.event.WebRTCDisconnectedEvent;
import com.ralnetra.android.babycam.rtc.event.WebRTCRemoveStreamEvent;
import com.ralnetra.android.babycam.socket.SignalingClient;
import com.ralnetra.android.babycam.socket.structures.Media;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoTrack;

/***
 * Manages peer to peer connections with a given peer.
 */
public class PeerManager implements PeerConnection.Observer {

    private static final String MEDIA_STREAM_NAME = "ARDAMS";

    private final SignalingClient mSignalingClient;
    private final MediaFactory mMediaFactory;
    private final EventBus mEventBus;
    private final PeerConnectionFactory mPeerConnectionFactory;
    /**
     * Fixed for this manager's lifetime. It decides whether this device is the parent and whether
     * it sends the offer.
     */
    private final RoomConnectionParameters mRoomConnectionParameters;

    /**
     * The last media selection. connect and setMedia replace it, and disconnect leaves it in
     * place.
     */
    private Media mMedia;

    /**
     * connect sets these four fields (the video track only on non-parent devices) and disconnect
     * clears all of them.
     */
    private MediaConstraints mSdpConstraints;
    private PeerConnection mPeerConnection;
    private AudioTrack mAudioTrack;
    private VideoTrack mVideoTrack;

    public PeerManager(MediaFactory mediaFactory,
                       SignalingClient signalingClient,
                       PeerConnectionFactory peerConnectionFactory,
                       EventBus eventBus,
                       RoomConnectionParameters roomConnectionParameters) {
        mMediaFactory = mediaFactory;
        mSignalingClient = signalingClient;
        mPeerConnectionFactory = peerConnectionFactory;
        mEventBus = eventBus;
        mRoomConnectionParameters = roomConnectionParameters;
    }


    /***
     * Creates an incoming session description (answer) and sends it to the remote client.
     */
    private void createAnswer() {

        // One observer handles both steps. onCreateSuccess stores the answer and sets it as the
        // local description, and the stored answer is sent only after that set succeeds, so the
        // peer never receives an answer this side failed to apply.
        mPeerConnection.createAnswer(new SdpObserver() {

            SessionDescription localDescription;

            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                localDescription = sessionDescription;
                mPeerConnection.setLocalDescription(this, localDescription);
            }

            @Override
            public void onSetSuccess() {
                Babies.WEB_RTC.d("createAnswer: onSetSuccess");
                mSignalingClient.sendAnswerSdp(mRoomConnectionParameters, localDescription);
            }

            @Override
            public void onCreateFailure(String s) {
                Babies.WEB_RTC.e("createAnswer: onCreateFailure: "+s);
            }

            @Override
            public void onSetFailure(String s) {
                Babies.WEB_RTC.e("createAnswer: onSetFailure: "+s);
            }

        }, mSdpConstraints);
    }

    private void createOffer() {

        // Follows the same two-step flow as createAnswer: the offer is signaled only once it has
        // been accepted as the local description.
        mPeerConnection.createOffer(new SdpObserver() {

            SessionDescription localDescription;

            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                localDescription = sessionDescription;
                mPeerConnection.setLocalDescription(this, localDescription);
            }

            @Override
            public void onSetSuccess() {
                Babies.WEB_RTC.d("createOffer: onSetSuccess");
                mSignalingClient.sendOfferSdp(mRoomConnectionParameters, localDescription);
            }

            @Override
            public void onCreateFailure(String s) {
                Babies.WEB_RTC.e("createOffer: onCreateFailure: "+s);
            }

            @Override
            public void onSetFailure(String s) {
                Babies.WEB_RTC.w("onSetFailure should be called in createOffer (error: "+s+")");
            }

        }, mSdpConstraints);
    }

    public void addIceCandidate(IceCandidate candidate) {
        // Remote candidates reach the connection only between connect and disconnect, while
        // mPeerConnection is set.
        mPeerConnection.addIceCandidate(candidate);
    }

    public void connect(List<PeerConnection.IceServer> iceServers, Media media) {

        // Calling connect again first tears down the existing connection, so a manager holds at
        // most one at a time.
        if (mPeerConnection != null) {
            Babies.WEB_RTC.d("PeerManager.connect(): already connected");
            disconnect();
        }

        Babies.WEB_RTC.d("PeerManager: " + mRoomConnectionParameters.getRoomId() + ": calling connect");

        // Parent devices send only audio; the other device also sends camera video.
        boolean videoRequired = !mRoomConnectionParameters.isParentDevice();

        // Returns without changing any state when the media sources this device needs are not
        // there yet. For a parent device only the audio source is checked.
        if (!mMediaFactory.isInitialized(videoRequired)) {
            Babies.WEB_RTC.e("PeerManager: Cannot connect, media factory is not initialized.");
            return;
        }

        mSdpConstraints = GlobalConfiguration.createSdpMediaConstraints();
        mMedia = media;

        MediaStream lms = mPeerConnectionFactory.createLocalMediaStream(MEDIA_STREAM_NAME);

        if(videoRequired) {
            mVideoTrack = mMediaFactory.createVideoTrack();
            // Example: a non-parent device with watch=true and listen=false enables its video
            // track and disables its audio track.
            mVideoTrack.setEnabled(mMedia.isWatch());
            lms.addTrack(mVideoTrack);
        }

        mAudioTrack = mMediaFactory.createAudioTrack();
        // The parent's outgoing audio follows talk; the other device's follows listen.
        mAudioTrack.setEnabled(mRoomConnectionParameters.isParentDevice() ? mMedia.isTalk() : mMedia.isListen());
        lms.addTrack(mAudioTrack);

        PeerConnection.RTCConfiguration rtcConfiguration = GlobalConfiguration.createRTCConfiguration(iceServers);
        // This manager is passed as the observer, so the callbacks below report events of this
        // connection.
        mPeerConnection = mPeerConnectionFactory.createPeerConnection(rtcConfiguration, mSdpConstraints, this);

        mPeerConnection.addStream(lms);

        // Only the initiator sends an offer; the other peer answers through
        // updateSessionDescription.
        if (mRoomConnectionParameters.isInitiator()) {
            Babies.WEB_RTC.d("PeerManager: sending offer");
            createOffer();
        } else {
            Babies.WEB_RTC.d("PeerManager: waiting on offer");
        }
    }

    public void disconnect() {

        Babies.WEB_RTC.d("Peer connection disconnect");

        // Can be called with no connection, in which case it only clears the fields.
        if(mPeerConnection != null) {
            mPeerConnection.dispose();
        }

        // The tracks are only dropped here. Their sources stay with MediaFactory until its release
        // is called.
        mAudioTrack = null;
        mVideoTrack = null;
        mPeerConnection = null;
        mSdpConstraints = null;
    }

    public Media getMedia() {
        return mMedia;
    }

    public RoomConnectionParameters getRoomConnectionParameters() {
        return mRoomConnectionParameters;
    }

    /**
     * True from a successful connect until disconnect, and false when connect returned early.
     */
    public boolean isActive(){
        return mPeerConnection!=null;
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Babies.WEB_RTC.d("Stream added, video count:" + mediaStream.videoTracks.size());
        // Posting the room parameters with the stream lets subscribers tell which peer the stream
        // belongs to.
        mEventBus.post(new WebRTCAddStreamEvent(mRoomConnectionParameters, mediaStream));
    }

    @Override
    public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {

        Babies.WEB_RTC.d("onAddTrack");

        // Every stream linked to the new track is reported as an added stream, so a stream that
        // carries several tracks can be posted more than once.
        for (MediaStream mediaStream : mediaStreams) {
            onAddStream(mediaStream);
        }

    }


    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Babies.WEB_RTC.d("onDataChannel");
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Babies.WEB_RTC.d("onIceCandidate");
        // Local candidates are sent to the remote peer through signaling as soon as they are
        // gathered.
        mSignalingClient.sendLocalIceCandidate(mRoomConnectionParameters, iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        Babies.WEB_RTC.d("onIceCandidatesRemoved");
        mPeerConnection.removeIceCandidates(iceCandidates);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {

        Babies.WEB_RTC.d("IceConnectionState: " + iceConnectionState);

        // Only CONNECTED and DISCONNECTED become events. FAILED is only logged, and other states
        // are ignored.
        if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
            mEventBus.post(new WebRTCConnectedEvent(mRoomConnectionParameters));
        } else if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
            mEventBus.post(new WebRTCDisconnectedEvent(mRoomConnectionParameters));
        } else if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
            Babies.WEB_RTC.e("ICE Connection failed");
        }

    }

    @Override
    public void onIceConnectionReceivingChange(boolean b) {
        //Do nothing
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        //Do nothing
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Babies.WEB_RTC.d("Stream removed");
        mEventBus.post(new WebRTCRemoveStreamEvent(mRoomConnectionParameters));
    }

    @Override
    public void onRenegotiationNeeded() {
        Babies.WEB_RTC.d("onRenegotiationNeeded");
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        if (signalingState.equals(PeerConnection.SignalingState.CLOSED)) {
            Babies.WEB_RTC.d("Peer connection closed");
        }

    }


    public void setMedia(Media media) {

        mMedia = media;

        // The parent sends its new selection to the remote peer over signaling and applies talk to
        // its own audio. The other device applies listen and watch to its own tracks.
        if (mRoomConnectionParameters.isParentDevice()) {
            mSignalingClient.sendSetMedia(mRoomConnectionParameters, media);
            mAudioTrack.setEnabled(mMedia.isTalk());
        } else {
            mAudioTrack.setEnabled(mMedia.isListen());
            // The tracks are created in connect, so this needs an earlier successful connect.
            mVideoTrack.setEnabled(mMedia.isWatch());
        }
    }


    public void setRemoteDescription(SessionDescription sessionDescription) {
        // The outcome is only logged; the caller gets no callback.
        mPeerConnection.setRemoteDescription(new SdpObserver() {
            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                Babies.WEB_RTC.w("onCreateSuccess should be not called in setRemoteDescription");
            }

            @Override
            public void onSetSuccess() {
                Babies.WEB_RTC.d("setRemoteDescription: onSetSuccess: was called");
            }

            @Override
            public void onCreateFailure(String s) {
                Babies.WEB_RTC.w("onCreateFailure should be called in setRemoteDescription (error: "+s+")");
            }

            @Override
            public void onSetFailure(String s) {
                Babies.WEB_RTC.e("setRemoteDescription: onSetFailure: "+s);
            }

        }, sessionDescription);
    }

    public void updateSessionDescription(SessionDescription sessionDescription){
        // createAnswer is issued right after the remote description is requested, not from that
        // request's onSetSuccess callback.
        setRemoteDescription(sessionDescription);
        createAnswer();
    }
}
