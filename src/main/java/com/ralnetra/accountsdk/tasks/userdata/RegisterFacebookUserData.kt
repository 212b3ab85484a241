/*
 * Carries the same names, country code and Agreements as the email form, with a Facebook access
 * token replacing email and password.
 */
package com.ralnetra.accountsdk.tasks.userdata

import com.ralnetra.accountsdk.model.Agreements

data class RegisterFacebookUserData(
    val facebookAccessToken: String,
    val givenName: String,
    val familyName: String,
    val countryCode: String,
    val agreements: Agreements
)
