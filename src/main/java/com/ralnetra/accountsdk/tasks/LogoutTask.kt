/*
 * Logs out by removing the stored account and then notifying the callback. There is no network
 * call: inBackground only clears AccountStore and returns Unit.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.LogoutCallback
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class LogoutTask @Inject constructor(
    private val accountStore: AccountStore
) : ParallelTask<LogoutCallback, Unit, Unit>() {

    override fun inBackground(data: Unit): Result<Unit> {
        accountStore.removeAccount()
        return Result(Unit)
    }

    override fun processResult(callback: LogoutCallback, result: Result<Unit>) {
        // onLoggedOut is called without looking at the result, which only ever holds Unit.
        callback.onLoggedOut()
    }

    override fun processError(callback: LogoutCallback, error: Throwable) {
    }
}
