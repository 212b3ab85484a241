/*
 * Facebook login task. In the background it exchanges the access token's string with the
 * authenticator, fetches the account with the "facebook" grant, stores it and wraps it in a
 * Result. On success the callback receives the account. On failure with a "registration_required"
 * API error, it issues a Graph "me" request and hands the parsed profile to the callback so
 * registration can continue. Every other error goes straight to onFacebookAuthFailed.
 */
package com.ralnetra.accountsdk.tasks

import android.os.Bundle

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.ralnetra.accountsdk.authenticator.FacebookAuthenticator
import com.ralnetra.accountsdk.callback.FacebookAuthCallback
import com.ralnetra.accountsdk.callback.FacebookUserDataLoadedCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.model.FacebookUserData
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

class AuthFacebookTask @Inject constructor(
    private val facebookAuthenticator: FacebookAuthenticator,
    private val restApiHelper: RestApiHelper,
    private val accountStore: AccountStore
) : ParallelTask<FacebookAuthCallback, Account, AccessToken>() {

    @Throws(ApiException::class, ApiUnknownException::class, LoginFailedException::class, IOException::class)
    override fun inBackground(data: AccessToken): Result<Account> {
        // Only the token string goes to the authenticator, while the AccessToken type remains what
        // the task accepts as input.
        val authenticationResult = facebookAuthenticator.authenticate(data.token)

        // This follows the same chain as the email flow, but with the "facebook" grant. A missing
        // authentication value skips fetch and store and falls back to getResult.
        return authenticationResult.get()
                ?.let { restApiHelper.getAccount(it, "facebook") }
                ?.also(accountStore::setAccount)
                ?.let(::Result)
                ?: getResult(authenticationResult)
    }

    override fun processResult(
        callback: FacebookAuthCallback,
        result: Result<Account>
    ) = result.get()?.let(callback::onFacebookAuthSuccess) ?: Unit

    override fun processError(
        callback: FacebookAuthCallback,
        error: Throwable
    ) {
        // Handling registration required case
        if ((error as? ApiException)?.apiError?.error == "registration_required") {
            // Success now depends on a second asynchronous Graph request. If it fails, its own
            // exception is reported through onFacebookAuthFailed, not the original error.
            loadUserDataFromFacebook(data, object : FacebookUserDataLoadedCallback {
                override fun onDataLoaded(
                    facebookAccessToken: AccessToken,
                    facebookUserData: FacebookUserData
                ) {
                    callback.onFacebookAuthSuccessNeedsRegistration(
                        facebookAccessToken,
                        facebookUserData
                    )
                }

                override fun onDataLoadFailed(throwable: Throwable) {
                    callback.onFacebookAuthFailed(throwable)
                }
            })
            // Returning here stops the generic failure callback from also firing for the
            // registration case.
            return
        }

        callback.onFacebookAuthFailed(error)
    }

    private fun loadUserDataFromFacebook(
        facebookAccessToken: AccessToken,
        callback: FacebookUserDataLoadedCallback
    ) {
        // The completion lambda parses the raw JSON response. Any exception, such as a missing
        // first_name or last_name field, is caught and reported through onDataLoadFailed.
        val request = GraphRequest.newMeRequest(facebookAccessToken) { _, graphResponse ->
            try {
                val rawResponse = graphResponse.rawResponse
                if (Timber.treeCount() > 0) {
                    Timber.d("rawResponse=" + rawResponse)
                }
                val map = JsonParser().parse(rawResponse).asJsonObject

                // An absent email key yields null rather than an error, unlike the name fields,
                // which throw when missing.
                val email: String? = if (map.has("email")) map["email"].asString
                else null
                val firstName = map["first_name"].asString
                val lastName = map["last_name"].asString

                // The country fields stay null unless the nested location.location object exists
                // and carries each key.
                var countryCode: String? = null
                var country: String? = null
                if (map.has("location")) {
                    val location: JsonObject = map["location"].asJsonObject
                    if (location.has("location")) {
                        val address = location["location"].asJsonObject
                        if (address.has("country_code")) {
                            countryCode = address["country_code"].asString
                        }
                        if (address.has("country")) {
                            country = address["country"].asString
                        }
                    }
                }

                val userData = FacebookUserData(firstName, lastName, email, countryCode, country)

                callback.onDataLoaded(facebookAccessToken, userData)
            } catch (e: Exception) {
                if (Timber.treeCount() > 0) {
                    Timber.e(e, "Can not load user data via Facebook")
                }
                callback.onDataLoadFailed(e)
            }
        }
        //Fields requested from the Graph API
        val parameters = Bundle()
        // This field list determines what the "me" request returns, and therefore which keys the
        // parser above can find.
        parameters.putString(
            "fields",
            "email,first_name,middle_name,last_name,location{location{country_code}}"
        )
        request.parameters = parameters
        // executeAsync returns at once, and the lambda runs when the response arrives. As a
        // result, processError finishes before any user data is loaded.
        request.executeAsync()
    }
}
