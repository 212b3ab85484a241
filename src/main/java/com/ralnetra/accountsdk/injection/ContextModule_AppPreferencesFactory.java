/*
 * Supplies the AccountPreferences returned by ContextModule.appPreferences, rejecting null. The
 * preferences are the type the AccountStore factory takes through its prefs provider.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.persistence.AccountPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_AppPreferencesFactory implements Factory<AccountPreferences> {
  private final ContextModule module;

  public ContextModule_AppPreferencesFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public AccountPreferences get() {
    return appPreferences(module);
  }

  public static AccountPreferences appPreferences(ContextModule instance) {
    // A null from the module throws NullPointerException with this message. The module is asked
    // again on every call.
    return Preconditions.checkNotNull(
        instance.appPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextModule_AppPreferencesFactory create(ContextModule module) {
    return new ContextModule_AppPreferencesFactory(module);
  }
}
