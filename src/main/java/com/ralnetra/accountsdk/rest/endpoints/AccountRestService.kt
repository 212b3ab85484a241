/*
 * Declares the Retrofit calls for account management. Each method sends its request object as the
 * body and returns a Call. Only emailExists reads a response body, into EmailExistsResponse. Paths
 * are relative to the Retrofit base URL. When the resulting path is /account/exists,
 * /account/registration or /account/lost-password/request-token, HeaderInterceptor adds Basic
 * credentials. For the other three paths it adds a Bearer token from the stored account, throwing
 * UserNotLoggedInException when none is stored.
 */
package com.ralnetra.accountsdk.rest.endpoints

import com.ralnetra.accountsdk.rest.data.EmailRegistration
import com.ralnetra.accountsdk.rest.data.FacebookRegistration
import com.ralnetra.accountsdk.tasks.userdata.ChangeEmailUserData
import com.ralnetra.accountsdk.tasks.userdata.ChangePasswordUserData
import com.ralnetra.accountsdk.tasks.userdata.ChangeUserInfoUserData
import com.ralnetra.accountsdk.tasks.userdata.EmailExistsUserData
import com.ralnetra.accountsdk.tasks.userdata.ForgotPasswordUserData

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The backend account related REST endpoints.
 */
object AccountRestService {
  interface Api {
    @POST("account/change-email/request-token")
    fun changeEmail(@Body request: ChangeEmailUserData): Call<Unit>

    @POST("account/change-password")
    fun changePassword(@Body request: ChangePasswordUserData): Call<Unit>

    @PUT("account/user-info")
    fun changeUserInfo(@Body request: ChangeUserInfoUserData): Call<Unit>

    @POST("account/exists")
    fun emailExists(@Body request: EmailExistsUserData): Call<EmailExistsResponse>

    /**
     * Same path as facebookRegistration; only the body type differs.
     */
    @POST("account/registration")
    fun emailRegistration(@Body request: EmailRegistration): Call<Unit>

    @POST("account/registration")
    fun facebookRegistration(@Body request: FacebookRegistration): Call<Unit>

    @POST("account/lost-password/request-token")
    fun requestPasswordResetLink(@Body request: ForgotPasswordUserData): Call<Unit>
  }

  data class EmailExistsResponse(val accountExists: Boolean)
}
