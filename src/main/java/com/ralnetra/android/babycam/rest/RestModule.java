/*
 * Dagger module that wires the HTTP stack for the babycam server. It provides one OkHttpClient
 * with an interceptor, a disk cache and a short connect timeout. On that client it builds a
 * Retrofit with a Gson converter and a base URL read from string resources, then creates the
 * Retrofit interfaces from that Retrofit. The Retrofit binding carries the babycam_server name,
 * which ErrorHandler and each Api provider request.
 */
package com.ralnetra.android.babycam.rest;

import android.content.Context;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.util.dagger.Application;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class RestModule {
    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes of response cache under the app's cache directory.
     */
    private final static long HTTP_CACHE_SIZE_BYTES = 6 * 1024 * 1024;

    private static final String BABYCAM_SERVER = "babycam_server";
    private static final int HTTP_TIMEOUT_SECONDS = 5;

    private Retrofit createRetrofit(OkHttpClient okClient, String baseUrl) {
        // serializeNulls makes Gson write null fields as JSON null instead of omitting them, so
        // request bodies always keep every key.
        Gson gson = new GsonBuilder().serializeNulls().create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okClient)
                .build();
    }

    @Provides
    @Singleton
    public ApiVersion.Api provideApiVersionApi(@Named(BABYCAM_SERVER) Retrofit retrofit) {
        return retrofit.create(ApiVersion.Api.class);
    }

    @Provides
    @Singleton
    public IceServers.Api provideIceServers(@Named(BABYCAM_SERVER) Retrofit retrofit) {
        return retrofit.create(IceServers.Api.class);
    }

    @Provides
    @Singleton
    public Login.Api provideLoginApi(@Named(BABYCAM_SERVER) Retrofit retrofit) {
        return retrofit.create(Login.Api.class);
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient(@Application Context context) {
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(HTTP_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new UpdateInterceptor(context))
                .cache(new Cache(context.getCacheDir(), HTTP_CACHE_SIZE_BYTES))
                .build();
    }

    @Provides
    @Singleton
    public Pair.Api providePairApi(@Named(BABYCAM_SERVER) Retrofit retrofit) {
        return retrofit.create(Pair.Api.class);
    }

    /**
     * Not scoped, so each injection of the named Retrofit builds a new Retrofit. All of them share
     * the singleton OkHttpClient and its cache, while the scoped Api providers create each
     * interface only once.
     */
    @Provides
    @Named(BABYCAM_SERVER)
    public Retrofit provideRetrofit(@Application Context context, OkHttpClient okHttpClient) {
        return this.createRetrofit(okHttpClient, context.getString(R.string.rest_babycam_url));
    }
}
