/*
 * Reads identity claims from an OpenID token payload and forwards them to an injected tracker.
 * When no tracker is provided, nothing is reported.
 */
package com.ralnetra.accountsdk.tracker

import com.google.gson.JsonObject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OpenIdLoginTrackerHelper @Inject constructor(private val loginTracker: ITracker?) {
    fun track(payload: JsonObject) {
        // Gson returns null for an absent key, so a payload missing "sub" or "email" throws here.
        val parentId = payload["sub"].asString
        val email = payload["email"].asString
        val givenName = if (payload.has("given_name")) payload["given_name"].asString else null
        val middleName =
            if (payload.has("middle_name") && !payload["middle_name"].isJsonNull)
                payload["middle_name"].asString else null
        val familyName = if (payload.has("family_name")) payload["family_name"].asString else null

        // A null tracker makes this call a no-op.
        loginTracker?.trackLogin(parentId, email, givenName, middleName, familyName)
    }
}
