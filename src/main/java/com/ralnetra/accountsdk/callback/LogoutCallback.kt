package com.ralnetra.accountsdk.callback

/**
 * Used by the AccountManager to inform client about results of logout attempt
 */
interface LogoutCallback : BaseCallback {

    /**
     * There is no failure method; only completion is reported.
     */
    fun onLoggedOut()
}
