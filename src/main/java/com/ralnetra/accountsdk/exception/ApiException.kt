/*
 * Wraps an ApiError in an exception whose toString shows that error.
 */
package com.ralnetra.accountsdk.exception

import com.ralnetra.accountsdk.rest.ApiError

class ApiException(val apiError: ApiError) : Exception() {
    override fun toString(): String {
        return "ApiException($apiError)"
    }
}
