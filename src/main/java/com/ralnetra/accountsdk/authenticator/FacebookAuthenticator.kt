/*
 * Exchanges a Facebook access token for an OpenID token, verifies it through OpenIdAuthenticator
 * and wraps it in a Result.
 */
package com.ralnetra.accountsdk.authenticator

import com.ralnetra.accountsdk.model.OpenIdToken
import com.ralnetra.accountsdk.oauth.OpenIdUtils
import com.ralnetra.accountsdk.util.FacebookUtil
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Abstracts authentication by Facebook access token
 */
@Singleton
class FacebookAuthenticator @Inject constructor(
    private val openIdAuthenticator: OpenIdAuthenticator,
    private val openIdUtils: OpenIdUtils,
    private val facebookUtil: FacebookUtil
) {

    /**
     * The Facebook logout runs first, so it happens even when the exchange or the verification
     * later throws.
     */
    fun authenticate(facebookAccessToken: String): Result<OpenIdToken> {
        // Log out of Facebook before exchanging its access token
        facebookUtil.logOut()

        // A verification failure throws out of also, so let is never reached and no Result is
        // returned.
        return openIdUtils.getFacebookOpenIdToken(
            facebookAccessToken
        ).also { openIdAuthenticator.authenticate(it) }
            .let { Result(it) }
    }
}
