/*
 * Bundles a Facebook AccessToken with a given name, family name and country code, all set once in
 * the constructor and read back through getters; nothing is checked, so a null argument is
 * returned as null.
 */
package com.ralnetra.android.babycam.login.event;

import com.facebook.AccessToken;

public class FacebookRegistrationRequiredEvent {
    private AccessToken mFacebookAccessToken;
    private String mGivenName;
    private String mFamilyName;
    private String mCountryCode;

    /**
     * Three of the four arguments are plain strings, so callers must keep the order given name,
     * family name, country code.
     */
    public FacebookRegistrationRequiredEvent(AccessToken facebookAccessToken, String givenName, String familyName, String countryCode) {
        this.mFacebookAccessToken = facebookAccessToken;
        this.mGivenName = givenName;
        this.mFamilyName = familyName;
        this.mCountryCode = countryCode;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public AccessToken getFacebookAccessToken() {
        return mFacebookAccessToken;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public String getGivenName() {
        return mGivenName;
    }
}
