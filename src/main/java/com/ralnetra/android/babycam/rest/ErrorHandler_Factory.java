/*
 * Dagger Factory for ErrorHandler. get() pulls the named Retrofit from its Provider on each call
 * and passes it to the constructor. create() and newInstance() let the component build the factory
 * or the handler directly.
 */
package com.ralnetra.android.babycam.rest;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
    private final Provider<Retrofit> retrofitProvider;

    public ErrorHandler_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ErrorHandler get() {
        return newInstance(retrofitProvider.get());
    }

    public static ErrorHandler_Factory create(Provider<Retrofit> retrofitProvider) {
        return new ErrorHandler_Factory(retrofitProvider);
    }

    public static ErrorHandler newInstance(Retrofit retrofit) {
        return new ErrorHandler(retrofit);
    }
}
