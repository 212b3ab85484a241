/*
 * Contract for the server and GraphQL endpoints plus client credentials.
 */
package com.ralnetra.accountsdk.settings

interface IServerConfig {
    val serverUrl: String
    val graphQlUrl: String
    val clientId: String
    val clientSecret: String
}
