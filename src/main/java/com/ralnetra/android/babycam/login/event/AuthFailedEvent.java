/*
 * Immutable holder of a single message string, set once in the constructor.
 */
package com.ralnetra.android.babycam.login.event;

public class AuthFailedEvent {
    private final String mMessage;

    public AuthFailedEvent(String message) {
        this.mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
