/*
 * Changes the logged-in user's password through the account REST service and tells a
 * ChangePasswordCallback whether it worked. inBackground refuses to send the request when no
 * account is stored, then sends it with token refresh on failure and discards the response body.
 * The result is just Unit, so processResult ignores it and only signals completion.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.ChangePasswordCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.ChangePasswordUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class ChangePasswordTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val accountRestServiceApi: AccountRestService.Api,
    private val accountStore: AccountStore
) : ParallelTask<ChangePasswordCallback, Unit?, ChangePasswordUserData>() {

    override fun processResult(callback: ChangePasswordCallback, result: Result<Unit?>) {
        callback.onPasswordChanged()
    }

    override fun processError(callback: ChangePasswordCallback, error: Throwable) {
        callback.onPasswordChangeFailed(error)
    }

    @Throws(ApiException::class, ApiUnknownException::class, UserNotLoggedInException::class, IOException::class)
    override fun inBackground(data: ChangePasswordUserData): Result<Unit?> {
        // The login check comes before the call is built, so a logged-out user gets
        // UserNotLoggedInException without any network request being made.
        if (accountStore.getAccount() == null) {
            throw UserNotLoggedInException()
        }
        val call = accountRestServiceApi.changePassword(data)
        restApiHelper.getResultNullable(call, refreshTokenOnFailure = true)
        return Result(Unit)
    }
}
