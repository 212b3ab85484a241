/*
 * Reloads the logged-in account over REST and replaces the stored copy with the fresh one.
 * inBackground reads the stored account, fetches with its token and type, saves the result and
 * returns it. processResult forwards it to onAccountLoaded, and processError forwards errors to
 * onAccountLoadFailed.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.RefreshAccountCallback
import com.ralnetra.accountsdk.exception.UserNotLoggedInException
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class RefreshAccountTask @Inject constructor(
    private val restApiHelper: RestApiHelper,
    private val accountStore: AccountStore
) : ParallelTask<RefreshAccountCallback, Account, Unit>() {

    override fun inBackground(data: Unit): Result<Account> {
        // With no stored account nothing is fetched, and UserNotLoggedInException is thrown.
        val account = accountStore.getAccount()
            ?: throw UserNotLoggedInException()
        val refreshedAccount = restApiHelper.getAccount(account.token, account.type)
        // The save happens before the return, so the store already holds the refreshed account
        // when this method hands back its result.
        accountStore.setAccount(refreshedAccount)
        return Result(refreshedAccount)
    }

    override fun processResult(callback: RefreshAccountCallback, result: Result<Account>) {
        result.get()?.let { callback.onAccountLoaded(it) }
    }

    override fun processError(callback: RefreshAccountCallback, error: Throwable) {
        callback.onAccountLoadFailed(error)
    }
}
