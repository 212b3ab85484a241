package com.ralnetra.accountsdk.callback

/**
 * Used by the AccountManager to inform client about results of forgot
 * password sequence. This callback has two major parts. One of them
 * is responsible for the beginning of forgot password sequence. The role of
 * the second one is to catch errors of possible following calls (entering a password
 * confirmation PIN and a new password).
 */
interface ForgotPasswordCallback : BaseCallback {

    /**
     * Called as soon as the response for confirmation PIN has been received
     */
    fun onForgottenPasswordLinkSent()

    /**
     * Called as soon as an error process kicks in
     * @param error a relevant error
     */
    fun onForgottenPasswordRetrievalFailed(error: Throwable)
}
