/*
 * Registers a new account by email, then signs in at once with the same credentials. inBackground
 * builds an EmailRegistration from RegisterEmailUserData and sends it through
 * AccountRestService.Api. It then logs in via EmailAuthenticator, fetches the Account with the
 * token it gets back, and saves that Account in AccountStore before returning it. Each step needs
 * the one before it, so the order of these steps must stay as it is.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.authenticator.EmailAuthenticator
import com.ralnetra.accountsdk.callback.EmailRegisterCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.data.EmailRegistration
import com.ralnetra.accountsdk.rest.data.RegistrationName
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.AuthEmailUserData
import com.ralnetra.accountsdk.tasks.userdata.RegisterEmailUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class RegisterEmailTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val emailAuthenticator: EmailAuthenticator,
    private val accountStore: AccountStore,
    private val accountRestServiceApi: AccountRestService.Api
) : ParallelTask<EmailRegisterCallback, Account, RegisterEmailUserData>() {

    override fun processResult(callback: EmailRegisterCallback, result: Result<Account>) {
        // If the Result holds null, neither callback method is called.
        result.get()?.let { callback.onEmailRegistrationSuccess(it) }
    }

    override fun processError(callback: EmailRegisterCallback, error: Throwable) {
        callback.onEmailRegistrationFailed(error)
    }

    @Throws(ApiException::class, ApiUnknownException::class, LoginFailedException::class, IOException::class)
    override fun inBackground(data: RegisterEmailUserData): Result<Account> {
        val registrationName = RegistrationName(
                data.givenName,
                data.familyName)
        // The password and email given here are reused below for the login, so both calls must get
        // the same values.
        val emailRegistration = EmailRegistration(
                data.email,
                data.password,
                registrationName,
                data.countryCode,
                data.agreements)

        val emailRegistrationCall = accountRestServiceApi.emailRegistration(emailRegistration)
        // The response value is thrown away. This line sends the registration, and any exception
        // it throws ends the task before login is tried.
        restApiHelper.getResultNullable(emailRegistrationCall)

        // Log in with the freshly registered credentials
        val tokenResult = emailAuthenticator.authenticate(AuthEmailUserData(data.email, data.password))

        // With a token, the account is fetched and stored before it is returned. Without one, the
        // authenticator's Result is passed to getResult instead, and nothing is written to
        // AccountStore.
        tokenResult.get()?.let {
            val account = restApiHelper.getAccount(it, "password")
            accountStore.setAccount(account)
            return Result(account)
        } ?: return getResult(tokenResult)
    }
}
