/*
 * Reports the outcome of a Facebook registration with either the new account or the error.
 */
package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Facebook registration callback
 */
interface FacebookRegistrationCallback : BaseCallback {

    fun onFacebookRegistrationSuccessful(account: Account)

    fun onFacebookRegistrationError(error: Throwable)
}
