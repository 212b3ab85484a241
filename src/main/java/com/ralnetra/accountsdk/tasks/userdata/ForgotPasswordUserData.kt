/*
 * Wraps a single email string as an immutable, value-compared object.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class ForgotPasswordUserData(val email: String)
