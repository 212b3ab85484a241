/*
 * Builds an HTTP Basic authorization header from the client id and secret in the server config by
 * Base64-encoding "id:secret" as UTF-8.
 */
package com.ralnetra.accountsdk.oauth

import android.util.Base64

import com.ralnetra.accountsdk.settings.IServerConfig

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class OpenIdCredentialsEncoder
@Inject constructor(private val serverConfig: IServerConfig) {

  private fun encodeCredentials(clientId: String, clientSecret: String): String? {
    val cred = "$clientId:$clientSecret"
    var encodedValue: String? = null
    try {
      // NO_WRAP keeps the encoded value on one line, because a line break would split the header
      // value.
      val encodedBytes: ByteArray = Base64.encode(cred.toByteArray(charset("UTF-8")), Base64.NO_WRAP)
      encodedValue = String(encodedBytes, charset("UTF-8"))
    } catch (e: UnsupportedEncodingException) {
      if (Timber.treeCount() > 0) Timber.e(e, "UnsupportedEncodingException")
    }
    return encodedValue
  }

  fun getBasicAuthorizationHeader(): String {
    return "Basic ${encodeCredentials(serverConfig.clientId, serverConfig.clientSecret)}"
  }
}
