/*
 * Sends the parent side's room connection and pairing requests over the shared socket.io socket.
 * connectTo only emits; pairWith attaches an Ack whose callbacks translate the server reply into
 * EventBus events for a missing PIN, too many failed attempts or success. Each call connects first
 * and emits a freshly built JSON object, so calls do not depend on each other.
 */
package com.ralnetra.android.babycam.socket;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.socket.events.PairWithResponseEvent;
import com.ralnetra.android.babycam.socket.events.PinNotFoundEvent;
import com.ralnetra.android.babycam.socket.events.TooManyFailedPairingsAttemptedEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.Media;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import io.socket.client.Socket;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of socket.io communication protocol used to communicate with parents' devices.
 */
@Singleton
public class ParentSocketClient {
    private static final String EVENT_CONNECT_TO = "connect to";
    private static final String EVENT_PAIR_WITH = "pair with";

    private final Socket mSocket;
    private final EventBus mBus;

    public ParentSocketClient(Socket socket, EventBus bus) {
        mSocket = socket;
        mBus = bus;
    }

    /**
     * Connects to the child room.
     */
    public void connectTo(final String parentNotificationToken,
                          ChildDevice childDevice,
                          ParentSession parentSession,
                          Media media) {
        final JSONObject request = new JSONObject();

        try {
            request.put("childDevice", childDevice.toJson());
            request.put("parentSession", parentSession.toJson());
            // A null notification token is replaced with JSONObject.NULL so the key is still sent
            // as JSON null; putting plain null would remove the key.
            request.put("parent", new JSONObject() {{
                put("notificationToken", (parentNotificationToken == null) ?
                        JSONObject.NULL : parentNotificationToken);
            }});
            // media is serialized last; a JSONException from any toJson is logged and the request
            // is emitted without the remaining keys.
            request.put("media", media.toJson());
        } catch (JSONException e) {
            Babies.SOCKET.e("ParentSocketClient cannot create 'connect to' request data");
        }

        mSocket.connect();
        mSocket.emit(EVENT_CONNECT_TO, request);
    }

    /**
     * Try to pair with a child device using pin obtained from first device
     */
    public void pairWith(ParentSession parentSession, final String parentName,
                         final String parentNotificationToken, String pin) {
        final JSONObject request = new JSONObject();

        try {
            request.put("pin", pin);
            request.put("parentSession", parentSession.toJson());
            // Same parent object as in connectTo plus the display name; a null name is left out
            // because org.json removes keys whose value is null.
            request.put("parent", new JSONObject() {{
                put("name", parentName);
                put("notificationToken", (parentNotificationToken == null) ?
                        JSONObject.NULL : parentNotificationToken);
            }});
        } catch (JSONException e) {
            Babies.SOCKET.e("ParentSocketClient cannot create 'pair with' request data");
        }

        mSocket.connect();
        mSocket.emit(EVENT_PAIR_WITH, request, new Ack() {
            @Override
            public void onError(String errorType, JSONObject items) throws JSONException {
                // Both error checks run independently, and any other error type posts nothing and
                // is not logged.
                if (errorType.equals(EventNames.PARENT_PIN_NOT_FOUND)) {
                    mBus.post(PinNotFoundEvent.fromJson(items));
                }
                if (errorType.equals(EventNames.PARENT_TOO_MANY_FAILED_PAIRINGS_ATTEMPTED)) {
                    mBus.post(TooManyFailedPairingsAttemptedEvent.fromJson(items));
                }
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // Success carries no data from the reply; the event only signals that the
                // acknowledgement arrived in the two-argument form.
                mBus.post(new PairWithResponseEvent());
            }
        });
    }
}
