/*
 * OAuthUtils throws this when the token endpoint's error field equals TYPE, passing along the
 * Facebook AccessToken from the request so a handler can read it back.
 */
package com.ralnetra.android.babycam.login.oauth;

import com.facebook.AccessToken;

/**
 * Facebook account registration is required.
 */
public class FacebookRegistrationRequiredException extends LoginException {

    public static final String TYPE = "registration_required";

    private AccessToken mFacebookAccessToken;

    public FacebookRegistrationRequiredException(AccessToken facebookAccessToken) {
        this.mFacebookAccessToken = facebookAccessToken;
    }

    public AccessToken getFacebookAccessToken() {
        return mFacebookAccessToken;
    }
}
