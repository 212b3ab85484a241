/*
 * Server configuration whose every value is read from string resources once, at construction, with
 * the GraphQL URL resource optional.
 */
package com.ralnetra.accountsdk.settings

import android.content.Context

import androidx.annotation.StringRes

class ResourcesBasedServiceConfig(
        context: Context,
        @StringRes serverUrl: Int,
        @StringRes graphQlUrl: Int?,
        @StringRes clientId: Int,
        @StringRes clientSecret: Int
) : IServerConfig {
    override val serverUrl: String = context.getString(serverUrl)
    override val clientId: String = context.getString(clientId)
    override val clientSecret: String = context.getString(clientSecret)

    /**
     * A null GraphQL resource id makes the GraphQL URL reuse the server URL string.
     */
    override val graphQlUrl: String = if (graphQlUrl != null) {
        context.getString(graphQlUrl)
    } else {
        context.getString(serverUrl)
    }
}
