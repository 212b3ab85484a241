/*
 * Dagger Factory for the IceServers.Api binding. get() resolves a Retrofit from its Provider and
 * hands it, with the RestModule, to the static provideIceServers. That method delegates to the
 * module and rejects a null result.
 */
package com.ralnetra.android.babycam.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideIceServersFactory implements Factory<IceServers.Api> {
    private final RestModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestModule_ProvideIceServersFactory(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public IceServers.Api get() {
        // A fresh Retrofit is requested from the Provider each time, and the module reference
        // never changes.
        return provideIceServers(module, retrofitProvider.get());
    }

    public static RestModule_ProvideIceServersFactory create(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        return new RestModule_ProvideIceServersFactory(module, retrofitProvider);
    }

    public static IceServers.Api provideIceServers(RestModule module, Retrofit retrofit) {
        IceServers.Api api = module.provideIceServers(retrofit);
        // A null from the module becomes a NullPointerException with this message, since the
        // binding is not @Nullable.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
