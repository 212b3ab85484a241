/*
 * Supplies the networking singletons for the dependency graph: one Gson, one OkHttpClient, a
 * Retrofit built on both, the Retrofit service interfaces created from it, and an Apollo GraphQL
 * client. Retrofit targets serverConfig.serverUrl and Apollo targets serverConfig.graphQlUrl. Both
 * receive the same OkHttpClient, so REST and GraphQL calls share one set of header and token
 * handling.
 */
package com.ralnetra.accountsdk.injection

import com.apollographql.apollo.ApolloClient
import com.ralnetra.accountsdk.authenticator.TokenAuthenticator
import com.ralnetra.accountsdk.constant.Constant
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService
import com.ralnetra.accountsdk.rest.endpoints.CountriesRestService
import com.ralnetra.accountsdk.rest.interceptor.HeaderInterceptor
import com.ralnetra.accountsdk.settings.CareeUserManagerOptions
import com.ralnetra.accountsdk.settings.IServerConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class CareeRestApiModule {

    /**
     * Each service API is created once from the singleton Retrofit, so all of them share its
     * converter, client and base URL.
     */
    @Provides
    @Singleton
    fun provideTokenApi(retrofit: Retrofit): AuthRestService.Api =
            retrofit.create(AuthRestService.Api::class.java)

    @Provides
    @Singleton
    fun provideAccountServiceApi(retrofit: Retrofit): AccountRestService.Api =
            retrofit.create(AccountRestService.Api::class.java)

    @Provides
    @Singleton
    fun provideApolloClient(serverConfig: IServerConfig, okHttpClient: OkHttpClient): ApolloClient =
        ApolloClient.builder()
            .serverUrl(serverConfig.graphQlUrl)
            .okHttpClient(okHttpClient)
            .build()

    @Provides
    @Singleton
    fun provideCountriesApi(retrofit: Retrofit): CountriesRestService.Api
            = retrofit.create(CountriesRestService.Api::class.java)

    @Provides
    @Singleton
    fun provideGson() : Gson {
        // Null fields are written out, and property names map to snake case, so expiresIn is read
        // and written as expires_in. This single instance serves both the Retrofit converter and
        // AccountStore.
        return GsonBuilder().serializeNulls().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(options: CareeUserManagerOptions,
                            headerInterceptor: HeaderInterceptor,
                            tokenAuthenticator: TokenAuthenticator): OkHttpClient {
        // When the options carry a client, it is returned as is, so the header interceptor, token
        // authenticator and 20-second timeouts are not added to it. Only when no client is
        // supplied is one built with all three.
        return options.okHttpClient ?: OkHttpClient.Builder()
            .readTimeout(Constant.QUERY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(Constant.QUERY_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(headerInterceptor)
            .authenticator(tokenAuthenticator)
            .build()
    }

    @Provides
    @Singleton
    fun provideRetrofit(serverConfig: IServerConfig, okHttpClient: OkHttpClient, gson: Gson): Retrofit {
        return Retrofit.Builder()
                .baseUrl(serverConfig.serverUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
    }
}
