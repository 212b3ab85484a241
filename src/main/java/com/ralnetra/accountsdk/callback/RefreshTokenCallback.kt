package com.ralnetra.accountsdk.callback

/**
 * Used by the AccountManager to inform about results of refresh token
 * account attempt
 */
interface RefreshTokenCallback : BaseCallback {

    /**
     * Carries no token and only signals that the refresh succeeded.
     */
    fun onTokenRefreshed()

    fun onRefreshFailed(error: Throwable)
}
