/*
 * Exposes SocketModule.provideSignalingClient as a Dagger Factory. Unlike the other client
 * factories it needs only a socket provider, because the signaling client gets no event bus.
 */
package com.ralnetra.android.babycam.socket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

public final class SocketModule_ProvideSignalingClientFactory implements Factory<SignalingClient> {
  private final SocketModule module;
  private final Provider<Socket> socketProvider;

  public SocketModule_ProvideSignalingClientFactory(SocketModule module,
      Provider<Socket> socketProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
  }

  /**
   * Resolves the socket provider and delegates to the static method, giving a new SignalingClient
   * per call.
   */
  @Override public SignalingClient get() {
    return provideSignalingClient(module, socketProvider.get());
  }

  public static SocketModule_ProvideSignalingClientFactory create(SocketModule module,
      Provider<Socket> socketProvider) {
    return new SocketModule_ProvideSignalingClientFactory(module, socketProvider);
  }

  /**
   * Preconditions.checkNotNull makes a null result from the module fail at once with a
   * NullPointerException.
   */
  public static SignalingClient provideSignalingClient(SocketModule instance, Socket socket) {
    return Preconditions.checkNotNull(instance.provideSignalingClient(socket), "Cannot return null from a non-@Nullable @Provides method");
  }
}
