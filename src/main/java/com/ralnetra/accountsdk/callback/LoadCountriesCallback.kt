package com.ralnetra.accountsdk.callback

import com.ralnetra.accountsdk.model.Country

/**
 * Used by the AccountManager to inform client about results of loading
 * available countries
 */
interface LoadCountriesCallback : BaseCallback {

    /**
     * Receives the loaded countries; errors go to onCountriesLoadingFailed.
     */
    fun onCountriesLoaded(loadedCountries: List<Country>)

    fun onCountriesLoadingFailed(error: Throwable)
}
