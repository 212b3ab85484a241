/*
 * Requests a password-reset link for an address given as a plain string and tells a
 * ForgotPasswordCallback whether the request went through. inBackground wraps the string in
 * ForgotPasswordUserData and sends it without any login check. It returns Unit, so processResult
 * only signals completion, and processError forwards failures.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.ForgotPasswordCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.ForgotPasswordUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class ForgotPasswordTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val accountRestServiceApi: AccountRestService.Api
) : ParallelTask<ForgotPasswordCallback, Unit?, String>() {

    override fun processResult(callback: ForgotPasswordCallback, result: Result<Unit?>) {
        callback.onForgottenPasswordLinkSent()
    }

    override fun processError(callback: ForgotPasswordCallback, error: Throwable) {
        callback.onForgottenPasswordRetrievalFailed(error)
    }

    @Throws(ApiException::class, ApiUnknownException::class, IOException::class)
    override fun inBackground(data: String): Result<Unit?> {
        // The string is wrapped as it is, with no trimming or format check before it is sent.
        val forgotPasswordUserData = ForgotPasswordUserData(data)
        val call = accountRestServiceApi.requestPasswordResetLink(forgotPasswordUserData)
        // refreshTokenOnFailure is left at its default here, unlike the account-changing tasks.
        // The body is discarded.
        restApiHelper.getResultNullable(call)
        return Result(Unit)
    }
}
