/*
 * Loads the country list over REST once and serves later requests from memory. Because of
 * @Singleton, every caller that gets this instance injected shares the one cache in countries. A
 * failed or empty load leaves the cache empty, so the next call tries the request again.
 */
package com.ralnetra.accountsdk.tasks

import com.ralnetra.accountsdk.callback.LoadCountriesCallback
import com.ralnetra.accountsdk.model.Country
import com.ralnetra.accountsdk.rest.RestApiHelper
import com.ralnetra.accountsdk.rest.endpoints.CountriesRestService
import com.ralnetra.accountsdk.util.ParallelTask
import com.ralnetra.accountsdk.util.Result

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoadCountriesTask @Inject constructor(
    private val countriesRestServiceApi: CountriesRestService.Api,
    private val restApiHelper: RestApiHelper
) : ParallelTask<LoadCountriesCallback,
        List<Country>, Unit>() {

    // Countries loaded once are reused for later calls
    private var countries = emptyList<Country>()

    override fun inBackground(data: Unit): Result<List<Country>> {
        // If an earlier call stored, for example, 200 countries, this returns those same 200
        // without a request.
        if (countries.isNotEmpty()) {
            return Result(countries)
        }
        val response = restApiHelper.getResult(countriesRestServiceApi.get())
        // When the response has no countries, the cache stays empty and the next call fetches
        // again.
        countries = response.countries
        return Result(response.countries)
    }

    override fun processResult(callback: LoadCountriesCallback, result: Result<List<Country>>) {
        result.get()?.let {
            // An empty list calls neither onCountriesLoaded nor onCountriesLoadingFailed, so the
            // callback gets no answer.
            if (it.isNotEmpty()) {
                callback.onCountriesLoaded(it)
            }
        }
    }

    override fun processError(callback: LoadCountriesCallback, error: Throwable) {
        callback.onCountriesLoadingFailed(error)
    }
}
