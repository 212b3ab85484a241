/*
 * Factory for Settings. Each get() takes the application Context from its provider and passes it
 * to the module's provideSettings, which builds a new DefaultSettings each time. create and the
 * static proxy let callers obtain one without calling the constructor.
 */
package com.ralnetra.android.babycam.settings;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsModule_ProvideSettingsFactory implements Factory<Settings> {
  private final SettingsModule module;

  private final Provider<Context> applicationProvider;

  public SettingsModule_ProvideSettingsFactory(
      SettingsModule module, Provider<Context> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Settings get() {
    return provideSettings(module, applicationProvider.get());
  }

  public static SettingsModule_ProvideSettingsFactory create(
      SettingsModule module, Provider<Context> applicationProvider) {
    return new SettingsModule_ProvideSettingsFactory(module, applicationProvider);
  }

  /** Proxies {@link SettingsModule#provideSettings(Context)}. */
  public static Settings provideSettings(SettingsModule instance, Context application) {
    // A null result throws a NullPointerException with this message, because the provider method
    // is not marked nullable.
    return Preconditions.checkNotNull(
        instance.provideSettings(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
