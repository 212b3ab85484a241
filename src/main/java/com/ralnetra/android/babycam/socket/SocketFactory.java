/*
 * Creates the socket.io socket from the URL resource, attaches handlers that open activities for
 * an outdated API, invalid credentials and other server errors, and registers the EventBus bridge.
 * Any exception during creation is logged and null is returned, so callers must handle a missing
 * socket.
 */
package com.ralnetra.android.babycam.socket;

import android.content.Context;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.ForceUpdateActivity;
import com.ralnetra.android.babycam.app.home.InvalidCredentialsActivity;
import com.ralnetra.android.babycam.app.home.ServerErrorActivity;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.util.dagger.Application;

import io.socket.client.IO;
import io.socket.client.Socket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketFactory {
    private static final int RECONNECTION_ATTEMPTS_UNLIMITED = 0;
    /**
     * Connection attempts time out after 5000 ms, that is 5 seconds.
     */
    private static final int CONNECTION_TIMEOUT_MILLIS = 5000;
    private static String INVALID_CREDENTIALS = "invalid-credentials";

    public static Socket createSocketIo(@Application Context context,
                                        EventBus bus,
                                        LoginManager loginManager) {
        IO.Options options = createSocketIoOptions();
        Socket socket = null;

        try {
            socket = IO.socket(context.getString(R.string.socket_io_url), options);

            // Only an outdated-api error string as first argument opens the force update screen;
            // any other error, including a non-string payload, is just logged.
            socket.on(EventNames.ERROR, args -> {
                if ((args.length > 0) &&
                    (args[0].equals(EventNames.ERROR_OUTDATED_API))) {
                    ForceUpdateActivity.start(context);
                    return;
                }

                Babies.SOCKET.e("socket error");
            });

            socket.on(EventNames.APPLICATION_ERROR, args -> {
                String errorType = null;

                if ((args.length > 0) && (args[0] instanceof JSONObject)) {
                    JSONObject jsonData = (JSONObject)args[0];

                    try {
                        // The type comes from the first entry of errors, e.g.
                        // {"errors":[{"type":"invalid-credentials"}]}; a missing key, an empty
                        // array or a missing type leaves errorType null.
                        JSONArray errors = jsonData.getJSONArray("errors");
                        errorType = errors.getJSONObject(0).getString("type");
                    } catch (JSONException e) {
                        // Error type stays null when the payload cannot be parsed
                        errorType = null;
                    }
                }

                // Comparing from the constant side keeps a null errorType valid; null or any other
                // type opens the server error screen with that type.
                if (INVALID_CREDENTIALS.equals(errorType)) {
                    InvalidCredentialsActivity.start(context);
                } else {
                    ServerErrorActivity.start(context, errorType);
                }
            });

            socket.on(Socket.EVENT_CONNECT, args ->
                    Babies.SOCKET.d("socket connect")
            );
            socket.on(EventNames.CONNECT_ERROR, args ->
                    Babies.SOCKET.e("socket connect error")
            );
            socket.on("connect_timeout", args ->
                    Babies.SOCKET.e("socket connect timeout")
            );

            SocketEventBusBridge.registerEvents(socket, bus);
        } catch (Exception e) {
            Babies.SOCKET.e("Cannot create socket client");
        }

        return socket;
    }

    public static IO.Options createSocketIoOptions() {
        IO.Options options = new IO.Options();
        options.reconnectionAttempts = RECONNECTION_ATTEMPTS_UNLIMITED;
        options.timeout = CONNECTION_TIMEOUT_MILLIS;
        // Websocket is the only transport, so there is no HTTP long-polling fallback.
        options.transports = new String[]{"websocket"};
        return options;
    }
}
