// Stand-in for the WebRTC library (org.webrtc), a device and a renderer: a peer connection that keeps the session's books (descriptions, candidates, states) while no media flows.
package org.webrtc;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;

/**
 * Everything runs on the factory's signaling thread. The observer hears what the library would
 * tell it: signaling, gathering and ICE states, one host candidate on 127.0.0.1 per m-line once a
 * local description is set, the remote streams of a remote description, and ICE CONNECTED once
 * both descriptions and a remote candidate are in. Closing reports SignalingState.CLOSED and
 * IceConnectionState.CLOSED; a connected peer in this process whose remote description is ours
 * then goes DISCONNECTED, as the far end of a real session does when its peer goes away.
 */
public class PeerConnection {

    private static final String TAG = "PeerConnection";
    private static final String[] KINDS = {"audio", "video"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ICE_CHARS =
            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
    private static final AtomicInteger NEXT_PORT = new AtomicInteger(50000);
    /**
     * Open connections of this process by their local ICE ufrag.
     */
    private static final Map<String, PeerConnection> OPEN = new ConcurrentHashMap<>();

    /**
     * Unlike the library's enum, there is no COMPLETED state, so a connection that gets through
     * its checks stops at CONNECTED here.
     */
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    /**
     * The library's enum also has provisional-answer states; here nextState takes every
     * description type other than OFFER as a final answer.
     */
    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        /**
         * Never called by this stub, while the library reports here when media starts or stops
         * arriving.
         */
        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri) {
            this(uri, "", "");
        }

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    /**
     * No ICE server is asked here: every candidate is a host one.
     */
    public static class RTCConfiguration {
        public RTCConfiguration(List<IceServer> iceServers) {
        }
    }

    private final PeerConnectionFactory mFactory;
    private final Observer mObserver;
    private final String mUfrag = randomToken(4);
    private final long mSessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private long mSessionVersion = 2;

    private final List<MediaStream> mLocalStreams = new ArrayList<>();
    private final Map<String, MediaStream> mRemoteStreams = new LinkedHashMap<>();
    private Sdp mLocal;
    private Sdp mRemote;
    private volatile String mRemoteUfrag;

    private SignalingState mSignalingState = SignalingState.STABLE;
    private IceGatheringState mGatheringState = IceGatheringState.NEW;
    private IceConnectionState mIceState = IceConnectionState.NEW;
    private boolean mRemoteCandidateAdded;
    private boolean mClosed;

    PeerConnection(PeerConnectionFactory factory, Observer observer) {
        mFactory = factory;
        mObserver = observer;
        OPEN.put(mUfrag, this);
    }

