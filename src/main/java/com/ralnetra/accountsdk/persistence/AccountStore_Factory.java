/*
 * Supplies AccountStore from a preferences provider and a Gson provider. get() resolves both,
 * preferences first, and constructs a new store on each call.
 */
package com.ralnetra.accountsdk.persistence;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountStore_Factory implements Factory<AccountStore> {
  private final Provider<AccountPreferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public AccountStore_Factory(
      Provider<AccountPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AccountStore get() {
    return newInstance(prefsProvider.get(), gsonProvider.get());
  }

  public static AccountStore_Factory create(
      Provider<AccountPreferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new AccountStore_Factory(prefsProvider, gsonProvider);
  }

  /**
   * Works without Dagger: passing the preferences and Gson directly builds the same kind of store
   * that get() does.
   */
  public static AccountStore newInstance(AccountPreferences prefs, Gson gson) {
    return new AccountStore(prefs, gson);
  }
}
