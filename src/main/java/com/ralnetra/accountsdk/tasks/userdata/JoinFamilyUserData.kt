/*
 * Wraps a single invitation code string as an immutable, value-compared data class.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class JoinFamilyUserData (
    val invitationCode: String
)
