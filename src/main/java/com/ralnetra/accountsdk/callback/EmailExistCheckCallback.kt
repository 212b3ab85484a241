package com.ralnetra.accountsdk.callback

/**
 * Check email existence callback. `onEmailExists(...)` is fired for email check attempts
 * where no error occurred during network request.
 * Use `onEmailExistsError(...)` to catch errors on time of real network request.
 */
interface EmailExistCheckCallback : BaseCallback {
    /**
     * fired if email existence has been successfully checked on backend
     */
    fun onEmailExists(exists: Boolean)

    /**
     * fired if error has occurred on `email exist` request
     */
    fun onEmailExistsError(error: Throwable)
}
