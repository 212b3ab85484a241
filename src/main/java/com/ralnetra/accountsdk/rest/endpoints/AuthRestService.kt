/*
 * Declares the Retrofit calls for authentication. The three token methods post form fields to the
 * same absolute /auth/token path and differ only in grant_type, which each method defaults. Each
 * yields an OpenIdToken, and HeaderInterceptor adds the Basic client header to them.
 */
package com.ralnetra.accountsdk.rest.endpoints

import com.ralnetra.accountsdk.model.Account
import com.ralnetra.accountsdk.model.OpenIdToken
import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The backend authentication related REST endpoints.
 */
object AuthRestService {
  interface Api {
    @POST("/auth/token")
    @FormUrlEncoded
    fun authenticateFacebook(
        @Field("facebook_access_token") accessToken: String,
        @Field("grant_type") grantType: String = "facebook"): Call<OpenIdToken>

    @POST("/auth/token")
    @FormUrlEncoded
    fun authenticatePassword(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("grant_type") grantType: String = "password"
    ): Call<OpenIdToken>

    @POST("/auth/token")
    @FormUrlEncoded
    fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token"
    ): Call<OpenIdToken>

    /**
     * Returned as a raw JsonObject, left for the caller to parse.
     */
    @GET("/auth/certs")
    fun getCerts(): Call<JsonObject>

    /**
     * The caller supplies the whole Authorization value, since HeaderInterceptor adds nothing for
     * /auth/me.
     */
    @GET("/auth/me")
    fun me(@Header("Authorization") accessToken: String): Call<Account>
  }
}
