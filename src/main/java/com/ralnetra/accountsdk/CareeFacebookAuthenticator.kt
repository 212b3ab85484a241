/*
 * Connects the Facebook SDK login screen to CareeUserManager's Facebook sign-in. onCreate keeps a
 * weak reference to the activity and registers this object with LoginManager. The host must then
 * pass its activity results to onActivityResult so the SDK can deliver onSuccess, onCancel or
 * onError. onSuccess hands the token to CareeUserManager.authenticateFacebook, and onDestroy
 * clears both references and unregisters.
 */
package com.ralnetra.accountsdk

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.ralnetra.accountsdk.callback.FacebookAuthCallback
import com.ralnetra.accountsdk.constant.Constant

import java.lang.ref.WeakReference

class CareeFacebookAuthenticator(private val careeUserManager: CareeUserManager) :
    FacebookCallback<LoginResult> {

    private var authFacebookCallbackReference: WeakReference<FacebookAuthCallback>? = null
    private var activityReference: WeakReference<AppCompatActivity>? = null
    private val callbackManager = CallbackManager.Factory.create()

    var accessToken: AccessToken? = null
        private set

    fun login(callback: FacebookAuthCallback) {
       // Does nothing unless onCreate ran and its activity is still alive. The callback is stored
       // only after the login request has started.
       activityReference?.get()?.let {
           LoginManager.getInstance().logInWithReadPermissions(it, Constant.FacebookPermissions.ALL)
           authFacebookCallbackReference = WeakReference(callback)
       }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCancel() {
        // A cancelled dialog reaches the caller as a failure whose message is "on_cancel".
        authFacebookCallbackReference?.get()?.onFacebookAuthFailed(FacebookException("on_cancel"))
    }

    fun onCreate(activity: AppCompatActivity) {
        activityReference = WeakReference(activity)
        LoginManager.getInstance().registerCallback(callbackManager, this)
    }

    fun onDestroy() {
        activityReference = null
        authFacebookCallbackReference = null
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    override fun onError(error: FacebookException) {
        authFacebookCallbackReference?.get()?.onFacebookAuthFailed(error)
    }

    override fun onSuccess(result: LoginResult?) {
        val callback = authFacebookCallbackReference?.get()
        // If the caller's callback has been garbage-collected, the result is dropped with no
        // report.
        if(result == null || callback == null) {
            return
        }
        // Declining the email permission fails the login, and the token is then not stored.
        if(result.recentlyDeniedPermissions.contains("email")) {
            callback.onFacebookAuthFailed(FacebookException("email_permission_not_granted"))
        } else {
            accessToken = result.accessToken
            careeUserManager.authenticateFacebook(result.accessToken, callback)
        }
    }
}