    public void createOffer(final SdpObserver observer, final MediaConstraints constraints) {
        mFactory.post(() -> {
            if (mClosed) {
                observer.onCreateFailure("CreateOffer called when PeerConnection is closed.");
                return;
            }
            List<Sdp.Section> sections = new ArrayList<>();
            for (String kind : KINDS) {
                List<String[]> tracks = localTracks(kind);
                boolean send = !tracks.isEmpty();
                boolean receive = wants(constraints, kind, send);
                if (send || receive) {
                    sections.add(section(kind, kind, send, receive, tracks));
                }
            }
            observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER,
                    Sdp.write(mSessionId, mSessionVersion++, mUfrag, sections)));
        });
    }

    public void createAnswer(final SdpObserver observer, final MediaConstraints constraints) {
        mFactory.post(() -> {
            if (mClosed || mSignalingState != SignalingState.HAVE_REMOTE_OFFER) {
                observer.onCreateFailure("CreateAnswer called when PeerConnection is in a wrong state: "
                        + mSignalingState);
                return;
            }
            // One m-line per offered one, in the offer's order.
            List<Sdp.Section> sections = new ArrayList<>();
            for (Sdp.Section offered : mRemote.sections) {
                List<String[]> tracks = localTracks(offered.kind);
                boolean send = offered.recv && !tracks.isEmpty();
                boolean receive = offered.send && wants(constraints, offered.kind, true);
                sections.add(section(offered.kind, offered.mid, send, receive, tracks));
            }
            observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                    Sdp.write(mSessionId, mSessionVersion++, mUfrag, sections)));
        });
    }

    public void setLocalDescription(final SdpObserver observer, final SessionDescription sdp) {
        mFactory.post(() -> {
            Sdp parsed;
            SignalingState next;
            try {
                parsed = Sdp.parse(sdp.description);
                next = nextState(true, sdp.type, parsed);
            } catch (IllegalArgumentException | IllegalStateException e) {
                observer.onSetFailure("Failed to set local " + sdp.type.canonicalForm() + " sdp: "
                        + e.getMessage());
                return;
            }
            mLocal = parsed;
            setSignalingState(next);
            observer.onSetSuccess();
            gatherCandidates();
            checkConnected();
        });
    }

    public void setRemoteDescription(final SdpObserver observer, final SessionDescription sdp) {
        mFactory.post(() -> {
            Sdp parsed;
            SignalingState next;
            try {
                parsed = Sdp.parse(sdp.description);
                if (!parsed.sections.isEmpty() && parsed.ufrag == null) {
                    throw new IllegalArgumentException("Called with SDP without ice-ufrag and ice-pwd.");
                }
                next = nextState(false, sdp.type, parsed);
            } catch (IllegalArgumentException | IllegalStateException e) {
                observer.onSetFailure("Failed to set remote " + sdp.type.canonicalForm() + " sdp: "
                        + e.getMessage());
                return;
            }
            mRemote = parsed;
            mRemoteUfrag = parsed.ufrag;
            setSignalingState(next);
            announceRemoteStreams();
            observer.onSetSuccess();
            checkConnected();
        });
    }

    /**
     * Applied in turn with the descriptions set before it. False when the connection is closed,
     * has no remote description, or the candidate names no m-line of it.
     */
    public boolean addIceCandidate(final IceCandidate candidate) {
        return mFactory.call(() -> {
            if (mClosed || mRemote == null) {
                Log.w(TAG, "addIceCandidate: " + (mClosed ? "closed" : "no remote description"));
                return false;
            }
            boolean known = candidate.sdpMid != null && !candidate.sdpMid.isEmpty()
                    ? mRemote.mids().contains(candidate.sdpMid)
                    : candidate.sdpMLineIndex >= 0 && candidate.sdpMLineIndex < mRemote.sections.size();
            // Only the line's prefix is checked here, while the library parses the whole candidate
            // and refuses one it cannot parse.
            if (!known || candidate.sdp == null
                    || !(candidate.sdp.startsWith("candidate:") || candidate.sdp.startsWith("a=candidate:"))) {
                Log.w(TAG, "addIceCandidate: invalid candidate " + candidate.sdp);
                return false;
            }
            mRemoteCandidateAdded = true;
            checkConnected();
            return true;
        });
    }

    /**
     * The observer never hears of removed candidates here, so none are removed.
     */
    public boolean removeIceCandidates(final IceCandidate[] candidates) {
        return mFactory.call(() -> !mClosed);
    }

    public boolean addStream(final MediaStream stream) {
        return mFactory.call(() -> {
            if (mClosed || mLocalStreams.contains(stream)) {
                return false;
            }
            mLocalStreams.add(stream);
            mObserver.onRenegotiationNeeded();
            return true;
        });
    }

    /**
     * Closes the connection, then disposes the local streams and their tracks, as the library does.
     */
    public void dispose() {
        mFactory.call(() -> {
            close();
            for (MediaStream stream : mLocalStreams) {
                stream.dispose();
            }
            mLocalStreams.clear();
            return null;
        });
    }

    /**
     * Private here, unlike the library's public close(), so callers can close a connection only
     * through dispose().
     */
    private void close() {
        if (mClosed) {
            return;
        }
        mClosed = true;
        OPEN.remove(mUfrag);
        setSignalingState(SignalingState.CLOSED);
        setIceState(IceConnectionState.CLOSED);
        final PeerConnection peer = mRemoteUfrag == null ? null : OPEN.get(mRemoteUfrag);
        if (peer != null && mUfrag.equals(peer.mRemoteUfrag)) {
            peer.mFactory.post(peer::onPeerGone);
        }
    }

    private void onPeerGone() {
        if (!mClosed && mIceState == IceConnectionState.CONNECTED) {
            setIceState(IceConnectionState.DISCONNECTED);
        }
    }

    /**
     * The signaling state after applying a description, or an exception saying why it can't be.
     */
    private SignalingState nextState(boolean local, SessionDescription.Type type, Sdp sdp) {
        if (mClosed) {
            throw new IllegalStateException("Called when PeerConnection is closed.");
        }
        SignalingState haveOffer = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        SignalingState otherOffer = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        if (type == SessionDescription.Type.OFFER) {
            if (mSignalingState == SignalingState.STABLE || mSignalingState == haveOffer) {
                return haveOffer;
            }
        } else if (mSignalingState == otherOffer) {
            Sdp offer = local ? mRemote : mLocal;
            if (!offer.mids().equals(sdp.mids())) {
                throw new IllegalArgumentException(
                        "The order of m-lines in answer doesn't match order in offer. Rejecting answer.");
            }
            return SignalingState.STABLE;
        }
        throw new IllegalStateException("Called in wrong state: " + mSignalingState);
    }

    private void gatherCandidates() {
        // Candidates are gathered once per connection here, so later local descriptions bring no
        // new ones, while the library gathers again on an ICE restart.
        if (mGatheringState != IceGatheringState.NEW) {
            return;
        }
        setGatheringState(IceGatheringState.GATHERING);
        CRC32 foundation = new CRC32();
        foundation.update("host127.0.0.1udp".getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < mLocal.sections.size(); i++) {
            // Every candidate is on loopback, with a port from a process-wide counter and no
            // socket behind it, where the library gathers from the device's network interfaces.
            mObserver.onIceCandidate(new IceCandidate(mLocal.sections.get(i).mid, i,
                    "candidate:" + foundation.getValue() + " 1 udp 2122260223 127.0.0.1 "
                            + NEXT_PORT.getAndIncrement() + " typ host generation 0 ufrag " + mUfrag
                            + " network-id 1"));
        }
        setGatheringState(IceGatheringState.COMPLETE);
    }

    private void checkConnected() {
        if (mClosed || mLocal == null || mRemote == null || !mRemoteCandidateAdded) {
            return;
        }
        if (mIceState == IceConnectionState.NEW) {
            setIceState(IceConnectionState.CHECKING);
        }
        if (mIceState == IceConnectionState.CHECKING) {
            setIceState(IceConnectionState.CONNECTED);
        }
    }

    /**
     * Builds the remote streams that the remote description sends to us, and tells the observer
     * about new streams and tracks and about streams that are gone.
     */
    private void announceRemoteStreams() {
        Set<String> labels = new HashSet<>();
        List<MediaStream> newStreams = new ArrayList<>();
        List<MediaStream> receiverStreams = new ArrayList<>();
        for (Sdp.Section section : mRemote.sections) {
            if (!section.send) {
                continue;
            }
            for (String[] labelAndId : section.tracks) {
                labels.add(labelAndId[0]);
                MediaStream stream = mRemoteStreams.get(labelAndId[0]);
                if (stream == null) {
                    stream = new MediaStream(labelAndId[0]);
                    mRemoteStreams.put(labelAndId[0], stream);
                    newStreams.add(stream);
                }
                if (hasTrack(stream, labelAndId[1])) {
                    continue;
                }
                if ("video".equals(section.kind)) {
                    stream.addTrack(new VideoTrack(labelAndId[1]));
                } else {
                    stream.addTrack(new AudioTrack(labelAndId[1]));
                }
                receiverStreams.add(stream);
            }
        }
        for (MediaStream stream : new ArrayList<>(mRemoteStreams.values())) {
            if (!labels.contains(stream.label())) {
                mRemoteStreams.remove(stream.label());
                mObserver.onRemoveStream(stream);
            }
        }
        for (MediaStream stream : newStreams) {
            mObserver.onAddStream(stream);
        }
        for (MediaStream stream : receiverStreams) {
            mObserver.onAddTrack(new RtpReceiver(), new MediaStream[] {stream});
        }
    }

    private static boolean hasTrack(MediaStream stream, String id) {
        for (MediaStreamTrack track : stream.audioTracks) {
            if (track.id().equals(id)) {
                return true;
            }
        }
        for (MediaStreamTrack track : stream.videoTracks) {
            if (track.id().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * {stream label, track id} of the local tracks of one kind.
     */
    private List<String[]> localTracks(String kind) {
        List<String[]> tracks = new ArrayList<>();
        for (MediaStream stream : mLocalStreams) {
            for (MediaStreamTrack track : "audio".equals(kind) ? stream.audioTracks : stream.videoTracks) {
                tracks.add(new String[] {stream.label(), track.id()});
            }
        }
        return tracks;
    }

    private static Sdp.Section section(String kind, String mid, boolean send, boolean receive,
                                       List<String[]> tracks) {
        Sdp.Section section = new Sdp.Section(kind, mid, send, receive);
        if (send) {
            section.tracks.addAll(tracks);
        }
        return section;
    }

    /**
     * The OfferToReceiveAudio/OfferToReceiveVideo constraint, or the default when it is absent.
     */
    private static boolean wants(MediaConstraints constraints, String kind, boolean byDefault) {
        if (constraints == null) {
            return byDefault;
        }
        String key = "audio".equals(kind) ? "OfferToReceiveAudio" : "OfferToReceiveVideo";
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals(key)) {
                return Boolean.parseBoolean(pair.getValue());
            }
        }
        return byDefault;
    }

    private void setSignalingState(SignalingState state) {
        if (mSignalingState != state) {
            mSignalingState = state;
            mObserver.onSignalingChange(state);
        }
    }

    private void setGatheringState(IceGatheringState state) {
        if (mGatheringState != state) {
            mGatheringState = state;
            mObserver.onIceGatheringChange(state);
        }
    }

    private void setIceState(IceConnectionState state) {
        if (mIceState != state) {
            mIceState = state;
            mObserver.onIceConnectionChange(state);
        }
    }

    private static String randomToken(int length) {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(ICE_CHARS.charAt(RANDOM.nextInt(ICE_CHARS.length())));
        }
        return token.toString();
    }
}
