/*
 * Changes the logged-in user's email through the account REST service and reports the outcome to a
 * ChangeEmailCallback. inBackground first requires a stored account, then sends the request and
 * lets the helper refresh the token if the call fails. processResult and processError pass success
 * or failure on to the callback. The account handed back is the one read from the store before the
 * request, and this task never writes to the store.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.ChangeEmailCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.ChangeEmailUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class ChangeEmailTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val accountStore: AccountStore,
    private val accountRestServiceApi: AccountRestService.Api
) : ParallelTask<ChangeEmailCallback, Account?, ChangeEmailUserData>() {

    /**
     * Calls onEmailChanged only when the Result holds an account. inBackground puts the non-null
     * stored account in the Result, so a run that returns normally reaches this callback.
     */
    override fun processResult(callback: ChangeEmailCallback, result: Result<Account?>) {
        result.get()?.let {
            callback.onEmailChanged(it)
        }
    }

    override fun processError(callback: ChangeEmailCallback, error: Throwable) {
        callback.onEmailChangeFailed(error)
    }

    @Throws(ApiException::class, ApiUnknownException::class, UserNotLoggedInException::class, IOException::class)
    override fun inBackground(data: ChangeEmailUserData): Result<Account?> {
        val account = accountStore.getAccount() ?: throw UserNotLoggedInException()
        val call = accountRestServiceApi.changeEmail(data)
        restApiHelper.getResultNullable(call, refreshTokenOnFailure = true)
        return Result(account)
    }
}
