/*
 * Carries a sign-up that uses a Facebook access token instead of a password; type defaults to
 * "facebook".
 */
package com.ralnetra.accountsdk.rest.data

import com.ralnetra.accountsdk.model.Agreements

data class FacebookRegistration(
        var facebookAccessToken: String,
        var name: RegistrationName,
        var country: String,
        val agreements: Agreements,
        val type: String = "facebook"
)
