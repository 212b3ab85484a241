/*
 * Asks the account REST service whether an email address already has an account and passes the
 * answer to an EmailExistCheckCallback. inBackground sends the request straight away and wraps the
 * response's accountExists flag in the Result. processError forwards any failure to
 * onEmailExistsError.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.EmailExistCheckCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.EmailExistsUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class EmailExistsTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val accountRestServiceApi: AccountRestService.Api
) : ParallelTask<EmailExistCheckCallback, Boolean?, EmailExistsUserData>() {

    override fun processResult(callback: EmailExistCheckCallback, result: Result<Boolean?>) {
        // If the Result holds null, neither callback method is called.
        result.get()?.let { callback.onEmailExists(it) }
    }

    override fun processError(callback: EmailExistCheckCallback, error: Throwable) {
        callback.onEmailExistsError(error)
    }

    /**
     * No UserNotLoggedInException is declared here, because this task never reads the AccountStore
     * and so works without a logged-in user.
     */
    @Throws(ApiException::class, ApiUnknownException::class, IOException::class)
    override fun inBackground(data: EmailExistsUserData): Result<Boolean?> {
        val call = accountRestServiceApi.emailExists(data)
        val response = restApiHelper.getResult(call)
        return Result(response.accountExists)
    }
}
