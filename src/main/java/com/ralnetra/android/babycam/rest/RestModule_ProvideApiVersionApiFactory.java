/*
 * Dagger Factory for the ApiVersion.Api binding. get() takes a Retrofit from its Provider and
 * passes it, with the RestModule instance, to the static provideApiVersionApi. That method calls
 * the module's method and rejects a null result.
 */
package com.ralnetra.android.babycam.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideApiVersionApiFactory implements Factory<ApiVersion.Api> {
    private final RestModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestModule_ProvideApiVersionApiFactory(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ApiVersion.Api get() {
        // Retrofit is resolved again on every get(), while the module stays fixed from
        // construction.
        return provideApiVersionApi(module, retrofitProvider.get());
    }

    public static RestModule_ProvideApiVersionApiFactory create(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        return new RestModule_ProvideApiVersionApiFactory(module, retrofitProvider);
    }

    public static ApiVersion.Api provideApiVersionApi(RestModule module, Retrofit retrofit) {
        ApiVersion.Api api = module.provideApiVersionApi(retrofit);
        // Throws NullPointerException with this message if the module returns null, because the
        // binding is not marked @Nullable.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
