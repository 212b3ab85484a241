/*
 * Dagger Factory for the Login.Api binding. get() obtains a Retrofit from its Provider and passes
 * it, with the RestModule, to the static provideLoginApi. That method calls the module and refuses
 * a null result.
 */
package com.ralnetra.android.babycam.rest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RestModule_ProvideLoginApiFactory implements Factory<Login.Api> {
    private final RestModule module;
    private final Provider<Retrofit> retrofitProvider;

    public RestModule_ProvideLoginApiFactory(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public Login.Api get() {
        // The Retrofit is looked up on each call, while the module is fixed when the factory is
        // built.
        return provideLoginApi(module, retrofitProvider.get());
    }

    public static RestModule_ProvideLoginApiFactory create(RestModule module,
            Provider<Retrofit> retrofitProvider) {
        return new RestModule_ProvideLoginApiFactory(module, retrofitProvider);
    }

    public static Login.Api provideLoginApi(RestModule module, Retrofit retrofit) {
        Login.Api api = module.provideLoginApi(retrofit);
        // Throws NullPointerException with this message when the module returns null for this
        // non-@Nullable binding.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
