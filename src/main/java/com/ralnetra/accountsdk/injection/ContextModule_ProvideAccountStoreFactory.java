/*
 * Builds an AccountStore by pulling AccountPreferences and a Gson from providers and passing both
 * to ContextModule.provideAccountStore. The preferences type matches
 * ContextModule_AppPreferencesFactory, and the Gson type matches
 * CareeRestApiModule_ProvideGsonFactory. The store therefore depends on both the context module
 * and the REST module. A null store is rejected.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.persistence.AccountPreferences;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule_ProvideAccountStoreFactory implements Factory<AccountStore> {
  private final ContextModule module;

  private final Provider<AccountPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public ContextModule_ProvideAccountStoreFactory(
      ContextModule module, Provider<AccountPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountStore get() {
    // The preferences provider runs before the Gson provider, and both are called again on every
    // get().
    return provideAccountStore(module, prefsProvider.get(), gsonProvider.get());
  }

  public static ContextModule_ProvideAccountStoreFactory create(
      ContextModule module, Provider<AccountPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new ContextModule_ProvideAccountStoreFactory(module, prefsProvider, gsonProvider);
  }

  public static AccountStore provideAccountStore(
      ContextModule instance, AccountPreferences prefs, Gson gson) {
    // A null store from the module raises NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.provideAccountStore(prefs, gson),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
