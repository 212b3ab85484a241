/*
 * Supplies Dagger with a Retrofit instance. Each get() call takes a Context and an OkHttpClient
 * from their providers and passes them to RestModule.provideRetrofit through the static helper.
 * That helper throws a NullPointerException with a fixed message if the module returns null, so
 * consumers of this factory never receive null.
 */
package com.ralnetra.android.babycam.rest;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RestModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final RestModule module;
  private final Provider<Context> contextProvider;
  private final Provider<OkHttpClient> httpClientProvider;

  public RestModule_ProvideRetrofitFactory(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Nothing is cached here, so every get() runs the module method again with whatever the two
    // providers return at that moment.
    return provideRetrofit(module, contextProvider.get(), httpClientProvider.get());
  }

  public static RestModule_ProvideRetrofitFactory create(
      RestModule module,
      Provider<Context> contextProvider,
      Provider<OkHttpClient> httpClientProvider) {
    return new RestModule_ProvideRetrofitFactory(module, contextProvider, httpClientProvider);
  }

  public static Retrofit provideRetrofit(RestModule instance, Context context, OkHttpClient httpClient) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(context, httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
