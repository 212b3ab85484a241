/*
 * Turns incoming socket.io events into EventBus posts so the rest of the app reacts to bus events
 * instead of socket callbacks. registerEvents attaches one listener per server event; each JSON
 * event goes through the abstract Listener, which converts the first argument with the matching
 * fromJson and posts the result. Connect and disconnect bypass Listener and post plain marker
 * events.
 */
package com.ralnetra.android.babycam.socket;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.socket.events.ApplicationErrorEvent;
import com.ralnetra.android.babycam.socket.events.NetworkConnectedEvent;
import com.ralnetra.android.babycam.socket.events.NetworkDisconnectedEvent;
import com.ralnetra.android.babycam.socket.events.PairingConfirmedEvent;
import com.ralnetra.android.babycam.socket.events.PairingDeclinedEvent;
import com.ralnetra.android.babycam.socket.events.PairingRequestedEvent;
import com.ralnetra.android.babycam.socket.events.ReadyEvent;
import com.ralnetra.android.babycam.socket.events.exchange.ExchangeEvent;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class registered the EventBus to socket.io connection in order to proxify socket.io events as
 * EventBus objects, so we can have a loose coupling between socket and the rest of application.
 */
@Singleton
public class SocketEventBusBridge {
    /**
     * Call once per socket: socket.on adds listeners rather than replacing them, so a second call
     * would post every event twice.
     */
    public static void registerEvents(Socket socket, final EventBus bus) {
        // SocketFactory registers its own application error handler on the same socket, so both
        // run for each such event.
        socket.on(EventNames.APPLICATION_ERROR, new Listener(bus) {
            @Override
            Object convertToEvent(JSONObject json) throws JSONException {
                return ApplicationErrorEvent.fromJson(json);
            }
        });

        socket.on(EventNames.COMMON_PAIRING_CONFIRMED, new Listener(bus) {
            @Override
            Object convertToEvent(JSONObject json) throws JSONException {
                return PairingConfirmedEvent.fromJson(json);
            }
        });

        socket.on(EventNames.COMMON_PAIRING_DECLINED, new Listener(bus) {
            @Override
            Object convertToEvent(JSONObject json) throws JSONException {
                return PairingDeclinedEvent.fromJson(json);
            }
        });

        socket.on(EventNames.CHILD_PAIRING_REQUESTED, new Listener(bus) {
            @Override
            Object convertToEvent(JSONObject json) throws JSONException {
                return PairingRequestedEvent.fromJson(json);
            }
        });

        socket.on(EventNames.COMMON_READY, new Listener(bus) {
            @Override
            Object convertToEvent(JSONObject json) throws JSONException {
                return ReadyEvent.fromJson(json);
            }
        });

        socket.on(EventNames.COMMON_EXCHANGE, new Listener(bus) {
            @Override
            Object convertToEvent(JSONObject json) throws JSONException {
                return ExchangeEvent.fromJson(json);
            }
        });

        // Connection state events carry no JSON to convert, so they use Emitter.Listener directly.
        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bus.post(new NetworkConnectedEvent());
            }
        });

        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                bus.post(new NetworkDisconnectedEvent());
            }
        });
    }

    /**
     * Template for JSON events: subclasses only supply convertToEvent, and call handles posting
     * and error logging.
     */
    abstract static class Listener implements Emitter.Listener {
        private EventBus mBus;

        public Listener(EventBus bus) {
            mBus = bus;
        }

        @Override
        public void call(Object... args) {
            try {
                // Expects the payload as the first argument and as a JSONObject; only
                // JSONException is caught, in which case the event is logged and not posted.
                mBus.post(convertToEvent((JSONObject)args[0]));
            } catch (JSONException e) {
                Babies.SOCKET.e("SocketEventBusProxy cannot convert event", e);
            }
        }

        abstract Object convertToEvent(JSONObject json) throws JSONException;
    }
}
