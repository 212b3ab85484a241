/*
 * Dagger factory for NetworkStatus: get asks the Socket provider for a socket and wraps it in a
 * new NetworkStatus on each call, while create and newInstance are the static entry points.
 */
package com.ralnetra.android.babycam.socket;

import dagger.internal.Factory;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class NetworkStatus_Factory implements Factory<NetworkStatus> {
  private final Provider<Socket> socketProvider;

  public NetworkStatus_Factory(Provider<Socket> socketProvider) {
    this.socketProvider = socketProvider;
  }

  @Override
  public NetworkStatus get() {
    return newInstance(socketProvider.get());
  }

  public static NetworkStatus_Factory create(Provider<Socket> socketProvider) {
    return new NetworkStatus_Factory(socketProvider);
  }

  public static NetworkStatus newInstance(Socket socket) {
    return new NetworkStatus(socket);
  }
}
