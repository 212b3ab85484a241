/*
 * Holds no fields; only the class type itself carries meaning.
 */
package com.ralnetra.android.babycam.login.event;

public class EmailDoesNotExistEvent {
    public EmailDoesNotExistEvent() {
        //do nothing
    }
}
