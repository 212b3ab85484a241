package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Used by the AccountManager to inform client about results of user info change attempt
 */
interface ChangeUserInfoCallback : BaseCallback {
    /**
     * Receives the account after the user info change succeeds.
     */
    fun onUserInfoChanged(account: Account)

    fun onUserInfoChangeFailed(error: Throwable)
}
