package com.ralnetra.accountsdk.authenticator

import com.ralnetra.accountsdk.rest.RestApiHelper

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Authenticator for requests that need a valid token which may have expired.
 * If you apply this authenticator to your requests, the token is refreshed and the
 * request is retried with the new access token.
 */
@Singleton
class TokenAuthenticator @Inject constructor(
    private val restApiHelper: Provider<RestApiHelper>
) : Authenticator {

    /**
     * OkHttp calls this after an authentication challenge. Returning a request retries it with the
     * refreshed bearer token. Returning null gives up and hands the response back to the caller.
     */
    override fun authenticate(route: Route?, response: Response): Request? {

        try {
            val token = restApiHelper.get().refreshToken()
            return response.request().newBuilder()
                .header("Authorization", "Bearer ${token.accessToken}")
                .build()
        } catch (ignore: Exception) {
        }

        // Any failure while refreshing the token ends here.
        return null
    }
}
