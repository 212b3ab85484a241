package com.ralnetra.android.babycam.login.oauth;

/**
 *  Email and/or password credentials are invalid.
 */
public class InvalidCredentialsException extends LoginException {

    /**
     * getAccessToken treats this code like unknown errors and throws LoginFailedException.
     */
    public static final String TYPE = "invalid_credentials";
}
