/*
 * Reports the outcome of an email registration: the new account or the failure.
 */
package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Account

/**
 * Email registration callback
 */
interface EmailRegisterCallback : BaseCallback {

    fun onEmailRegistrationSuccess(account: Account)

    fun onEmailRegistrationFailed(throwable: Throwable)
}
