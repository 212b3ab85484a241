/*
 * Wraps an optional ApiApolloError in an exception; as a data class it compares by that error.
 */
package com.ralnetra.accountsdk.exception

import com.ralnetra.accountsdk.rest.ApiApolloError

data class ApiApolloException(val error: ApiApolloError?) : Exception()
