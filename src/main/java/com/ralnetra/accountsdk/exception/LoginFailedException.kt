package com.ralnetra.accountsdk.exception

/**
 * The id_token could not be verified, so the login is refused.
 */
class LoginFailedException : Exception {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
