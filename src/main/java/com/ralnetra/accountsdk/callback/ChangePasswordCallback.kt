package com.ralnetra.accountsdk.callback

/**
 * Used by the AccountManager to inform client about results of password change attempt
 */
interface ChangePasswordCallback : BaseCallback {

    /**
     * Carries no data and only signals that the password was changed.
     */
    fun onPasswordChanged()

    fun onPasswordChangeFailed(error: Throwable)
}
