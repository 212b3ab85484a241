/*
 * Combines a ChangeUserInfoName with a country string as one value.
 */
package com.ralnetra.accountsdk.tasks.userdata

data class ChangeUserInfoUserData(val name: ChangeUserInfoName, val country: String)
