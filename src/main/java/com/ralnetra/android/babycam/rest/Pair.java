/*
 * Models unpairing. Both Api methods send an HTTP DELETE with a JSON body to the same v2/pair
 * path, which Retrofit permits only because hasBody is set. The two request classes differ only in
 * the fields their bodies carry.
 */
package com.ralnetra.android.babycam.rest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;

public class Pair {

    public interface Api {
        @HTTP(method = "DELETE", path = "v2/pair", hasBody = true)
        Call<Void> removeChild(@Body RemoveChildRequest removeChildRequest);

        @HTTP(method = "DELETE", path = "v2/pair", hasBody = true)
        Call<Void> removeParent(@Body RemoveParentRequest removeParentRequest);
    }

    public static class RemoveChildRequest {
        private final ChildDevice childDevice;
        /**
         * Serialized under the key parentSession with the session's id and token. With
         * serializeNulls, a null session is still sent as a null value.
         */
        private final Login.Session parentSession;

        public RemoveChildRequest(Login.Session session, ChildDevice childDevice) {
            this.parentSession = session;
            this.childDevice = childDevice;
        }
    }

    public static class RemoveParentRequest {
        private final ChildDevice childDevice;
        /**
         * Despite its type, this holds the parent being removed. RestApi passes the parent id here
         * and the device's own uid as childDevice.
         */
        private final ChildDevice user;

        public RemoveParentRequest(ChildDevice user, ChildDevice childDevice) {
            this.user = user;
            this.childDevice = childDevice;
        }
    }

    public static class ChildDevice {
        private final String id;

        public ChildDevice(String id) {
            this.id = id;
        }
    }

}
