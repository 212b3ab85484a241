package com.ralnetra.accountsdk.rest.interceptor

import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.oauth.OpenIdCredentialsEncoder
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.settings.IServerConfig
import com.ralnetra.accountsdk.util.TimezoneProvider

import java.io.IOException
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This class adds account sdk header information to the outgoing http request.
 * Specifically, this sets the authorization, timezone, and language headers.
 *
 * @constructor Creates the interceptor for the rest client service
 * @property[openIdCredentialsEncoder] For building the basic authorization header
 * @property[accountStore] For retrieving the account data from persisted store
 * @property[serverConfig] For retrieving the graphqlUrl
 * @property[timezoneProvider] For retrieving the timezone data
 */
@Singleton
class HeaderInterceptor @Inject constructor(
  private val openIdCredentialsEncoder: OpenIdCredentialsEncoder,
  private val accountStore: AccountStore,
  private val serverConfig: IServerConfig,
  private val timezoneProvider: TimezoneProvider
) : Interceptor {

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val originalRequest = chain.request()
    // Timezone and language headers go on every request, authenticated or not.
    var builder = originalRequest.newBuilder()
        .header("x-timezone-name", timezoneProvider.timezoneId)
        .header("Accept-Language", Locale.getDefault().language)
        .method(originalRequest.method(), originalRequest.body())
    // Null when graphQlUrl doesn't parse, and then no request takes the GraphQL branch.
    val graphqlBaseUrl = HttpUrl.parse(serverConfig.graphQlUrl)?.encodedPath()
    val endpoint = originalRequest.url().encodedPath()

    // Paths are matched exactly, without query. /auth/token and the account-creation endpoints get
    // BASIC client credentials, user endpoints get the bearer token, and all others pass
    // unchanged.
    builder = when (endpoint) {
      "/auth/token" -> // requires BASIC auth
        addBasicToken(builder)
      "/account/lost-password/request-token", // requires BASIC auth
      "/account/registration", // requires BASIC auth
      "/account/exists" -> addBasicToken(builder)
      "/account/change-password",
      "/account/user-info",
      "/account/change-email/request-token" -> addAuthorizationAccessToken(builder)
      graphqlBaseUrl -> addAuthorizationAccessToken(builder)
      else -> builder
    }

    return chain.proceed(builder.build())
  }

  private fun addAuthorizationAccessToken(builder: Request.Builder): Request.Builder {
    // With no stored account the request is never sent; the exception takes the place of a
    // response.
    val account = accountStore.getAccount() ?: throw UserNotLoggedInException()
    return builder.header("Authorization", "Bearer ${account.token.accessToken}")
  }

  private fun addBasicToken(builder: Request.Builder): Request.Builder {
    // header() replaces, so any Authorization value set by the caller is overwritten.
    return builder.header("Authorization", openIdCredentialsEncoder.getBasicAuthorizationHeader())
  }
}
