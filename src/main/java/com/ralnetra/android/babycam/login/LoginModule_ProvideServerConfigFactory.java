/*
 * Dagger factory wrapping LoginModule.provideServerConfig, which takes the application context
 * from a provider and throws if the module returns null. The factory stores no configuration, so
 * every get() asks the module for a new one.
 */
package com.ralnetra.android.babycam.login;

import android.content.Context;

import com.ralnetra.accountsdk.settings.IServerConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideServerConfigFactory implements Factory<IServerConfig> {
  private final LoginModule module;

  private final Provider<Context> contextProvider;

  public LoginModule_ProvideServerConfigFactory(
      LoginModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IServerConfig get() {
    return Preconditions.checkNotNull(
        module.provideServerConfig(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideServerConfigFactory create(
      LoginModule module, Provider<Context> contextProvider) {
    return new LoginModule_ProvideServerConfigFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and context directly, with the same null check.
   */
  public static IServerConfig provideServerConfig(LoginModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideServerConfig(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
