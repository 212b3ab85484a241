/*
 * Adapts SocketModule.provideChildSocketClient to Dagger's Factory interface. It holds providers
 * for the socket and the bus and resolves both only when a client is requested.
 */
package com.ralnetra.android.babycam.socket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SocketModule_ProvideChildSocketClientFactory implements Factory<ChildSocketClient> {
  private final SocketModule module;
  private final Provider<Socket> socketProvider;
  private final Provider<EventBus> busProvider;

  public SocketModule_ProvideChildSocketClientFactory(SocketModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> busProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each call asks both providers again and builds a new ChildSocketClient, so this factory caches
   * nothing.
   */
  @Override public ChildSocketClient get() {
    return provideChildSocketClient(module, socketProvider.get(), busProvider.get());
  }

  public static SocketModule_ProvideChildSocketClientFactory create(SocketModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> busProvider) {
    return new SocketModule_ProvideChildSocketClientFactory(module, socketProvider, busProvider);
  }

  /**
   * This static form builds the client from arguments that are already resolved.
   * Preconditions.checkNotNull throws a NullPointerException with the given message if the module
   * method returns null, so no caller ever receives a null client.
   */
  public static ChildSocketClient provideChildSocketClient(SocketModule instance, Socket socket,
      EventBus bus) {
    return Preconditions.checkNotNull(instance.provideChildSocketClient(socket, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
