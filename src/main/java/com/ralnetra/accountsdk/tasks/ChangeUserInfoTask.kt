/*
 * Updates the logged-in user's name and country on the server and mirrors the change in the local
 * AccountStore. inBackground reads the stored account and sends the change with token refresh on
 * failure. Only after that request returns does it write a copy with the new fields back to the
 * store. The updated account then reaches ChangeUserInfoCallback through processResult.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.ChangeUserInfoCallback
import com.ralnetra.accountsdk.exception.ApiException
import com.ralnetra.accountsdk.exception.ApiUnknownException
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService
import com.ralnetra.accountsdk.tasks.userdata.ChangeUserInfoUserData
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import java.io.IOException

import javax.inject.Inject

class ChangeUserInfoTask @Inject constructor(
    private val accountStore: AccountStore,
    private val restApiHelper: RestApiHelper,
    private val accountRestServiceApi: AccountRestService.Api
) : ParallelTask<ChangeUserInfoCallback, Account?, ChangeUserInfoUserData>() {

    override fun processResult(callback: ChangeUserInfoCallback, result: Result<Account?>) {
        result.get()?.let { callback.onUserInfoChanged(it) }
    }

    override fun processError(callback: ChangeUserInfoCallback, error: Throwable) {
        callback.onUserInfoChangeFailed(error)
    }

    @Throws(ApiException::class, ApiUnknownException::class, UserNotLoggedInException::class, IOException::class)
    override fun inBackground(data: ChangeUserInfoUserData): Result<Account?> {
        val account = accountStore.getAccount() ?: throw UserNotLoggedInException()
        val call = accountRestServiceApi.changeUserInfo(data)
        restApiHelper.getResultNullable(call, refreshTokenOnFailure = true)

        // Only these three fields change. For example, a stored account with givenName "Ana" and
        // data.name.given "Ben" is saved with givenName "Ben", and every other field keeps its
        // stored value.
        val newAccount = account.copy(
            givenName = data.name.given,
            familyName = data.name.family,
            countryCode = data.country
        )
        // The write happens after the request, so if the request throws an API or IO error, the
        // stored account is left untouched.
        accountStore.setAccount(newAccount)

        return Result(newAccount)
    }
}
