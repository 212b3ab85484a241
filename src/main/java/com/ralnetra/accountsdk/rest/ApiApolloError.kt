/*
 * Pairs a type string with an Apollo GraphQL Error in one value.
 */
package com.ralnetra.accountsdk.rest

import com.apollographql.apollo.api.Error

data class ApiApolloError(
    val type: String,
    val error: Error
)
