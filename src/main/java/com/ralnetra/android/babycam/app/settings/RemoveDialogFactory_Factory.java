/*
 * Supplies RemoveDialogFactory instances for injection. get() takes a RestApi from the provider
 * and builds a new factory on every call, while newInstance builds one from a RestApi already in
 * hand.
 */
package com.ralnetra.android.babycam.app.settings;

import com.ralnetra.android.babycam.rest.RestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveDialogFactory_Factory implements Factory<RemoveDialogFactory> {
  private final Provider<RestApi> restApiProvider;

  public RemoveDialogFactory_Factory(Provider<RestApi> restApiProvider) {
    this.restApiProvider = restApiProvider;
  }

  @Override
  public RemoveDialogFactory get() {
    return newInstance(restApiProvider.get());
  }

  public static RemoveDialogFactory_Factory create(Provider<RestApi> restApiProvider) {
    return new RemoveDialogFactory_Factory(restApiProvider);
  }

  public static RemoveDialogFactory newInstance(RestApi restApi) {
    return new RemoveDialogFactory(restApi);
  }
}
