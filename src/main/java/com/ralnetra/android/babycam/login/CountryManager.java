/*
 * Fetches the country list through the account SDK and reports the outcome on the event bus, with
 * this object acting as its own SDK callback. A call to loadCountries starts the request. The SDK
 * later answers through onCountriesLoaded or onCountriesLoadingFailed, and only onCountriesLoaded
 * fills the cache that getCountries returns.
 */
package com.ralnetra.android.babycam.login;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.callback.LoadCountriesCallback;
import com.ralnetra.accountsdk.model.Country;
import com.ralnetra.android.babycam.event.NoInternetConnectionEvent;
import com.ralnetra.android.babycam.login.event.CountriesLoadedSuccessEvent;
import com.ralnetra.android.babycam.login.event.CountriesNotLoadedEvent;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

@Singleton
public class CountryManager implements LoadCountriesCallback {

    private CareeUserManager mCareeUserManager;
    private EventBus mBus;
    /**
     * Null until the first onCountriesLoaded call, then replaced on every later load, even by an
     * empty list.
     */
    private List<Country> mCountries;

    @Inject
    public CountryManager(CareeUserManager careeUserManager, EventBus bus) {
        mCareeUserManager = careeUserManager;
        mBus = bus;
    }

    public List<Country> getCountries() {
        return mCountries;
    }

    public void loadCountries() {
        mCareeUserManager.loadCountries(this);
    }

    @Override
    public void onCountriesLoaded(@NotNull List<Country> list) {
        mCountries = list;
        if (mCountries.size() != 0) {
            mBus.post(new CountriesLoadedSuccessEvent(mCountries));
        } else {
            mBus.post(new CountriesNotLoadedEvent());
        }
    }

    @Override
    public void onCountriesLoadingFailed(@NotNull Throwable throwable) {
        // An unknown host is reported as lost connectivity; every other failure posts the same
        // not-loaded event that an empty list does.
        if (throwable instanceof UnknownHostException) {
            mBus.post(new NoInternetConnectionEvent());
        } else {
            mBus.post(new CountriesNotLoadedEvent());
        }
    }
}
