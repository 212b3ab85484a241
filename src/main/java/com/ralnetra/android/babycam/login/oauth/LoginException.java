package com.ralnetra.android.babycam.login.oauth;

/**
 * Base of the typed login failures that OAuthUtils.getAccessToken throws. It is a checked
 * exception and not an IOException, so getAccessToken's IOException handler does not swallow it.
 */
public class LoginException extends Exception {
    public LoginException() {
    }

    public LoginException(String detailMessage) {
        super(detailMessage);
    }

    public LoginException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
