/*
 * Dagger factory for PermissionController: it holds providers for the application Context and
 * Settings. get() builds a new controller from fresh provider values on each call, create wraps
 * given providers, and newInstance builds directly from ready values. Nothing here caches the
 * result, so sharing one instance is up to the caller.
 */
package com.ralnetra.android.babycam.permission;

import android.content.Context;

import com.ralnetra.android.babycam.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PermissionController_Factory implements Factory<PermissionController> {
  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public PermissionController_Factory(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PermissionController get() {
    // Providers are queried at call time, not at construction, so each get sees their current
    // values.
    return new PermissionController(contextProvider.get(), settingsProvider.get());
  }

  public static PermissionController_Factory create(Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new PermissionController_Factory(contextProvider, settingsProvider);
  }

  public static PermissionController newInstance(Context context, Settings settings) {
    return new PermissionController(context, settings);
  }
}
