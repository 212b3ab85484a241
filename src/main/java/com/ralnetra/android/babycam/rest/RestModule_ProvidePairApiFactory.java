/*
 * Dagger Factory for the Pair.Api binding. get() fetches a Retrofit from its Provider and passes
 * it, with the RestModule, to the static providePairApi. That method calls the module and refuses
 * a null result.
 */
package com.ralnetra.android.babycam.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvidePairApiFactory implements Factory<Pair.Api> {
    private final RestModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestModule_ProvidePairApiFactory(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Pair.Api get() {
        // Each call resolves Retrofit anew through the Provider and reuses the same module.
        return providePairApi(module, retrofitProvider.get());
    }

    public static RestModule_ProvidePairApiFactory create(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        return new RestModule_ProvidePairApiFactory(module, retrofitProvider);
    }

    public static Pair.Api providePairApi(RestModule module, Retrofit retrofit) {
        Pair.Api api = module.providePairApi(retrofit);
        // A null from the module raises NullPointerException with this message, as the binding is
        // not @Nullable.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
