/*
 * Plays the other ends of a test. A Client is a socket.io connection to the app's socket_io_url
 * that queues incoming events by name and passes offer, answer and candidate signals to its Peer.
 * A Peer is a WebRTC connection that sends its descriptions and ICE candidates back through its
 * Client as "exchange" events. pairedBaby runs the pin pairing with two clients. A Peer must be
 * built on a Client before any remote signals arrive, because only then does the Client forward
 * them.
 */
package com.ralnetra.android.babycam;

import android.content.Context;

import com.ralnetra.host.Host;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * The other ends of a test, a parent or a baby station: plain socket.io clients, a WebRTC peer of
 * the stand-in library, and pairing through the socket events of both ends.
 */
public final class FarEnd {
    private static final Context APP = RuntimeEnvironment.getApplication();

    private FarEnd() {
    }

    /** {"parentSession":{id, token}} of a v2/login answer. */
    public static JSONObject session(JSONObject login) throws Exception {
        // Copies the id and token of the login's session into the shape that identifies a parent
        // end.
        return new JSONObject().put("parentSession", new JSONObject()
                .put("id", login.getJSONObject("session").getInt("id"))
                .put("token", login.getJSONObject("session").getString("token")));
    }

    public static JSONObject child(String childId) throws Exception {
        return new JSONObject().put("childDevice", new JSONObject().put("id", childId));
    }

    /**
     * Pairs a baby station ("Baby of " + the parent's name) with the parent of the login, through the
     * socket events of both ends; the baby stays online.
     */
    public static Client pairedBaby(JSONObject login, String childId, String parentName, String notificationToken)
            throws Exception {
        Client baby = new Client();
        Client parent = new Client();
        JSONObject childDevice = new JSONObject().put("id", childId).put("name", "Baby of " + parentName);
        // The baby asks for a pin with an ack, and the parent pairs with that pin, its session and
        // its notification token.
        String pin = baby.ask("request pin", new JSONObject().put("childDevice", childDevice)).getString("pin");
        parent.ask("pair with", session(login).put("pin", pin).put("parent",
                new JSONObject().put("name", parentName).put("notificationToken", notificationToken)));
        // The baby confirms by sending back the parentSession it received in the pairing request,
        // together with the pin and its device.
        baby.send("confirm pairing", new JSONObject().put("pin", pin).put("childDevice", childDevice)
                .put("parentSession", baby.next("pairing requested").getJSONObject("parentSession")));
        // The parent is needed only for pairing, so it closes once the confirmation arrives.
        parent.next("pairing confirmed");
        parent.close();
        return baby;
    }

    /** A socket.io client that keeps the events it gets; exchange signals go to its peer. */
    public static class Client {
        final Socket mSocket;
        final Map<String, BlockingQueue<JSONObject>> mEvents = new ConcurrentHashMap<>();
        /**
         * volatile because socket.io invokes the listeners on its own threads, while the Peer
         * constructor sets this field on the caller's thread.
         */
        volatile Peer mPeer;

        public Client() throws Exception {
            IO.Options options = new IO.Options();
            // forceNew gives each Client its own connection, so two clients to the same URL act as
            // separate ends.
            options.forceNew = true;
            options.transports = new String[] {"websocket"};
            mSocket = IO.socket(APP.getString(R.string.socket_io_url), options);
            for (String event : new String[] {"ready", "exchange", "pairing requested", "pairing confirmed",
                    "pairing declined"}) {
                mSocket.on(event, args -> {
                    JSONObject data = (JSONObject) args[0];
                    JSONObject inner = data.optJSONObject("data");
                    String type = inner == null ? null : inner.optString("type");
                    // A signal reaches the peer before it is queued. Other exchange types and the
                    // other events are only queued.
                    if (mPeer != null && type != null && List.of("offer", "answer", "candidate").contains(type)) {
                        mPeer.signal(type, inner.opt("data"));
                    }
                    // Exchange events are queued under their data type, so next("candidate") reads
                    // exchange candidates. Every other event is queued under its own name.
                    queue(event.equals("exchange") ? type : event).add(data);
                });
            }
            mSocket.connect();
        }

        private BlockingQueue<JSONObject> queue(String name) {
            // computeIfAbsent makes the listener thread and the test thread share one queue per
            // name, whichever of them touches it first.
            return mEvents.computeIfAbsent(name, key -> new LinkedBlockingQueue<>());
        }

        public void send(String event, JSONObject data) {
            mSocket.emit(event, data);
        }

        /** Emits with an ack and returns its data; fails on an error ack. */
        public JSONObject ask(String event, JSONObject data) throws Exception {
            BlockingQueue<Object[]> answer = new LinkedBlockingQueue<>();
            mSocket.emit(event, new Object[] {data}, answer::add);
            Object[] args = answer.poll(5, TimeUnit.SECONDS);
            // The ack's first argument is the error slot and the second is the data. An ack with
            // only an error fails and shows that error.
            if (args == null || args.length < 2) {
                throw new AssertionError(event + " answered " + (args == null ? "nothing" : args[0]));
            }
            return (JSONObject) args[1];
        }

        /** The next event of this name (or exchange of this data.type), waiting up to 10 s. */
        public JSONObject next(String name) throws InterruptedException {
            return next(name, null);
        }

