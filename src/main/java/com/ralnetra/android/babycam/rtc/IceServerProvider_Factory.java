/*
 * A Dagger factory for IceServerProvider. get() asks each provider for a Context and an
 * IceServers.Api and builds the object through newInstance. The static create and newInstance
 * methods let callers either wire providers into a factory or build a provider directly from ready
 * values.
 */
package com.ralnetra.android.babycam.rtc;

import android.content.Context;

import com.ralnetra.android.babycam.rest.IceServers;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IceServerProvider_Factory implements Factory<IceServerProvider> {
  private final Provider<Context> contextProvider;
  private final Provider<IceServers.Api> apiProvider;

  public IceServerProvider_Factory(
      Provider<Context> contextProvider,
      Provider<IceServers.Api> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public IceServerProvider get() {
    // Each call constructs a new IceServerProvider, because this factory keeps no instance of its
    // own.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static IceServerProvider_Factory create(
      Provider<Context> contextProvider,
      Provider<IceServers.Api> apiProvider) {
    return new IceServerProvider_Factory(contextProvider, apiProvider);
  }

  public static IceServerProvider newInstance(Context context, IceServers.Api api) {
    return new IceServerProvider(context, api);
  }
}
