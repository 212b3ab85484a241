/*
 * Receives either the Facebook access token with the loaded user data, or the error that stopped
 * the loading.
 */
package com.ralnetra.accountsdk.callback

import com.facebook.AccessToken
import com.ralnetra.accountsdk.model.FacebookUserData

interface FacebookUserDataLoadedCallback {
    fun onDataLoaded(
        facebookAccessToken: AccessToken,
        facebookUserData: FacebookUserData
    )

    fun onDataLoadFailed(throwable: Throwable)
}
