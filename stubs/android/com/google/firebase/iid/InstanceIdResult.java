// Stand-in for Firebase Instance ID (com.google.firebase.iid.InstanceIdResult): the push token of this app instance.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
