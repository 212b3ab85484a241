/*
 * Wraps a list of Country objects, storing and returning the same reference it was given, so the
 * list is not copied.
 */
package com.ralnetra.android.babycam.login.event;

import com.ralnetra.accountsdk.model.Country;

import java.util.List;

public class CountriesLoadedSuccessEvent {
    private List<Country> mCountries;

    public CountriesLoadedSuccessEvent(List<Country> countries) {
        mCountries = countries;
    }

    public List<Country> getCountries() {
        return mCountries;
    }
}
