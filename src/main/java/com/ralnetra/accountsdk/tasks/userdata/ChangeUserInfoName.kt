/*
 * Holds given and family names; the middle name is optional and defaults to null.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class ChangeUserInfoName(val given: String, val family: String, val middle: String? = null)
