/*
 * Groups a user's profile fields, password flag, OpenID token set and nullable agreements into one
 * value.
 */
package com.ralnetra.accountsdk.model

data class Account(
    val email : String,
    val givenName : String,
    val familyName : String,
    val countryCode : String,
    val type : String,
    val sub: String,
    val hasPassword : Boolean,
    val token : OpenIdToken,
    val agreements: Agreements?
)
