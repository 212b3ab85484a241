/*
 * Reads the account currently held in the AccountStore, without any network call, and hands it to
 * a GetAccountCallback. The callback receives null when no account is stored. processError does
 * nothing, so a failure while reading the store reaches no callback.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.GetAccountCallback
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject

class GetAccountTask @Inject constructor(
    private val accountStore: AccountStore
) : ParallelTask<GetAccountCallback, Account?, Unit>() {

    override fun processResult(callback: GetAccountCallback, result: Result<Account?>) {
        callback.onAccountLoaded(result.get())
    }

    override fun processError(callback: GetAccountCallback, error: Throwable) = Unit

    override fun inBackground(data: Unit): Result<Account?> {
        return Result(accountStore.getAccount())
    }
}
