/*
 * Groups access, refresh and ID tokens with their type and two separate expiry values.
 */
package com.ralnetra.accountsdk.model

data class OpenIdToken(
    val expiresAt: Long,
    val tokenType: String,
    val refreshToken: String,
    val accessToken: String,
    val idToken: String,
    val expiresIn: Int
)
