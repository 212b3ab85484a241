package com.ralnetra.accountsdk.callback

/**
 * Base callback for implementation via Apollo. For purposes of abstraction the result
 * and the error of the underlying call are exposed as `onResult` and `onError`.
 */
interface BaseApolloCallback<in T> : BaseCallback {

    /**
     * Receives the call's data on success. Any failure goes to onError.
     */
    fun onResult(data: T)

    fun onError(throwable: Throwable)
}
