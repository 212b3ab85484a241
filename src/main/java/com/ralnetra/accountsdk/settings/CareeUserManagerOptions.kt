/*
 * Bundles an optional HTTP client and an optional login tracker, both defaulting to null.
 */
package com.ralnetra.accountsdk.settings

import com.ralnetra.accountsdk.tracker.ITracker

import okhttp3.OkHttpClient

data class CareeUserManagerOptions(
        val okHttpClient: OkHttpClient? = null,
        val loginTracker: ITracker? = null
)
