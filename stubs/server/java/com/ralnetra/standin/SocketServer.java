// Stand-in for the babycam socket.io server (port 8482): pairing by PIN, paired devices, rooms, signalling relay and notifications (sent as pushes).
package com.ralnetra.standin;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.ralnetra.standin.Http.map;

public final class SocketServer {

    /** A "notify" the child sent, with the parents it is for (userId, sessionId, notificationToken). */
    public static final class Notification {
        public final String childId;
        public final String room;
        public final String type;
        public final List<Map<String, Object>> parents = new ArrayList<>();

        Notification(String childId, String room, String type) {
            this.childId = childId;
            this.room = room;
            this.type = type;
        }
    }

    /** A monitoring session between one child and one parent session, made by "connect to". */
    public static final class Room {
        public final String id = UUID.randomUUID().toString();
        public final String childId;
        public final Babycam.Session session;
        public final Map<String, Object> media;
        public final String notificationToken;
        final UUID parentSocket;
        UUID childSocket;

        Room(String childId, Babycam.Session session, Map<String, Object> media, String notificationToken,
             UUID parentSocket) {
            this.childId = childId;
            this.session = session;
            this.media = media;
            this.notificationToken = notificationToken;
            this.parentSocket = parentSocket;
        }

        /** True once both ends have joined and got "ready". */
        public boolean isReady() {
            return childSocket != null;
        }
    }

    private static final class PendingPin {
        final String childId;
        final String childName;
        final UUID childSocket;
        final long created = System.currentTimeMillis();
        Babycam.Session session;
        UUID parentSocket;
        String parentName;
        String notificationToken;

        PendingPin(String childId, String childName, UUID childSocket) {
            this.childId = childId;
            this.childName = childName;
            this.childSocket = childSocket;
        }
    }

    private final Babycam mBabycam;
    private final PushServer mPush;
    private final SecureRandom mRandom = new SecureRandom();
    private final Map<UUID, String> mChildOfSocket = new HashMap<>();
    private final Map<UUID, Babycam.Session> mSessionOfSocket = new HashMap<>();
    private final Map<String, PendingPin> mPins = new HashMap<>();
    private final Map<String, List<Long>> mPinRequests = new HashMap<>();
    private final Map<Integer, List<Long>> mFailedPairings = new HashMap<>();
    private final Map<String, Room> mRooms = new LinkedHashMap<>();
    /** Every room made, ended ones too: a child may still notify for a room whose parent has gone. */
    private final Map<String, Room> mAllRooms = new HashMap<>();
    private final Map<String, Map<String, Object>> mHeartbeats = new HashMap<>();
    private final List<Notification> mNotifications = new ArrayList<>();
    private SocketIOServer mServer;

    SocketServer(Babycam babycam, PushServer push) {
        mBabycam = babycam;
        mPush = push;
    }

    public void start() {
        Configuration config = new Configuration();
        config.setHostname(Settings.get("standin.host"));
        config.setPort(Settings.getInt("standin.socket.port"));
        config.getSocketConfig().setReuseAddress(true);
        mServer = new SocketIOServer(config);
        mServer.addConnectListener(client -> {
            if (Settings.getBoolean("standin.outdatedApi")) {
                client.sendEvent("error", "outdated-api");
            }
        });
        mServer.addDisconnectListener(this::disconnected);
        on("request pin", this::requestPin);
        on("pair with", this::pairWith);
        on("confirm pairing", this::confirmPairing);
        on("decline pairing", this::declinePairing);
        on("request paired devices", this::requestPairedDevices);
        on("connect to", this::connectTo);
        on("exchange", this::exchange);
        on("child heartbeat", this::heartbeat);
        on("notify", this::notify);
        mServer.start();
    }

    public void stop() {
        mServer.stop();
    }

    private interface Handler {
        void handle(SocketIOClient client, Map<String, Object> data, AckRequest ack);
    }

    @SuppressWarnings("unchecked")
    private void on(String event, Handler handler) {
        mServer.addEventListener(event, Map.class, (client, data, ack) -> {
            synchronized (this) {
                handler.handle(client, data == null ? map() : data, ack);
            }
        });
    }

