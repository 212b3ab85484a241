/*
 * A LoginException whose constructors only forward to the parent's no-argument, message and
 * message-with-cause constructors.
 */
package com.ralnetra.android.babycam.login.oauth;

public class LoginFailedException  extends LoginException {
    public LoginFailedException() {
    }

    public LoginFailedException(String detailMessage) {
        super(detailMessage);
    }

    public LoginFailedException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
