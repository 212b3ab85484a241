/*
 * Registers a new account with a Facebook access token, then signs in with that same token.
 * inBackground builds a FacebookRegistration from RegisterFacebookUserData and sends it through
 * AccountRestService.Api. It then logs in via FacebookAuthenticator, fetches the Account with the
 * token it gets back, and stores the Account before returning it. Each step depends on the one
 * before it, so the order must stay as it is.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.authenticator.FacebookAuthenticator
import com.ralnetra.accountsdk.callback.FacebookRegistrationCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.data.FacebookRegistration
import com.ralnetra.accountsdk.rest.data.RegistrationName
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.RegisterFacebookUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class RegisterFacebookTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val facebookAuthenticator: FacebookAuthenticator,
    private val accountStore: AccountStore,
    private val accountRestServiceApi: AccountRestService.Api
) : ParallelTask<FacebookRegistrationCallback, Account, RegisterFacebookUserData>() {

    override fun processError(callback: FacebookRegistrationCallback, error: Throwable) {
        callback.onFacebookRegistrationError(error)
    }

    override fun processResult(callback: FacebookRegistrationCallback, result: Result<Account>) {
        // A null payload means no callback method runs at all.
        result.get()?.let { callback.onFacebookRegistrationSuccessful(it) }
    }

    @Throws(ApiException::class, ApiUnknownException::class, LoginFailedException::class, IOException::class)
    override fun inBackground(data: RegisterFacebookUserData): Result<Account> {
        val registrationName = RegistrationName(
                data.givenName,
                data.familyName)
        // The access token goes into the registration here and is passed again to the
        // authenticator below.
        val facebookRegistration = FacebookRegistration(
                data.facebookAccessToken,
                registrationName,
                data.countryCode,
                data.agreements)

        val facebookRegistrationCall = accountRestServiceApi.facebookRegistration(facebookRegistration)
        // Only the sending matters here, since the response is not kept. An exception from this
        // call ends the task before the Facebook login.
        restApiHelper.getResultNullable(facebookRegistrationCall)

        // Log in with the same Facebook access token used for registration
        val tokenResult = facebookAuthenticator.authenticate(data.facebookAccessToken)

        // When a token comes back, the account is fetched, saved in AccountStore and returned.
        // Otherwise getResult receives the authenticator's own Result, and no account is stored.
        tokenResult.get()?.let {
            val account = restApiHelper.getAccount(it, "password")
            accountStore.setAccount(account)
            return Result(account)
        } ?: return getResult(tokenResult)
    }
}
