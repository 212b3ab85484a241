package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Used by the AccountManager to inform client about results of email change attempt
 */
interface ChangeEmailCallback : BaseCallback {

    /**
     * Receives the account after the email change succeeds.
     */
    fun onEmailChanged(account: Account)

    fun onEmailChangeFailed(error: Throwable)
}
