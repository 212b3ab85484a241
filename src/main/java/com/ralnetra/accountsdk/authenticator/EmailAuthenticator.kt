/*
 * Gets an OpenID token for an email and password, has OpenIdAuthenticator verify it, and wraps it
 * in a Result. Verification errors are not caught here, so they reach the caller as exceptions.
 */
package com.ralnetra.accountsdk.authenticator

import com.ralnetra.accountsdk.model.OpenIdToken
import com.ralnetra.accountsdk.oauth.OpenIdUtils
import com.ralnetra.accountsdk.tasks.userdata.AuthEmailUserData
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Abstracts authentication by email address
 */
@Singleton
class EmailAuthenticator @Inject constructor(
    private val openIdAuthenticator: OpenIdAuthenticator,
    private val openIdUtils: OpenIdUtils
) {

    fun authenticate(userData: AuthEmailUserData): Result<OpenIdToken> {
        // Verification runs inside also, before the Result is built; if it throws, no Result is
        // made.
        val token = openIdUtils.getEmailOpenIdToken(
            userData.email,
            userData.password
        ).also { openIdAuthenticator.authenticate(it) }
        return Result(token)
    }
}
