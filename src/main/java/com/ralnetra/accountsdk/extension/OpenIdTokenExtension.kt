/*
 * Returns a copy whose expiresAt is millis plus expiresIn seconds, e.g. 1000 + 60 × 1000 = 61000.
 */
package com.ralnetra.accountsdk.extension

import com.ralnetra.accountsdk.model.OpenIdToken

fun OpenIdToken.setExpiration(millis: Long) = this.copy(expiresAt = millis + expiresIn * 1000L)
