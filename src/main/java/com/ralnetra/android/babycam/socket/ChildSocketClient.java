/*
 * Builds JSON requests for the child side and sends them over the shared socket.io socket: pairing
 * confirmation and decline, periodic heartbeats, PIN requests and notifications to parents. Each
 * method fills a fresh JSONObject, calls connect and then emits one event, so the methods share
 * only the socket and bus and can be called in any order. Only requestPin waits for a reply, and
 * its results reach the rest of the app as EventBus events.
 */
package com.ralnetra.android.babycam.socket;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.noise.DecibelLevelEvent;
import com.ralnetra.android.babycam.socket.events.PinGeneratedEvent;
import com.ralnetra.android.babycam.socket.events.TooManyPinsRequestedEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import io.socket.client.Socket;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of socket.io communication protocol used to communicate with childs' devices.
 */
@Singleton
public class ChildSocketClient {
    /**
     * Event names sent on the wire; renaming one changes which server event is triggered.
     */
    private static final String EVENT_CHILD_HEARTBEAT = "child heartbeat";
    private static final String EVENT_CONFIRM_PAIRING = "confirm pairing";
    private static final String EVENT_DECLINE_PAIRING = "decline pairing";
    private static final String EVENT_NOTIFY = "notify";
    private static final String EVENT_REQUEST_PIN = "request pin";

    private final Socket mSocket;
    private final EventBus mBus;

    public ChildSocketClient(Socket socket, EventBus bus) {
        mSocket = socket;
        mBus = bus;
    }

    /**
     * Confirms the pairing between a parent's device and child's device.
     */
    public void confirmPairing(ChildDevice childDevice,
                               ParentSession parentSession,
                               String pin) {
        // The pairing payload carries the PIN together with both device identities, each
        // serialized by its own toJson.
        final JSONObject request = new JSONObject();

        try {
            request.put("pin", pin);
            request.put("childDevice", childDevice.toJson());
            request.put("parentSession", parentSession.toJson());
        } catch (JSONException e) {
            // A failure is only logged; execution continues and the request is emitted with
            // whatever keys were set before the exception.
            Babies.SOCKET.e("ChildSocketClient cannot create 'confirm pairing' request data");
        }

        // connect runs before every emit so a dropped socket is reopened; the socket.io client
        // queues the emit until the connection is up.
        mSocket.connect();
        mSocket.emit(EVENT_CONFIRM_PAIRING, request);
    }

    /**
     * Declines the pairing between a parent's device and child's device.
     */
    public void declinePairing(ChildDevice childDevice,
                               ParentSession parentSession,
                               String pin) {
        final JSONObject request = new JSONObject();

        try {
            request.put("pin", pin);
            request.put("childDevice", childDevice.toJson());
            request.put("parentSession", parentSession.toJson());
        } catch (JSONException e) {
            Babies.SOCKET.e("ChildSocketClient cannot create 'decline pairing' request data");
        }

        mSocket.connect();
        mSocket.emit(EVENT_DECLINE_PAIRING, request);
    }

    /**
     * Updates the status of currently active rooms.
     */
    public void heartbeat(ChildDevice childDevice,
                          final String[] activeRooms,
                          final DecibelLevelEvent[] noiseLevels) {
        // activeRooms and noiseLevels must be non-null: a null array throws NullPointerException
        // inside the initializers, which the JSONException catch does not handle. Empty arrays are
        // sent as empty JSON arrays.
        final JSONObject request = new JSONObject();

        try {
            request.put("childDevice", childDevice.toJson());
            // Double-brace initializers fill each JSONArray in an anonymous subclass; a
            // JSONException thrown inside them propagates to the catch below.
            request.put("activeRooms", new JSONArray() {{
                for (String room : activeRooms) {
                    put(room);
                }
            }});
            request.put("noiseLevels", new JSONArray() {{
                for (DecibelLevelEvent noiseLevel : noiseLevels) {
                    put(new JSONObject() {{
                        put("timestamp", noiseLevel.getTimestamp());
                        // The level is narrowed to int, so a fractional reading such as 42.7 is
                        // sent as 42.
                        put("level", (int) noiseLevel.getLevel());
                    }});
                }
            }});
        }catch (JSONException e) {
            Babies.SOCKET.e("ChildSocketClient cannot create 'heartbeat' request data");
        }

        mSocket.connect();
        mSocket.emit(EVENT_CHILD_HEARTBEAT, request);
    }

    /**
     * Requests a new pin for this child device.
     */
    public void requestPin(ChildDevice childDevice) {
        final JSONObject request = new JSONObject();

        try {
            request.put("childDevice", childDevice.toJson());
        } catch (JSONException e) {
            Babies.SOCKET.e("ChildSocketClient cannot create 'request pin' request data");
        }

        mSocket.connect();
        // Ack handles the reply: a single argument with a non-empty type goes to onError, and two
        // arguments pass the second one to onSuccess.
        mSocket.emit(EVENT_REQUEST_PIN, request, new Ack() {
            @Override
            public void onError(String errorType, JSONObject items) throws JSONException {
                // Only the too-many-pins error is forwarded; any other error type is dropped
                // without the default logging, because this override replaces it.
                if (errorType.equals(EventNames.CHILD_TOO_MANY_PINS_REQUESTED)) {
                    mBus.post(new TooManyPinsRequestedEvent());
                }
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // The reply is parsed into a PinGeneratedEvent; a JSONException from parsing
                // reaches Ack.onJsonError and nothing is posted.
                mBus.post(PinGeneratedEvent.fromJson(data));
            }
        });
    }

    /**
     * Sends a new notification to the parents' devices.
     */
    public void sendNotification(ChildDevice childDevice,
                                 String room,
                                 String type) {
        // room and type are copied unchanged; a null room or type makes org.json remove that key
        // instead of sending null.
        final JSONObject request = new JSONObject();

        try {
            request.put("childDevice", childDevice.toJson());
            request.put("room", room);
            request.put("type", type);
        } catch (JSONException e) {
            Babies.SOCKET.e("ChildSocketClient cannot create 'notify' request data");
        }

        mSocket.connect();
        mSocket.emit(EVENT_NOTIFY, request);
    }
}
