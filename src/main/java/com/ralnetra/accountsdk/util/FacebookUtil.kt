/*
 * Injectable wrapper that logs the user out of the Facebook SDK.
 */
package com.ralnetra.accountsdk.util

import com.facebook.login.LoginManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FacebookUtil @Inject constructor() {
    fun logOut() = LoginManager.getInstance().logOut()
}
