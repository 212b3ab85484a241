/*
 * Server configuration that takes both URLs as literal strings and resolves the client id and
 * secret from string resources once, at construction.
 */
package com.ralnetra.accountsdk.settings

import android.content.Context

import androidx.annotation.StringRes

class DefaultServiceConfig(
    context: Context,
    accountApiUrl: String,
    frontApiUrl: String,
    @StringRes clientId: Int,
    @StringRes clientSecret: Int
) : IServerConfig {
    override val serverUrl: String = accountApiUrl
    override val graphQlUrl: String = frontApiUrl
    override val clientId: String = context.getString(clientId)
    override val clientSecret: String = context.getString(clientSecret)
}
