/*
 * Adapts SocketModule.provideSocketIo to Dagger's Factory interface. It holds providers for the
 * application context, the event bus and the login manager, and resolves all three on each request
 * before passing them to the module, which delegates to SocketFactory.createSocketIo.
 */
package com.ralnetra.android.babycam.socket;

import android.content.Context;

import com.ralnetra.android.babycam.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SocketModule_ProvideSocketIoFactory implements Factory<Socket> {
  private final SocketModule module;
  private final Provider<Context> contextProvider;
  private final Provider<EventBus> busProvider;
  private final Provider<LoginManager> mLoginManagerProvider;

  public SocketModule_ProvideSocketIoFactory(SocketModule module,
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<LoginManager> mLoginManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
  }

  /**
   * Nothing is cached here. Each call runs the module method and SocketFactory again, so a single
   * shared socket depends on the singleton scope being applied where this factory is used.
   */
  @Override public Socket get() {
    return provideSocketIo(module, contextProvider.get(), busProvider.get(), mLoginManagerProvider.get());
  }

  public static SocketModule_ProvideSocketIoFactory create(SocketModule module,
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<LoginManager> mLoginManagerProvider) {
    return new SocketModule_ProvideSocketIoFactory(module, contextProvider, busProvider, mLoginManagerProvider);
  }

  /**
   * Static entry that takes already-resolved dependencies. Preconditions.checkNotNull throws a
   * NullPointerException with the shown message if the module yields null.
   */
  public static Socket provideSocketIo(SocketModule instance, Context context, EventBus bus,
      LoginManager mLoginManager) {
    return Preconditions.checkNotNull(instance.provideSocketIo(context, bus, mLoginManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
