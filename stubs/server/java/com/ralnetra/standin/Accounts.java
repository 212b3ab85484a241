// Stand-in for the sign-in service (account server): accounts, tokens and the id_token signing key, in memory.
package com.ralnetra.standin;

import org.jose4j.jwk.RsaJsonWebKey;
import org.jose4j.jwk.RsaJwkGenerator;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.jwt.NumericDate;
import org.jose4j.lang.JoseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class Accounts {

    public static final class Account {
        public final String sub = UUID.randomUUID().toString();
        public String email;
        public String password;
        public String givenName;
        public String familyName;
        public String middleName;
        public String countryCode;
        public String type;
        public String facebookId;
        public boolean analytics;

        public String fullName() {
            return givenName + " " + familyName;
        }

        /** The account as GET /auth/me answers it (the client reads snake_case). */
        Map<String, Object> toJson() {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("email", email);
            json.put("given_name", givenName);
            json.put("family_name", familyName);
            json.put("country_code", countryCode);
            json.put("type", type);
            json.put("sub", sub);
            json.put("has_password", password != null);
            json.put("agreements", Http.map("analytics", analytics));
            return json;
        }
    }

    private static final class Token {
        final String sub;
        final long expiresAtMillis;

        Token(String sub, long expiresAtMillis) {
            this.sub = sub;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private final Map<String, Account> mBySub = new HashMap<>();
    private final Map<String, Token> mAccessTokens = new HashMap<>();
    private final Map<String, String> mRefreshTokens = new HashMap<>();
    private final List<String> mPasswordResetRequests = new ArrayList<>();
    private final Map<String, String> mEmailChangeRequests = new HashMap<>();
    private final RsaJsonWebKey mKey;

    Accounts() {
        try {
            mKey = RsaJwkGenerator.generateJwk(2048);
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
        mKey.setKeyId("standin-" + Long.toHexString(System.currentTimeMillis()));
        mKey.setUse("sig");
        mKey.setAlgorithm(AlgorithmIdentifiers.RSA_USING_SHA256);
    }

    RsaJsonWebKey key() {
        return mKey;
    }

    public synchronized void reset() {
        mBySub.clear();
        mAccessTokens.clear();
        mRefreshTokens.clear();
        mPasswordResetRequests.clear();
        mEmailChangeRequests.clear();
    }

    public synchronized Account byEmail(String email) {
        if (email == null) {
            return null;
        }
        for (Account account : mBySub.values()) {
            if (account.email.equalsIgnoreCase(email.trim())) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account byFacebookId(String facebookId) {
        for (Account account : mBySub.values()) {
            if (facebookId.equals(account.facebookId)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account bySub(String sub) {
        return mBySub.get(sub);
    }

    public synchronized void add(Account account) {
        mBySub.put(account.sub, account);
    }

    /** The account an access token was issued to, or null when it is unknown or expired. */
    public synchronized Account byAccessToken(String accessToken) {
        Token token = accessToken == null ? null : mAccessTokens.get(accessToken);
        if (token == null || token.expiresAtMillis <= System.currentTimeMillis()) {
            return null;
        }
        return mBySub.get(token.sub);
    }

    /** The account of a refresh token, or null. */
    synchronized Account byRefreshToken(String refreshToken) {
        String sub = refreshToken == null ? null : mRefreshTokens.get(refreshToken);
        return sub == null ? null : mBySub.get(sub);
    }

    /** Issues a new access token (and refresh token unless one is being reused): the /auth/token answer. */
    synchronized Map<String, Object> issue(Account account, String refreshToken) {
        int seconds = Settings.getInt("standin.account.tokenSeconds");
        long now = System.currentTimeMillis();
        String accessToken = UUID.randomUUID().toString();
        mAccessTokens.put(accessToken, new Token(account.sub, now + seconds * 1000L));
        if (refreshToken == null) {
            refreshToken = UUID.randomUUID().toString();
            mRefreshTokens.put(refreshToken, account.sub);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("access_token", accessToken);
        json.put("token_type", "Bearer");
        json.put("refresh_token", refreshToken);
        json.put("id_token", idToken(account, now / 1000, seconds));
        json.put("expires_in", seconds);
        return json;
    }

    private String idToken(Account account, long nowSeconds, int seconds) {
        JwtClaims claims = new JwtClaims();
        claims.setIssuer(Settings.accountUrl());
        String fault = Settings.get("standin.account.idTokenFault");
        claims.setAudience(fault.equals("audience") ? "another-client" : Settings.get("standin.account.clientId"));
        claims.setIssuedAt(NumericDate.fromSeconds(nowSeconds));
        claims.setExpirationTime(NumericDate.fromSeconds(nowSeconds + seconds));
        claims.setSubject(account.sub);
        claims.setClaim("email", account.email);
        claims.setClaim("given_name", account.givenName);
        claims.setClaim("family_name", account.familyName);
        if (account.middleName != null) {
            claims.setClaim("middle_name", account.middleName);
        }
        JsonWebSignature jws = new JsonWebSignature();
        jws.setPayload(claims.toJson());
        try {
            jws.setKey(fault.equals("key") ? RsaJwkGenerator.generateJwk(2048).getPrivateKey() : mKey.getPrivateKey());
            jws.setKeyIdHeaderValue(mKey.getKeyId());
            jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
            return jws.getCompactSerialization();
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
    }

    synchronized void requestPasswordReset(String email) {
        mPasswordResetRequests.add(email.trim().toLowerCase(Locale.ROOT));
    }

    synchronized void requestEmailChange(Account account, String newEmail) {
        mEmailChangeRequests.put(account.sub, newEmail);
    }

    /** Emails of known accounts for which a password-reset link was requested, in order. */
    public synchronized List<String> passwordResetRequests() {
        return new ArrayList<>(mPasswordResetRequests);
    }

    /** Pending email changes: account sub to the new email. */
    public synchronized Map<String, String> emailChangeRequests() {
        return new HashMap<>(mEmailChangeRequests);
    }
}
