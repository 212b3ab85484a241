/*
 * Reports the outcome of an email login: either the account or the error.
 */
package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Email authentication callback
 */
interface EmailAuthCallback : BaseCallback {

    fun onEmailAuthSuccess(account: Account)

    fun onEmailAuthFailed(error: Throwable)
}
