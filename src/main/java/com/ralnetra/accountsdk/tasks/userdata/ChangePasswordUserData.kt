/*
 * Immutable pair of old and new password strings, compared by value.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class ChangePasswordUserData(val oldPassword: String, val newPassword: String)
