/*
 * Runs a token refresh that takes no input and returns no payload. inBackground asks RestApiHelper
 * to refresh the token. The callback then gets either onTokenRefreshed or onRefreshFailed with the
 * error.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.RefreshTokenCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

import kotlin.Unit

class RefreshTokenTask @Inject constructor(
    private val restApiHelper: RestApiHelper
) : ParallelTask<RefreshTokenCallback, Unit, Unit>() {

    override fun processError(callback: RefreshTokenCallback, error: Throwable) {
        callback.onRefreshFailed(error)
    }

    override fun processResult(callback: RefreshTokenCallback, result: Result<Unit>) {
        // The Unit result carries no data, so this hook signals success only by being called.
        callback.onTokenRefreshed()
    }

    @Throws(ApiException::class, ApiUnknownException::class, UserNotLoggedInException::class, IOException::class)
    override fun inBackground(data: Unit): Result<Unit> {
        restApiHelper.refreshToken()
        // Reached only when refreshToken returns without throwing.
        return Result(Unit)
    }
}
