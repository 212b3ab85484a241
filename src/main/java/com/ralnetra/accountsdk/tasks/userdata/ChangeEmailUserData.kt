/*
 * Immutable holder of a single new-email string, compared by value.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class ChangeEmailUserData(val newEmail: String)
