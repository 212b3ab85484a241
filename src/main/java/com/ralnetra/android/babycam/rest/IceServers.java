/*
 * Describes the ICE server list call. Api.getIceServers() fetches v2/ice-servers, and the JSON
 * reply is mapped onto IceServerList, an array of IceServer entries. Each entry holds a url, a
 * username and a credential.
 */
package com.ralnetra.android.babycam.rest;

import retrofit2.Call;
import retrofit2.http.GET;

public class IceServers {

    public interface Api {
        @GET("v2/ice-servers")
        Call<IceServerList> getIceServers();
    }

    public static class IceServerList {

        public IceServerList(IceServer[] iceServers) {
            this.iceServers = iceServers;
        }

        /**
         * Gson fills this field by name, so the JSON key must be iceServers. The field stays null
         * if that key is absent.
         */
        private IceServer[] iceServers;

        public IceServer[] getIceServers() {
            return iceServers;
        }
    }

    public static class IceServer {
        private final String url;
        private final String username;
        private final String credential;

        public IceServer(String url, String username, String credential) {
            this.url = url;
            this.username = username;
            this.credential = credential;
        }

        public String getCredential() {
            return credential;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }
    }

}
