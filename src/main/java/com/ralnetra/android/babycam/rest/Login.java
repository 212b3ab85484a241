/*
 * Models the caree login call. A CareeRequest wraps Credentials of type "caree" with the caller's
 * access token, and Api.loginByCaree posts it to v2/login. The reply maps onto Response, which
 * carries the user's id, full name and a Session with a numeric id and a token.
 * RestApi.loginByCaree runs this call synchronously and turns failures into exceptions.
 */
package com.ralnetra.android.babycam.rest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class Login {

    public interface Api {
        @POST("v2/login")
        Call<Response> loginByCaree(@Body CareeRequest careeRequest);
    }

    public static class CareeRequest {
        private Credentials credentials;

        /**
         * The type is fixed here, so every CareeRequest sends credentials of type caree. Gson
         * nests them under a credentials key holding type and accessToken.
         */
        public CareeRequest(String careeAccessToken) {
            credentials = new Credentials("caree", careeAccessToken);
        }

        public Credentials getCredentials() {
            return credentials;
        }
    }

    public static class Credentials {
        private String type;
        private String accessToken;

        public Credentials(String type, String accessToken) {
            this.type = type;
            this.accessToken = accessToken;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getType() {
            return type;
        }
    }

    public static class Response {
        private final String id;
        private final String fullName;
        private final Session session;

        public Response(String id, String fullName, Session session) {
            this.id = id;
            this.fullName = fullName;
            this.session = session;
        }

        public String getFullName() {
            return fullName;
        }

        public String getId() {
            return id;
        }

        public Session getSession() {
            return session;
        }
    }

    /**
     * Also sent back to the server as parentSession inside Pair.RemoveChildRequest, so its field
     * names shape that request body too.
     */
    public static class Session {
        private final int id;
        private final String token;

        public Session(int id, String token) {
            this.id = id;
            this.token = token;
        }

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }
    }
}
