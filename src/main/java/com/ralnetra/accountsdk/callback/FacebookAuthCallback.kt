package com.ralnetra.accountsdk.callback

import com.facebook.AccessToken
import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.model.FacebookUserData

/**
 * Facebook authentication callback
 */
interface FacebookAuthCallback : BaseCallback {

    /**
     * logs in this Facebook user with an existing [Account]
     */
    fun onFacebookAuthSuccess(account: Account)

    /**
     * this Facebook user has no [Account] yet, facebook access token and other needed data are included
     */
    fun onFacebookAuthSuccessNeedsRegistration(
        facebookAccessToken: AccessToken,
        facebookUserData: FacebookUserData
    )

    /**
     * Receives Facebook authentication failures. The two success methods separate existing
     * accounts from users that still need registration.
     */
    fun onFacebookAuthFailed(throwable: Throwable)
}
