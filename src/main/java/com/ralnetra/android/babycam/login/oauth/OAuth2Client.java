/*
 * Keeps a client id, secret and site and turns each login method into one OAuth2Config handed to
 * OAuthUtils.getAccessToken. Email login sends grant type password with username and password;
 * Facebook login sends grant type facebook with the access token. Both return whatever
 * getAccessToken returns, which is null after a network or JSON failure.
 */
package com.ralnetra.android.babycam.login.oauth;

import com.facebook.AccessToken;

public class OAuth2Client {
    private final String mClientId;
    private final String mClientSecret;
    private final String mSite;

    public OAuth2Client(String clientId, String clientSecret, String site) {
        this.mClientId = clientId;
        this.mClientSecret = clientSecret;
        this.mSite = site;
    }

    public Token authenticateEmail(String username, String password) throws LoginException {
        OAuth2Config oAuth2Config = new OAuth2Config.OAuth2ConfigBuilder(mClientId, mClientSecret,
                mSite).grantType("password").setUsername(username).setPassword(password).build();

        return OAuthUtils.getAccessToken(oAuth2Config);
    }

    public Token authenticateFacebook(AccessToken facebookAccessToken) throws  LoginException {
        // The grant type string must match the value getAccessToken compares against, or the
        // Facebook token is left out of the form.
        OAuth2Config oAuth2Config = new OAuth2Config.OAuth2ConfigBuilder(mClientId, mClientSecret,
                mSite).grantType("facebook").setFacebookAccessToken(facebookAccessToken).build();

        return OAuthUtils.getAccessToken(oAuth2Config);
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public String getSite() {
        return mSite;
    }
}
