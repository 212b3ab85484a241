package com.ralnetra.android.babycam.login.oauth;

/**
 * The Facebook login account is registered without password.
 */

public class AccountWithoutPasswordException extends LoginException {

    /**
     * Matches the "error" value that getAccessToken maps to this exception.
     */
    public static final String TYPE = "account_without_password";
}
