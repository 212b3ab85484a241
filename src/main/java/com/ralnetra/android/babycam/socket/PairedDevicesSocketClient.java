/*
 * Asks the server for the devices paired with a child or parent and posts the reply on the
 * EventBus as a PairedDevicesProvidedEvent. The two-argument overload forwards with the filter
 * off; the full method builds a request from whichever identities are non-null, connects and emits
 * with an Ack that parses the result.
 */
package com.ralnetra.android.babycam.socket;

import androidx.annotation.Nullable;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import io.socket.client.Socket;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of socket.io communication protocol used to communicate share information
 * about devices between parents and childs devices.
 */
@Singleton
public class PairedDevicesSocketClient {
    private static final String EVENT_REQUEST_PAIRED_DEVICES = "request paired devices";
    private static final String FILTER_CHILDREN_ONLY = "children";

    private final Socket mSocket;
    private final EventBus mBus;

    public PairedDevicesSocketClient(Socket socket, EventBus bus) {
        mSocket = socket;
        mBus = bus;
    }

    public void requestPairedDevices(@Nullable ChildDevice child,
                                     @Nullable ParentSession parent) {
        requestPairedDevices(child, parent, false);
    }

    /**
     * Retrieves the information about paired devices from server and returns it back to client
     * using {@link PairedDevicesProvidedEvent}.
     */
    public void requestPairedDevices(@Nullable ChildDevice child,
                                     @Nullable ParentSession parent,
                                     boolean onlyChildren) {
        // A null child or parent is left out of the request, so both null yields an empty object,
        // or {"filter":"children"} when onlyChildren is set.
        final JSONObject request = new JSONObject();

        try {
            if (child != null) {
                request.put("childDevice", child.toJson());
            }
            if (parent != null) {
                request.put("parentSession", parent.toJson());
            }
            if (onlyChildren) {
                request.put("filter", FILTER_CHILDREN_ONLY);
            }
        } catch (JSONException e) {
            Babies.SOCKET.e("PairedDevicesSocketClient cannot create 'request paired devices' request data");
        }

        mSocket.connect();
        mSocket.emit(EVENT_REQUEST_PAIRED_DEVICES, request, new Ack() {
            @Override
            public void onError(String errorType, JSONObject items) throws JSONException {
                // Delegating to super keeps the default logging of the error payload; no event is
                // posted, so listeners waiting for paired devices receive nothing on error.
                super.onError(errorType, items);
            }

            @Override
            public void onSuccess(JSONObject data) throws JSONException {
                // A JSONException from fromJson goes to Ack.onJsonError and is logged instead of
                // posted.
                mBus.post(PairedDevicesProvidedEvent.fromJson(data));
            }
        });
    }
}
