/*
 * Runs Retrofit calls synchronously and returns the body, or throws an ApiException built from the
 * parsed error. When the caller asks for it, an invalid_token failure triggers refreshToken and
 * one retry with the new token. The retry passes refreshTokenOnFailure = false, so it cannot loop.
 * getAccount uses this for the me call. refreshToken reads the stored account, renews the token if
 * it has expired, and saves the new token through AccountStore.
 */
package com.ralnetra.accountsdk.rest

import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.extension.setExpiration
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.model.OpenIdToken
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService
import com.ralnetra.accountsdk.util.TimezoneProvider
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Response

@Singleton
class RestApiHelper @Inject constructor(
    private val authRestServiceApi: AuthRestService.Api,
    private val errorHandler: ErrorHandler,
    private val accountStore: AccountStore,
    private val timezoneProvider: TimezoneProvider
) {

    /**
     * Every read builds a new ApiException from parseError.
     */
    private val <T> Response<T>.apiException: ApiException get() {
        val apiError = errorHandler.parseError(this)
        return ApiException(apiError)
    }

    private val unknownException: ApiUnknownException get() {
        return ApiUnknownException()
    }

    @Throws(IOException::class, ApiException::class, ApiUnknownException::class)
    fun getAccount(token: OpenIdToken, accountType: String): Account {
        // The call may be retried once after a token refresh, with the refreshed token. accountType
        // and the token that the call carried are set locally, not taken from the response.
        var usedToken = token
        // The first call uses the caller's token, and the lambda builds the retry only if the
        // server answers invalid_token.
        val account = getResult(authRestServiceApi.me("Bearer ${token.accessToken}"), refreshTokenOnFailure = true) {
            usedToken = it
            authRestServiceApi.me("Bearer ${it.accessToken}")
        }
        return account.copy(
            type = accountType,
            token = usedToken
        )
    }

    @Throws(ApiException::class, ApiUnknownException::class, IOException::class)
    fun <R> getResult(call: Call<R>, refreshTokenOnFailure: Boolean = false,
                      retryCall: (OpenIdToken) -> Call<R> = { call.clone() }): R {
        // A successful response with a null body becomes an ApiUnknownException here.
        return getResultNullable(call, refreshTokenOnFailure, retryCall) ?: throw unknownException
    }

    @Throws(ApiException::class, ApiUnknownException::class, IOException::class)
    fun <R> getResultNullable(call: Call<R>, refreshTokenOnFailure: Boolean = false,
                              retryCall: (OpenIdToken) -> Call<R> = { call.clone() }): R? {
        val response = call.execute()
        if (!response.isSuccessful) {
            val error = response.apiException
            if (refreshTokenOnFailure && error.apiError.error == "invalid_token") {
                // A Retrofit Call can execute only once, so the retry is a new call: a clone, or one
                // that retryCall makes with the refreshed token.
                return getResultNullable(retryCall(refreshToken()), refreshTokenOnFailure = false)
            } else throw error
        }
        // A successful response may still have a null body, and that null is returned as is.
        return response.body()
    }

    @Synchronized
    @Throws(ApiException::class, UserNotLoggedInException::class, ApiUnknownException::class, IOException::class)
    fun refreshToken(): OpenIdToken {
        // With no stored account there is no refresh token to use, so this throws
        // UserNotLoggedInException.
        val account = accountStore.getAccount() ?: throw UserNotLoggedInException()
        // The token counts as expired when expiresAt is before now. With expiresAt 1000 and millis
        // 1500 it is renewed; with expiresAt 2000 the stored token is returned.
        return if (account.token.expiresAt < timezoneProvider.millis) {
            // setExpiration receives the current millis, and the renewed token is stored before it
            // is returned.
            getResult(authRestServiceApi.refreshToken(account.token.refreshToken)).setExpiration(timezoneProvider.millis).also {
                accountStore.setToken(it)
            }
        } else {
            account.token
        }
    }
}
