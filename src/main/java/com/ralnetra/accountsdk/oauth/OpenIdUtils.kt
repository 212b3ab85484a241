/*
 * Obtains OpenID tokens from the auth REST service, using either a username and password or a
 * Facebook access token. Both paths build a Retrofit call and pass it to one shared handler. The
 * handler runs the call through RestApiHelper and then sets the token's expiration from the
 * current time supplied by TimezoneProvider.
 */
package com.ralnetra.accountsdk.oauth

import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.extension.setExpiration
import com.ralnetra.accountsdk.model.OpenIdToken
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService
import com.ralnetra.accountsdk.util.TimezoneProvider

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Call

@Singleton
class OpenIdUtils
@Inject constructor(
    private val authApi: AuthRestService.Api,
    private val restApiHelper: RestApiHelper,
    private val timezoneProvider: TimezoneProvider) {

  @Throws(ApiException::class, ApiUnknownException::class, IOException::class)
  private fun handleResponse(call: Call<OpenIdToken>): OpenIdToken {
    // getResult hands back the token directly, so this method blocks until the call finishes, and
    // failures surface as the declared exceptions.
    val openIdToken = restApiHelper.getResult(call)
    // Expiration is set relative to the current time in milliseconds, taken right after the
    // response arrives.
    return openIdToken.setExpiration(timezoneProvider.millis)
  }

  @Throws(IOException::class, ApiException::class, ApiUnknownException::class)
  fun getEmailOpenIdToken(username: String, password: String): OpenIdToken {
    val call = authApi.authenticatePassword(username, password)
    return handleResponse(call)
  }

  @Throws(IOException::class, ApiException::class, ApiUnknownException::class)
  fun getFacebookOpenIdToken(facebookAccessToken: String): OpenIdToken {
    val call = authApi.authenticateFacebook(facebookAccessToken)
    return handleResponse(call)
  }
}
