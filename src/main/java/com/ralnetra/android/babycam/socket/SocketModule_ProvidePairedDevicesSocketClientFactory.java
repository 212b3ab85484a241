/*
 * Exposes SocketModule.providePairedDevicesSocketClient as a Dagger Factory. It keeps lazy
 * providers for the shared socket and the event bus and resolves them on demand.
 */
package com.ralnetra.android.babycam.socket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SocketModule_ProvidePairedDevicesSocketClientFactory implements Factory<PairedDevicesSocketClient> {
  private final SocketModule module;
  private final Provider<Socket> socketProvider;
  private final Provider<EventBus> busProvider;

  public SocketModule_ProvidePairedDevicesSocketClientFactory(SocketModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> busProvider) {
    this.module = module;
    this.socketProvider = socketProvider;
    this.busProvider = busProvider;
  }

  /**
   * Resolves the socket and bus providers on every call and delegates to the static method below,
   * so two calls give two separate client objects.
   */
  @Override public PairedDevicesSocketClient get() {
    return providePairedDevicesSocketClient(module, socketProvider.get(), busProvider.get());
  }

  public static SocketModule_ProvidePairedDevicesSocketClientFactory create(SocketModule module,
      Provider<Socket> socketProvider,
      Provider<EventBus> busProvider) {
    return new SocketModule_ProvidePairedDevicesSocketClientFactory(module, socketProvider, busProvider);
  }

  /**
   * Calls the module method directly with arguments that are already resolved.
   * Preconditions.checkNotNull turns a null return into a NullPointerException that carries the
   * message given here.
   */
  public static PairedDevicesSocketClient providePairedDevicesSocketClient(SocketModule instance,
      Socket socket, EventBus bus) {
    return Preconditions.checkNotNull(instance.providePairedDevicesSocketClient(socket, bus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
