/*
 * Holds one type string, set in the constructor and returned unchanged by getType.
 */
package com.ralnetra.android.babycam.login.event;

public class RegistrationFailedEvent {
    private String mType;

    public RegistrationFailedEvent(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
