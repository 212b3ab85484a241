/*
 * Wraps SocketModule.provideParentSocketClient as a Dagger Factory. It stores providers for the
 * socket and the bus and defers resolving them until get() runs.
 */
package com.ralnetra.android.babycam.socket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SocketModule_ProvideParentSocketClientFactory implements Factory<ParentSocketClient> {
  private final SocketModule module;
  private final Provider<Socket> socketProvider;
  private final Provider<EventBus> busProvider;

  public SocketModule_ProvideParentSocketClientFactory(SocketModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> busProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.busProvider = busProvider;
  }

  /**
   * Pulls the current socket and bus from their providers and builds a new ParentSocketClient each
   * time it is invoked.
   */
  @Override public ParentSocketClient get() {
    return provideParentSocketClient(module, socketProvider.get(), busProvider.get());
  }

  public static SocketModule_ProvideParentSocketClientFactory create(SocketModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> busProvider) {
    return new SocketModule_ProvideParentSocketClientFactory(module, socketProvider, busProvider);
  }

  /**
   * Builds the client without a factory instance, from values already resolved.
   * Preconditions.checkNotNull throws a NullPointerException with the shown message if the module
   * returns null.
   */
  public static ParentSocketClient provideParentSocketClient(SocketModule instance, Socket socket,
      EventBus bus) {
    return Preconditions.checkNotNull(instance.provideParentSocketClient(socket, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