    public synchronized void reset() {
        mPins.clear();
        mPinRequests.clear();
        mFailedPairings.clear();
        mRooms.clear();
        mAllRooms.clear();
        mHeartbeats.clear();
        mNotifications.clear();
    }

    public synchronized List<Notification> notifications() {
        return new ArrayList<>(mNotifications);
    }

    public synchronized List<Room> rooms() {
        return new ArrayList<>(mRooms.values());
    }

    /** The last "child heartbeat" of a child ({activeRooms, noiseLevels, time}), or null. */
    public synchronized Map<String, Object> heartbeat(String childId) {
        return mHeartbeats.get(childId);
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private static Object path(Object data, String... keys) {
        for (String key : keys) {
            if (!(data instanceof Map)) {
                return null;
            }
            data = ((Map<String, Object>) data).get(key);
        }
        return data;
    }

    private static String text(Object data, String... keys) {
        Object value = path(data, keys);
        return value == null ? null : String.valueOf(value);
    }

    private static long number(Object data, String... keys) {
        Object value = path(data, keys);
        try {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void ack(AckRequest ack, Object... args) {
        if (ack.isAckRequested()) {
            ack.sendAckData(args);
        }
    }

    private void send(UUID socket, String event, Object data) {
        SocketIOClient client = socket == null ? null : mServer.getClient(socket);
        if (client != null) {
            client.sendEvent(event, data);
        }
    }

    private UUID socketOfChild(String childId) {
        UUID found = null;
        for (Map.Entry<UUID, String> entry : mChildOfSocket.entrySet()) {
            if (entry.getValue().equals(childId)) {
                found = entry.getKey();
            }
        }
        return found;
    }

    private boolean isUserOnline(String userId) {
        for (Babycam.Session session : mSessionOfSocket.values()) {
            if (session.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** Marks the socket as this child's; rooms waiting for the child get their "ready". */
    private void identifyChild(SocketIOClient client, Map<String, Object> data) {
        String childId = text(data, "childDevice", "id");
        if (childId == null) {
            return;
        }
        mChildOfSocket.put(client.getSessionId(), childId);
        for (Room room : mRooms.values()) {
            if (!room.isReady() && room.childId.equals(childId)) {
                ready(room, client);
            }
        }
    }

    /** The parent session sent (id and token must match one from POST /v2/login); marks the socket with it. */
    private Babycam.Session identifyParent(SocketIOClient client, Map<String, Object> data) {
        Babycam.Session session = mBabycam.session(number(data, "parentSession", "id"),
                text(data, "parentSession", "token"));
        if (session != null) {
            mSessionOfSocket.put(client.getSessionId(), session);
        }
        return session;
    }

    private static void applicationError(SocketIOClient client, AckRequest ack, String type, String message) {
        Map<String, Object> payload = map("errors", List.of(map("type", type, "message", message)));
        client.sendEvent("application error", payload);
        ack(ack, payload);
    }

    /** Keeps the times within the limit window and tells whether the limit is reached. */
    private static boolean limitReached(List<Long> times, String maxKey) {
        long windowStart = System.currentTimeMillis() - Settings.getInt("standin.socket.limitWindowSeconds") * 1000L;
        times.removeIf(time -> time < windowStart);
        return times.size() >= Settings.getInt(maxKey);
    }

    private PendingPin pendingPin(String pin) {
        PendingPin pending = pin == null ? null : mPins.get(pin);
        long windowStart = System.currentTimeMillis() - Settings.getInt("standin.socket.limitWindowSeconds") * 1000L;
        if (pending != null && pending.created < windowStart) {
            mPins.remove(pin);
            return null;
        }
        return pending;
    }

    // ---- events

    private void disconnected(SocketIOClient client) {
        synchronized (this) {
            UUID socket = client.getSessionId();
            mChildOfSocket.remove(socket);
            mSessionOfSocket.remove(socket);
            for (Iterator<Room> it = mRooms.values().iterator(); it.hasNext(); ) {
                Room room = it.next();
                if (socket.equals(room.parentSocket)) {
                    send(room.childSocket, "exchange", map("room", room.id,
                            "data", map("type", "parent-disconnected", "data", null)));
                    it.remove();
                } else if (socket.equals(room.childSocket)) {
                    it.remove();
                }
            }
        }
    }

    private void requestPin(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        identifyChild(client, data);
        String childId = text(data, "childDevice", "id");
        if (childId == null) {
            ack(ack, map("type", "invalid request", "message", "childDevice.id is required"));
            return;
        }
        List<Long> requests = mPinRequests.computeIfAbsent(childId, id -> new ArrayList<>());
        if (limitReached(requests, "standin.socket.maxPinRequests")) {
            ack(ack, map("type", "too many pins requested"));
            return;
        }
        requests.add(System.currentTimeMillis());
        mPins.values().removeIf(pending -> pending.childId.equals(childId));
        int length = Settings.getInt("standin.socket.pinLength");
        String pin;
        do {
            pin = String.format("%0" + length + "d", mRandom.nextInt((int) Math.pow(10, length)));
        } while (mPins.containsKey(pin));
        mPins.put(pin, new PendingPin(childId, text(data, "childDevice", "name"), client.getSessionId()));
        ack(ack, null, map("pin", pin));
    }

    private void pairWith(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Babycam.Session session = identifyParent(client, data);
        if (session == null) {
            applicationError(client, ack, "invalid-credentials", "The parent session is not valid.");
            return;
        }
        List<Long> failures = mFailedPairings.computeIfAbsent(session.id, id -> new ArrayList<>());
        if (limitReached(failures, "standin.socket.maxFailedPairings")) {
            ack(ack, map("type", "too many failed pairings attempted"));
            return;
        }
        String pin = text(data, "pin");
        PendingPin pending = pendingPin(pin);
        if (pending == null) {
            failures.add(System.currentTimeMillis());
            ack(ack, map("type", "pin not found", "pin", pin));
            return;
        }
        pending.session = session;
        pending.parentSocket = client.getSessionId();
        pending.parentName = text(data, "parent", "name");
        pending.notificationToken = text(data, "parent", "notificationToken");
        ack(ack, null, map());
        send(pending.childSocket, "pairing requested",
                map("parentSession", map("id", session.id), "parent", map("name", pending.parentName)));
    }

    /** The pending PIN that this child got and a parent claimed, or null. */
    private PendingPin claimedPin(Map<String, Object> data) {
        PendingPin pending = pendingPin(text(data, "pin"));
        if (pending == null || pending.session == null
                || !pending.childId.equals(text(data, "childDevice", "id"))
                || pending.session.id != number(data, "parentSession", "id")) {
            System.err.println("standin socket: no claimed PIN for " + data);
            return null;
        }
        return pending;
    }

    private void confirmPairing(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        identifyChild(client, data);
        PendingPin pending = claimedPin(data);
        if (pending == null) {
            return;
        }
        mPins.remove(text(data, "pin"));
        String childName = text(data, "childDevice", "name") != null ? text(data, "childDevice", "name") : pending.childName;
        Babycam.Pairing pairing = mBabycam.pair(pending.childId, childName, pending.session.userId,
                pending.parentName, pending.notificationToken);
        Map<String, Object> payload = map("childDevice", map("id", pairing.childId, "name", pairing.childName),
                "parent", map("id", pairing.userId, "name", pairing.parentName),
                "parentSession", map("id", pending.session.id));
        client.sendEvent("pairing confirmed", payload);
        if (!pending.parentSocket.equals(client.getSessionId())) {
            send(pending.parentSocket, "pairing confirmed", payload);
        }
    }

    private void declinePairing(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        identifyChild(client, data);
        PendingPin pending = claimedPin(data);
        if (pending != null) {
            mPins.remove(text(data, "pin"));
            send(pending.parentSocket, "pairing declined", map("pin", text(data, "pin")));
        }
    }

    private void requestPairedDevices(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        String childId = text(data, "childDevice", "id");
        List<Map<String, Object>> devices = new ArrayList<>();
        // A session without its token (a baby station passes on the one of "pairing confirmed") is
        // no parent's credential: the request is then the child's alone.
        if (text(data, "parentSession", "token") != null) {
            Babycam.Session session = identifyParent(client, data);
            if (session == null) {
                applicationError(client, ack, "invalid-credentials", "The parent session is not valid.");
                return;
            }
            for (Babycam.Pairing pairing : mBabycam.pairings()) {
                if (pairing.userId.equals(session.userId)) {
                    devices.add(map("type", "child", "id", pairing.childId, "name", pairing.childName,
                            "online", mChildOfSocket.containsValue(pairing.childId)));
                }
            }
        } else {
            identifyChild(client, data);
        }
        if (childId != null && !"children".equals(text(data, "filter"))) {
            for (Babycam.Pairing pairing : mBabycam.pairings()) {
                if (pairing.childId.equals(childId)) {
                    devices.add(map("type", "parent", "id", pairing.userId, "name", pairing.parentName,
                            "online", isUserOnline(pairing.userId)));
                }
            }
        }
        ack(ack, null, map("devices", devices));
    }

    @SuppressWarnings("unchecked")
    private void connectTo(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Babycam.Session session = identifyParent(client, data);
        if (session == null) {
            applicationError(client, ack, "invalid-credentials", "The parent session is not valid.");
            return;
        }
        String childId = text(data, "childDevice", "id");
        if (childId == null || mBabycam.pairing(childId, session.userId) == null) {
            applicationError(client, ack, "not-found", "The child device is not paired with this parent.");
            return;
        }
        mRooms.values().removeIf(old -> old.childId.equals(childId) && old.session.id == session.id);
        Object media = path(data, "media");
        Room room = new Room(childId, session, media instanceof Map ? (Map<String, Object>) media : map(),
                text(data, "parent", "notificationToken"), client.getSessionId());
        mRooms.put(room.id, room);
        mAllRooms.put(room.id, room);
        client.joinRoom(room.id);
        UUID childSocket = socketOfChild(childId);
        if (childSocket != null && mServer.getClient(childSocket) != null) {
            ready(room, mServer.getClient(childSocket));
        }
    }

    private void ready(Room room, SocketIOClient child) {
        room.childSocket = child.getSessionId();
        child.joinRoom(room.id);
        mServer.getRoomOperations(room.id).sendEvent("ready", map("childDevice", map("id", room.childId),
                "parentSession", map("id", room.session.id), "parent", map("id", room.session.userId),
                "room", room.id, "media", room.media));
    }

    private void exchange(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        if (path(data, "parentSession") != null) {
            identifyParent(client, data);
        } else {
            identifyChild(client, data);
        }
        Room room = mRooms.get(text(data, "room"));
        if (room == null || !client.getAllRooms().contains(room.id)) {
            System.err.println("standin socket: exchange for an unknown room " + text(data, "room"));
            return;
        }
        mServer.getRoomOperations(room.id).sendEvent("exchange", client,
                map("room", room.id, "data", path(data, "data")));
    }

    private void heartbeat(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        identifyChild(client, data);
        String childId = text(data, "childDevice", "id");
        if (childId != null) {
            mHeartbeats.put(childId, map("activeRooms", path(data, "activeRooms"),
                    "noiseLevels", path(data, "noiseLevels"), "time", System.currentTimeMillis()));
        }
    }

    private void notify(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        identifyChild(client, data);
        Notification notification = new Notification(text(data, "childDevice", "id"), text(data, "room"),
                text(data, "type"));
        Room room = mAllRooms.get(notification.room);
        if (room != null && room.childId.equals(notification.childId)) {
            Babycam.Pairing pairing = mBabycam.pairing(room.childId, room.session.userId);
            String token = room.notificationToken != null ? room.notificationToken
                    : pairing != null ? pairing.notificationToken : null;
            notification.parents.add(map("userId", room.session.userId, "sessionId", room.session.id,
                    "notificationToken", token));
            if (token != null) {
                mPush.send(token, "Baby Cam", "crying".equals(notification.type) ? "Your baby is crying."
                        : "There is some noise in the baby's room.", map("childDevice", map("id", room.childId),
                        "parentSession", map("id", room.session.id)));
            }
        }
        mNotifications.add(notification);
    }
}
