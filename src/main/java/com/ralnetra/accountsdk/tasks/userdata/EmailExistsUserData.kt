/*
 * Immutable holder of one email string, with equality and copy by value.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class EmailExistsUserData(val email: String)
