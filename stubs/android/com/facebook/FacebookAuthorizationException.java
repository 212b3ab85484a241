// Stand-in for the Facebook SDK (com.facebook.FacebookAuthorizationException): a failure reported
// by Facebook's login screen.
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {

    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
