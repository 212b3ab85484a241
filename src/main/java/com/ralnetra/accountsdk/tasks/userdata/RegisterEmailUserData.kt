/*
 * Immutable bundle of email, password, given and family names, country code and Agreements,
 * compared field by field.
 */
package com.ralnetra.accountsdk.tasks.userdata

import com.ralnetra.accountsdk.model.Agreements

data class RegisterEmailUserData (
    val email: String,
    val password: String,
    val givenName: String,
    val familyName: String,
    val countryCode: String,
    val agreements: Agreements
)
