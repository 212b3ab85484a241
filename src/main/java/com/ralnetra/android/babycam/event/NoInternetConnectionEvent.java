/*
 * Event class with no fields, so only its type carries meaning.
 */
package com.ralnetra.android.babycam.event;

public class NoInternetConnectionEvent {

    public NoInternetConnectionEvent() {

    }
}
