/*
 * Immutable settings for a single token request, filled in through the nested builder and read by
 * OAuthUtils.getAccessToken. The builder's constructor takes client id, secret and site; grant
 * type, scope, username, password and Facebook token are optional setters that each return the
 * builder for chaining. build copies every builder field into a new config, so later builder
 * changes do not affect a config already built.
 */
package com.ralnetra.android.babycam.login.oauth;

import com.facebook.AccessToken;

public class OAuth2Config {
    private final String mClientId;
    private final String mClientSecret;
    private final String mSite;
    private final String mScope;
    private final String mGrantType;
    private final String mUsername;
    private final String mPassword;
    private static final String AUTH_TOKEN_PATH = "auth/token";
    private final AccessToken mFacebookAccessToken;

    public String getClientId() {
        return mClientId;
    }

    public String getClientSecret() {
        return mClientSecret;
    }

    public AccessToken getFacebookAccessToken() {
        return mFacebookAccessToken;
    }

    public String getGrantType() {
        return mGrantType;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getScope() {
        return mScope;
    }

    public String getSite() {
        return mSite;
    }

    /**
     * Plain concatenation with no separator, so the site must end with a slash: site "x/" gives
     * "x/auth/token", while site "x" gives "xauth/token".
     */
    public String getTokenEndPointUrl() {
        return mSite + AUTH_TOKEN_PATH;
    }

    public String getUsername() {
        return mUsername;
    }

    /**
     * Reached only through build; any field not set on the builder stays null here.
     */
    private OAuth2Config(OAuth2ConfigBuilder builder) {
        mClientId = builder.mClientId;
        mClientSecret = builder.mClientSecret;
        mSite = builder.mSite;
        mScope = builder.mScope;
        mGrantType = builder.mGrantType;
        mUsername = builder.mUsername;
        mPassword = builder.mPassword;
        mFacebookAccessToken = builder.mFacebookAccessToken;
    }

    /**
     * A builder for {@link OAuth2Config}
     */
    public static class OAuth2ConfigBuilder {
        private String mClientId;
        private String mClientSecret;
        private String mSite;
        private String mScope;
        private String mGrantType;
        private String mUsername;
        private String mPassword;
        private AccessToken mFacebookAccessToken;


        public OAuth2ConfigBuilder(String clientId, String clientSecret, String site) {
            this.mClientId = clientId;
            this.mClientSecret = clientSecret;
            this.mSite = site;
        }

        /**
         * Returns a {@link OAuth2Config} with the arguments supplied to this builder.
         */
        public OAuth2Config build() {
            return new OAuth2Config(this);
        }

        /**
         * Needed in practice: getAccessToken adds the grant type as a form value and calls equals
         * on it, so it must not be null.
         */
        public OAuth2ConfigBuilder grantType(String val) {
            mGrantType = val;
            return this;
        }

        public OAuth2ConfigBuilder scope(String val) {
            mScope = val;
            return this;
        }

        public OAuth2ConfigBuilder setFacebookAccessToken(AccessToken val) {
            mFacebookAccessToken = val;
            return this;
        }

        public OAuth2ConfigBuilder setPassword(String val) {
            mPassword = val;
            return this;
        }

        public OAuth2ConfigBuilder setUsername(String val) {
            mUsername = val;
            return this;
        }
    }
}
