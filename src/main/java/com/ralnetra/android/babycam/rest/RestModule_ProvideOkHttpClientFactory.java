package com.ralnetra.android.babycam.rest;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for the OkHttpClient. Every get() builds a new client with its own interceptor
 * and Cache; the component wraps it in DoubleCheck, so it builds the one client of its scope.
 */
public final class RestModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final RestModule module;
    private final Provider<Context> contextProvider;

    public RestModule_ProvideOkHttpClientFactory(RestModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(module, contextProvider.get());
    }

    public static RestModule_ProvideOkHttpClientFactory create(RestModule module,
            Provider<Context> contextProvider) {
        return new RestModule_ProvideOkHttpClientFactory(module, contextProvider);
    }

    public static OkHttpClient provideOkHttpClient(RestModule module, Context context) {
        OkHttpClient client = module.provideOkHttpClient(context);
        // The module method is not @Nullable, so a null result throws NullPointerException here
        // instead of reaching callers.
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
