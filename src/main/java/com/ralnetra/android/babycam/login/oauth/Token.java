package com.ralnetra.android.babycam.login.oauth;

/**
 * The service access token response
 */
public class Token {

    private final Long mExpiresIn;
    private final String mTokenType;
    private final String mRefreshToken;
    private final String mAccessToken;
    private final Long mExpiresAt;
    private final String mIdToken;

    /**
     * expiresIn must be non-null, because it is unboxed to compute mExpiresAt.
     */
    public Token(Long expiresIn, String tokenType, String refreshToken, String accessToken,
                 String idToken) {
        this.mExpiresIn = expiresIn;
        this.mTokenType = tokenType;
        this.mRefreshToken = refreshToken;
        this.mAccessToken = accessToken;
        this.mIdToken = idToken;
        // Expiry is anchored to when this object is built, not to when the server issued the
        // token. For example, expires_in 3600 gives now + 3,600,000 ms.
        mExpiresAt = System.currentTimeMillis() + expiresIn * 1000;
    }

    /**
     * Gets Access token.
     */
    public String getAccessToken() {
        return mAccessToken;
    }

    /**
     * Gets The expiration date in milliseconds for the access token.
     */
    public Long getExpiresAt() {
        return mExpiresAt;
    }

    /**
     * Gets The expiration time in seconds for the access token.
     */
    public Long getExpiresIn() {
        return mExpiresIn;
    }

    /**
     * Gets Id token.
     */
    public String getIdToken() {
        return mIdToken;
    }

    /**
     * Gets Refresh token.
     */
    public String getRefreshToken() {
        return mRefreshToken;
    }

    /**
     * Gets Token type.
     */
    public String getTokenType() {
        return mTokenType;
    }

    /**
     * Determines is the token has expired.
     *
     * @return True if the token has expired or false if the token has not expired.
     */
    public boolean isExpired() {
        // The token counts as expired at exactly getExpiresAt(), since the comparison is >=.
        return (System.currentTimeMillis() >= getExpiresAt());
    }
}
