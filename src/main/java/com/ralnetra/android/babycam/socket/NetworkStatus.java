/*
 * Reports reachability as nothing more than whether the shared socket.io socket is currently
 * connected, so it reads false while the socket reconnects.
 */
package com.ralnetra.android.babycam.socket;

import io.socket.client.Socket;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports status of the network connection
 */
@Singleton
public class NetworkStatus {
    Socket socket;

    @Inject
    public NetworkStatus(Socket socket) {
        this.socket = socket;
    }

    public boolean isReachable() {
        return socket.connected();
    }
}
