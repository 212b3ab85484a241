/*
 * A checked exception that wraps the cause of a failed connection attempt.
 */
package com.ralnetra.android.babycam.rest.exception;

public class NoInternetConnectionException extends Exception {

    public NoInternetConnectionException(Throwable t) {
        super(t);
    }

}
