/*
 * Dagger factory that turns LoginModule.provideCareeUserManager into a Factory, feeding it the
 * context and server configuration from providers. Both get() and the static
 * provideCareeUserManager call the module method and reject a null result, so a null from the
 * module throws here instead of reaching injected classes.
 */
package com.ralnetra.android.babycam.login;

import android.content.Context;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.settings.IServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideCareeUserManagerFactory implements Factory<CareeUserManager> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IServerConfig> serverConfigProvider;

  public LoginModule_ProvideCareeUserManagerFactory(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<IServerConfig> serverConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serverConfigProvider = serverConfigProvider;
  }

  @Override
  public CareeUserManager get() {
    // This class keeps no result, so each call invokes the module method again.
    return Preconditions.checkNotNull(
        module.provideCareeUserManager(contextProvider.get(), serverConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideCareeUserManagerFactory create(
      LoginModule module,
      Provider<Context> contextProvider,
      Provider<IServerConfig> serverConfigProvider) {
    return new LoginModule_ProvideCareeUserManagerFactory(
        module, contextProvider, serverConfigProvider);
  }

  /**
   * For callers that already hold the module and its dependencies; applies the same null check as
   * get().
   */
  public static CareeUserManager provideCareeUserManager(
      LoginModule instance, Context context, IServerConfig serverConfig) {
    return Preconditions.checkNotNull(
        instance.provideCareeUserManager(context, serverConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
