/*
 * Dagger Factory for RestApi. It holds one Provider per constructor parameter, in the same order
 * as the RestApi constructor, and get() asks each Provider for a value and builds a RestApi from
 * them. create() and newInstance() are the static entry points for obtaining the factory or
 * constructing RestApi directly.
 */
package com.ralnetra.android.babycam.rest;

import android.content.Context;

import com.ralnetra.android.babycam.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RestApi_Factory implements Factory<RestApi> {
    /**
     * Kept in constructor-parameter order. Each Provider decides whether it hands out a shared
     * instance or a new one.
     */
    private final Provider<Context> contextProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<Login.Api> loginApiProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Pair.Api> pairProvider;
    private final Provider<ApiVersion.Api> apiVersionProvider;
    private final Provider<EventBus> busProvider;

    public RestApi_Factory(Provider<Context> contextProvider,
                           Provider<Settings> settingsProvider,
                           Provider<Login.Api> loginApiProvider,
                           Provider<ErrorHandler> errorHandlerProvider,
                           Provider<Pair.Api> pairProvider,
                           Provider<ApiVersion.Api> apiVersionProvider,
                           Provider<EventBus> busProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.loginApiProvider = loginApiProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.pairProvider = pairProvider;
        this.apiVersionProvider = apiVersionProvider;
        this.busProvider = busProvider;
    }

    @Override
    public RestApi get() {
        // All seven Providers are resolved again on every call and a new RestApi is returned. This
        // method keeps no instance itself, so any reuse of RestApi has to come from whoever holds
        // the factory.
        return newInstance(
                contextProvider.get(),
                settingsProvider.get(),
                loginApiProvider.get(),
                errorHandlerProvider.get(),
                pairProvider.get(),
                apiVersionProvider.get(),
                busProvider.get()
        );
    }

    /**
     * Static form of the constructor, taking the same Providers in the same order.
     */
    public static RestApi_Factory create(Provider<Context> contextProvider,
                                         Provider<Settings> settingsProvider,
                                         Provider<Login.Api> loginApiProvider,
                                         Provider<ErrorHandler> errorHandlerProvider,
                                         Provider<Pair.Api> pairProvider,
                                         Provider<ApiVersion.Api> apiVersionProvider,
                                         Provider<EventBus> busProvider) {
        return new RestApi_Factory(
                contextProvider,
                settingsProvider,
                loginApiProvider,
                errorHandlerProvider,
                pairProvider,
                apiVersionProvider,
                busProvider);
    }

    /**
     * Builds RestApi straight from resolved values, bypassing the Providers. The argument order
     * must match the RestApi constructor.
     */
    public static RestApi newInstance(Context context,
                                      Settings settings,
                                      Login.Api loginApi,
                                      ErrorHandler errorHandler,
                                      Pair.Api pair,
                                      ApiVersion.Api apiVersion,
                                      EventBus bus) {
        return new RestApi(context, settings, loginApi, errorHandler, pair, apiVersion, bus);
    }
}
