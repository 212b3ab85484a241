package com.ralnetra.android.babycam.login.oauth;

/**
 *  The Facebook login account is already registered.
 */
public class AccountWithPasswordException extends LoginException {

    /**
     * Matches the "error" value that getAccessToken maps to this exception.
     */
    public static final String TYPE = "account_with_password";
}
