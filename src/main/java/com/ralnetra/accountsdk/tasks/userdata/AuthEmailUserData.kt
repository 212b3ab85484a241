/*
 * Immutable pair of email and password strings, compared by value.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class AuthEmailUserData(val email: String, val password: String)
