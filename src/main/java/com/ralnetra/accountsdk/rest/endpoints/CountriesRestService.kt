/*
 * Declares the Retrofit call fetching the countries list, carried in the countries field of
 * Response.
 */
package com.ralnetra.accountsdk.rest.endpoints

import com.ralnetra.accountsdk.model.Country

import retrofit2.Call
import retrofit2.http.GET

/**
 * The backend countries REST endpoint
 */
object CountriesRestService {
  interface Api {
    @GET("countries")
    fun get(): Call<Response>
  }

  data class Response(val countries: List<Country>)
}
