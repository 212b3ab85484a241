/*
 * Holds profile fields where both names are required, but email and both country fields may be
 * null.
 */
package com.ralnetra.accountsdk.model

data class FacebookUserData(
    val givenName : String,
    val familyName : String,
    val email : String?,
    val countryCode : String?,
    val countryName : String?
)
