/*
 * Dagger module for the socket layer. It builds one Socket.IO socket through SocketFactory from
 * the application context, the event bus and the login manager, and wraps that socket in four
 * client types. The clients have no scope, so each injection gets a new client object while all of
 * them share the socket.
 */
package com.ralnetra.android.babycam.socket;

import android.content.Context;

import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.util.dagger.Application;

import dagger.Provides;

import io.socket.client.Socket;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class SocketModule {

    /**
     * Because of the singleton scope, a component keeps the first socket it builds, and every
     * client created later is handed that same connection.
     */
    @Provides @Singleton
    public Socket provideSocketIo(@Application Context context, EventBus bus, LoginManager mLoginManager) {
        return SocketFactory.createSocketIo(context, bus, mLoginManager);
    }

    @Provides
    public SignalingClient provideSignalingClient(Socket socket) {
        return new SignalingClient(socket);
    }

    @Provides
    public ParentSocketClient provideParentSocketClient(Socket socket, EventBus bus) {
        return new ParentSocketClient(socket, bus);
    }

    @Provides
    public ChildSocketClient provideChildSocketClient(Socket socket, EventBus bus) {
        return new ChildSocketClient(socket, bus);
    }

    @Provides
    public PairedDevicesSocketClient providePairedDevicesSocketClient(Socket socket, EventBus bus) {
        return new PairedDevicesSocketClient(socket, bus);
    }
}
