/*
 * Validates the claims of an OpenID token payload and strips x5c certificate chains from a JSON
 * key set. Claims are checked against the client id, the server URL and a server-supplied date
 * string, not the device clock. Any failure surfaces as LoginFailedException, including a missing
 * claim, a mistyped claim or an unparsable date.
 */
package com.ralnetra.accountsdk.oauth

import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.extension.removeTrailingSlash
import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class OpenIdPayloadParser
@Inject constructor() {

  @Throws(LoginFailedException::class)
  fun checkAuthenticateClaims(clientId: String, serverUrl: String, obj: JsonObject, serverDateString: String?) {
    val dateString = serverDateString ?: throw LoginFailedException("No server date")

    try {
      // The pattern matches HTTP-date strings, and Locale.US keeps day and month names parsing in
      // English whatever the device locale is.
      val simpleDateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
      val serverDate = simpleDateFormat.parse(dateString)
      // Converts milliseconds to seconds, the unit the iat and exp claims use.
      val serverTime = serverDate.time / 1000

      // check aud
      val aud = obj["aud"].asString
      if (clientId != aud) {
        if (Timber.treeCount() > 0) Timber.e("Wrong aud: $aud")
        throw LoginFailedException("Wrong aud: $aud")
      }

      // check iss
      val iss = obj["iss"].asString
      // The issuer must equal the server URL once any trailing slash is removed.
      if (serverUrl.removeTrailingSlash() != iss) {
        if (Timber.treeCount() > 0) Timber.e("Wrong iss: $iss")
        throw LoginFailedException("Wrong iss: $iss")
      }

      // check iat
      val iat = obj["iat"].asLong
      // Allows 1000 seconds of clock skew: with serverTime 5000, an iat of 6000 passes and 6001
      // fails.
      if (iat > serverTime + 1000) {
        if (Timber.treeCount() > 0) Timber.e("Wrong iat: $iat")
        throw LoginFailedException("Wrong iat: $iat")
      }

      // check exp
      val exp = obj["exp"].asLong
      // Gives the same 1000-second leeway for expiry: with serverTime 5000, an exp of 4000 passes
      // and 3999 fails.
      if (exp + 1000 < serverTime) {
        if (Timber.treeCount() > 0) Timber.e("Wrong exp: $exp")
        throw LoginFailedException("Wrong exp: $exp")
      }

      if (Timber.treeCount() > 0) Timber.d("JWS payload: $obj")

    } catch (e: RuntimeException) {
      throw LoginFailedException("check authenticate claims failed", e)
    } catch (e: ParseException) {
      throw LoginFailedException("check authenticate claims failed", e)
    }
  }

  /**
   * Remove x5c entries from every key in the "keys" array of jsonObject.
   */
  fun removeX5CKeys(jsonObject: JsonObject): JsonObject {

    // Mutates the given object in place and returns that same instance; without a keys array the
    // object comes back unchanged.
    if (jsonObject.has("keys")) {
      val keys = jsonObject["keys"] as? JsonArray
      if (keys != null) {
        (0 until keys.size()).forEach {
          val key = keys.get(it).asJsonObject
          if (key.has("x5c")) {
            key.remove("x5c")
          }
        }
      }
    }

    return jsonObject
  }
}