        /** The same, running the app of the host meanwhile (up to 15 s). */
        public JSONObject next(String name, Host host) throws InterruptedException {
            // Without a host, this is a blocking poll of up to 10 s. With a host, it settles the
            // app 150 times for 100 ms each and polls without blocking after each round, up to 15
            // s.
            JSONObject event = host == null ? queue(name).poll(10, TimeUnit.SECONDS) : null;
            for (int i = 0; host != null && event == null && i < 150; i++) {
                host.settle(100);
                event = queue(name).poll();
            }
            if (event == null) {
                throw new AssertionError("no " + name + " came");
            }
            return event;
        }

        public void close() {
            mSocket.close();
        }
    }

    /** A WebRTC peer of the stand-in library that signals through a client in a room, as one end. */
    public static class Peer implements PeerConnection.Observer, SdpObserver {
        final PeerConnection mConnection;
        final Client mClient;
        final String mRoom;
        final JSONObject mWho;
        public final BlockingQueue<PeerConnection.IceConnectionState> states = new LinkedBlockingQueue<>();
        public final List<MediaStream> streams = new ArrayList<>();

        /** who: {"childDevice":{id}} or {"parentSession":{id, token}}; a child end sends audio and video. */
        public Peer(Client client, String room, JSONObject who) {
            mClient = client;
            mRoom = room;
            mWho = who;
            PeerConnectionFactory factory = new PeerConnectionFactory(null);
            // Built with an empty list of ICE servers.
            mConnection = factory.createPeerConnection(new PeerConnection.RTCConfiguration(new ArrayList<>()),
                    new MediaConstraints(), this);
            // Audio is always sent. Video is added only for a child end.
            MediaStream stream = factory.createLocalMediaStream("FAR");
            stream.addTrack(factory.createAudioTrack("FARa0", null));
            if (who.has("childDevice")) {
                stream.addTrack(factory.createVideoTrack("FARv0", null));
            }
            mConnection.addStream(stream);
            // From here on, signals that arrive through the client reach this peer.
            client.mPeer = this;
        }

        public void exchange(String category, String type, Object body) {
            try {
                // Copies mWho by parsing its text, so the puts that follow leave mWho unchanged.
                // The message carries who, the room, the category as type, and the signal as
                // {type, data}.
                mClient.send("exchange", new JSONObject(mWho.toString()).put("room", mRoom).put("type", category)
                        .put("data", new JSONObject().put("type", type).put("data", body)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Closes the connection, as an end that goes away. */
        public void close() {
            mConnection.dispose();
        }

        public void offer() {
            mConnection.createOffer(this, new MediaConstraints());
        }

        /** Runs the app of the host until this peer's connection is up (up to 10 s). */
        public void awaitConnected(Host host) {
            // Checks at most 100 times, settling the app 100 ms each time, so the wait lasts up to
            // 10 s.
            for (int i = 0; i < 100 && !states.contains(PeerConnection.IceConnectionState.CONNECTED); i++) {
                host.settle(100);
            }
            if (!states.contains(PeerConnection.IceConnectionState.CONNECTED)) {
                throw new AssertionError("not connected: " + states);
            }
        }

        void signal(String type, Object body) {
            JSONObject json = (JSONObject) body;
            // A candidate is added to the connection. Any other type becomes the remote
            // description, and an offer is answered through onCreateSuccess.
            if (type.equals("candidate")) {
                mConnection.addIceCandidate(new IceCandidate(json.optString("sdpMid"), json.optInt("sdpMLineIndex"),
                        json.optString("candidate")));
                return;
            }
            mConnection.setRemoteDescription(this, new SessionDescription(
                    SessionDescription.Type.fromCanonicalForm(type), json.optString("sdp")));
            if (type.equals("offer")) {
                mConnection.createAnswer(this, new MediaConstraints());
            }
        }

        /** Sets each description it creates as the local one and sends it. */
        @Override
        public void onCreateSuccess(SessionDescription description) {
            mConnection.setLocalDescription(this, description);
            String type = description.type.canonicalForm();
            // Sends the description's type and SDP text as the body of the signal.
            exchange("signal", type, new JSONObject(Map.of("sdp", description.description, "type", type)));
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            exchange("signal", "candidate", new JSONObject(Map.of("candidate", candidate.sdp,
                    "sdpMid", candidate.sdpMid, "sdpMLineIndex", candidate.sdpMLineIndex)));
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            // Every state change is kept, and awaitConnected searches this queue for CONNECTED.
            states.add(state);
        }

        @Override
        public void onAddStream(MediaStream stream) {
            streams.add(stream);
        }

        @Override
        public void onCreateFailure(String error) {
            // A WebRTC failure to create or set a description fails loudly instead of being
            // ignored.
            throw new AssertionError(error);
        }

        @Override
        public void onSetFailure(String error) {
            throw new AssertionError(error);
        }

        // CHECKSTYLE IGNORE EmptyBlock FOR NEXT 9 LINES
        @Override public void onSetSuccess() { }
        @Override public void onSignalingChange(PeerConnection.SignalingState state) { }
        @Override public void onIceConnectionReceivingChange(boolean receiving) { }
        @Override public void onIceGatheringChange(PeerConnection.IceGatheringState state) { }
        @Override public void onIceCandidatesRemoved(IceCandidate[] candidates) { }
        @Override public void onRemoveStream(MediaStream stream) { }
        @Override public void onDataChannel(DataChannel channel) { }
        @Override public void onRenegotiationNeeded() { }
        @Override public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }
    }
}
