package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Used by the AccountManager to inform client about results of get
 * account attempt
 */
interface GetAccountCallback : BaseCallback {

    /**
     * The account may be null, and there is no separate failure method.
     */
    fun onAccountLoaded(account: Account?)
}
