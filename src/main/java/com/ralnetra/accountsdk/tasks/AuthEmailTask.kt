/*
 * Email login task: in the background it authenticates the supplied user data, fetches the account
 * from the REST helper with the "password" grant, stores it in the account store and wraps it in a
 * Result. The base class then routes the outcome to the callback's success or failure method. The
 * declared exceptions come from authentication, the REST call and I/O.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.authenticator.EmailAuthenticator
import com.ralnetra.accountsdk.callback.EmailAuthCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.LoginFailedException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.tasks.userdata.AuthEmailUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class AuthEmailTask @Inject constructor(
    private val emailAuthenticator: EmailAuthenticator,
    private val restApiHelper: RestApiHelper,
    private val accountStore: AccountStore
) : ParallelTask<EmailAuthCallback, Account, AuthEmailUserData>() {
    override fun processResult(callback: EmailAuthCallback, result: Result<Account>) {
        // A Result holding null triggers no callback at all.
        result.get()?.run(callback::onEmailAuthSuccess)
    }

    override fun processError(callback: EmailAuthCallback, error: Throwable) =
            callback.onEmailAuthFailed(error)

    @Throws(ApiException::class, ApiUnknownException::class, LoginFailedException::class, IOException::class)
    override fun inBackground(data: AuthEmailUserData): Result<Account> {
        val authenticationResult = emailAuthenticator.authenticate(data)

        // If authentication yields no value, the fetch and the store are skipped, and getResult
        // receives the authentication result instead.
        return authenticationResult.get()
                ?.let { restApiHelper.getAccount(it, "password") }
                ?.also(accountStore::setAccount)
                ?.let(::Result)
                ?: getResult(authenticationResult)
    }
}
