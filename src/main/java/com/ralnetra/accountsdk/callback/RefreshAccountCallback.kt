package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Used by the AccountManager to inform client about results of refresh
 * account attempt
 */
interface RefreshAccountCallback : BaseCallback {

    /**
     * The account is non-null here, unlike GetAccountCallback.onAccountLoaded.
     */
    fun onAccountLoaded(account: Account)

    fun onAccountLoadFailed(throwable: Throwable)
}
