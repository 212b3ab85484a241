/*
 * Performs the OAuth token request with OkHttp and turns the answer into a Token or a
 * LoginException. getAccessToken builds a form from the config, with grant-specific fields plus
 * client id, secret and scope when non-blank, adds a Basic Authorization header from
 * encodeCredentials and the device's time zone ID, and posts synchronously to the config's token
 * URL. Error statuses are mapped from the JSON error field to exception types, while success
 * bodies are flattened by handleJsonResponse and read into a Token.
 */
package com.ralnetra.android.babycam.login.oauth;

import android.util.Base64;

import com.facebook.AccessToken;
import com.ralnetra.android.babycam.logging.Babies;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthUtils {
    /**
     * Joins id and secret with a colon and Base64-encodes the UTF-8 bytes; for id "a" and secret
     * "b" the input "a:b" gives "YTpi". Returns null only if building the string throws.
     */
    public static String encodeCredentials(String clientId, String clientSecret) {
        String cred = clientId + ":" + clientSecret;
        String encodedValue = null;
        try {
            // NO_WRAP keeps the result on one line, since a newline inside a header value would
            // break the Authorization header.
            byte[] encodedBytes = Base64.encode(cred.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
            encodedValue = new String(encodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Babies.COMMON.e(e, "UnsupportedEncodingException");
        }
        return encodedValue;
    }

    public static Token getAccessToken(OAuth2Config oAuth2Config) throws LoginException {
        // execute runs the call synchronously, so this method must not be called on the Android
        // main thread.
        OkHttpClient client = new OkHttpClient();
        Token token = null;
        try {

            FormBody.Builder formBodyBuilder = new FormBody.Builder()
                    .add("grant_type", oAuth2Config.getGrantType());

            // Any other grant type sends only grant_type and the client fields.
            if (oAuth2Config.getGrantType().equals("password")) {
                formBodyBuilder.add("username", oAuth2Config.getUsername());
                formBodyBuilder.add("password", oAuth2Config.getPassword());
            }else if (oAuth2Config.getGrantType().equals("facebook")) {
                AccessToken accessToken = oAuth2Config.getFacebookAccessToken();
                formBodyBuilder.add("facebook_access_token", accessToken.getToken());
            }

            String clientId = oAuth2Config.getClientId();
            if (isValid(clientId)) {
                formBodyBuilder.add("client_id", clientId);
            }

            String clientSecret = oAuth2Config.getClientSecret();
            if(isValid(clientSecret)) {
                formBodyBuilder.add("client_secret", clientSecret);
            }

            String scope = oAuth2Config.getScope();
            if(isValid(scope)) {
                formBodyBuilder.add("scope", scope);
            }

            Request request = new Request.Builder()
                    .url(oAuth2Config.getTokenEndPointUrl())
                    .header("X-Timezone-Name", TimeZone.getDefault().getID())
                    .header("Authorization", getBasicAuthorizationHeader(oAuth2Config.getClientId(), oAuth2Config.getClientSecret()))
                    .post(formBodyBuilder.build())
                    .build();

            Response response = client.newCall(request).execute();
            // Any status of 400 or more is an error; its body must be JSON, otherwise the
            // JSONException is caught below and the method returns null.
            if (response.code() >= 400) {
                String errorResponse = response.body().string();
                JSONObject responseJson = new JSONObject(errorResponse);
                if (responseJson.has("error")) {
                    String error = responseJson.getString("error");
                    switch(error) {
                        case FacebookRegistrationRequiredException.TYPE :
                            throw new FacebookRegistrationRequiredException(oAuth2Config.getFacebookAccessToken());
                        case AccountWithPasswordException.TYPE :
                            throw new AccountWithPasswordException();
                        case AccountWithoutPasswordException.TYPE :
                            throw new AccountWithoutPasswordException();
                        case InvalidCredentialsException.TYPE :
                        // invalid_credentials and any unrecognised error string share this branch
                        // and become LoginFailedException.
                        default:
                            Babies.REGISTRATION.e("Registration error: " + errorResponse);
                            throw new LoginFailedException();
                    }
                } else {
                    Babies.LOGIN.e("Login error: " + errorResponse);
                    throw new LoginFailedException();
                }
            }

            // expires_in must be present and a JSON integer: it is cast to Integer and widened, so
            // 3600 becomes 3600L seconds.
            Map<String, Object> json = handleJsonResponse(response);
            token = new Token(((Integer)json.get("expires_in")).longValue(), (String)json.get("token_type"),
                    (String)json.get("refresh_token"), (String)json.get("access_token"),
                    (String)json.get("id_token"));
        } catch (IOException | JSONException e) {
            // Network and JSON failures are only logged, so token stays null and callers receive
            // null rather than an exception.
            Babies.REST.e(e, "Get access token has failed");
        }
        return token;
    }

    /**
     * For example, id "a" and secret "b" give "Basic YTpi".
     */
    public static String getBasicAuthorizationHeader(String clientId, String clientSecret) {
        return "Basic " + encodeCredentials(clientId, clientSecret);
    }

    /**
     * Flattens the top-level JSON object into a map. If the body cannot be read or parsed, the
     * failure is logged and thrown on. A key whose value cannot be read maps to null.
     */
    private static Map<String, Object> handleJsonResponse(Response response) throws JSONException, IOException {
        Map<String, Object> fields = new HashMap<>();
        try {
            JSONObject object = new JSONObject(response.body().string());

            // Values keep the types org.json parsed them as, and getAccessToken casts them
            // directly.
            for (@SuppressWarnings("unchecked") Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                Object value = null;
                try {
                    value = object.get(key);
                } catch (JSONException e) {
                    Babies.COMMON.e(e, "JSONException");
                }
                fields.put(key, value);
            }
        } catch (JSONException | IOException e) {
            Babies.REST.e(e.getMessage());
            throw e;
        }

        return fields;
    }

    /**
     * Verifies that the string is not null or whitespace
     *
     * @param text The string to check.
     * @return <code>true</code> if the contents are valid.
     */
    public static boolean isValid(String text) {
        // For example, "  " trims to length 0 and returns false, while " a " returns true.
        return (text != null && text.trim().length() > 0);
    }
}
