/*
 * Supplies ErrorHandler, built from a Retrofit instance and a StringProvider. get() resolves the
 * Retrofit provider first, then the string provider, and constructs a new handler from both each
 * time.
 */
package com.ralnetra.accountsdk.rest;

import com.ralnetra.accountsdk.util.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<StringProvider> resourcesProvider;

  public ErrorHandler_Factory(
      Provider<Retrofit> retrofitProvider, Provider<StringProvider> resourcesProvider) {
    this.retrofitProvider = retrofitProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(retrofitProvider.get(), resourcesProvider.get());
  }

  public static ErrorHandler_Factory create(
      Provider<Retrofit> retrofitProvider, Provider<StringProvider> resourcesProvider) {
    return new ErrorHandler_Factory(retrofitProvider, resourcesProvider);
  }

  /**
   * Argument order follows the ErrorHandler constructor, and because the two types differ,
   * swapping them would not compile.
   */
  public static ErrorHandler newInstance(Retrofit retrofit, StringProvider resources) {
    return new ErrorHandler(retrofit, resources);
  }
}
