// Stand-in for the Facebook SDK (com.facebook.GraphRequest): asks the Graph API about the user of
// an access token. The Graph API here is the stand-in account server:
//   GET <GRAPH_BASE_URL>me?access_token=<token>&<each parameter>=<value>
// (values URL-encoded, e.g. fields=email,first_name,...), answered with a JSON object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class GraphRequest {

    /**
     * Where the Graph API is asked; ends with a slash.
     */
    private static final String GRAPH_BASE_URL = "http://localhost:8481/facebook/";

    public interface GraphJSONObjectCallback {
        /**
         * object is null: the one caller reads the raw response.
         */
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mAccessToken;
    private final String mGraphPath;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken accessToken, String graphPath,
            GraphJSONObjectCallback callback) {
        mAccessToken = accessToken;
        mGraphPath = graphPath;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken,
            GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", callback);
    }

    public Bundle getParameters() {
        return mParameters;
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    /**
     * Asks on a background thread; the callback runs later on the main thread.
     */
    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final GraphResponse response = execute();
            mainHandler.post(() -> mCallback.onCompleted(null, response));
        }, "GraphRequest").start();
    }

    private String buildUrl() throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder(GRAPH_BASE_URL).append(mGraphPath)
                .append("?access_token=").append(URLEncoder.encode(mAccessToken.getToken(), "UTF-8"));
        for (String key : mParameters.keySet()) {
            url.append('&').append(URLEncoder.encode(key, "UTF-8"))
                    .append('=').append(URLEncoder.encode(mParameters.getString(key), "UTF-8"));
        }
        return url.toString();
    }

    private GraphResponse execute() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(buildUrl()).openConnection();
            boolean failed = connection.getResponseCode() >= 400;
            InputStream in = failed ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return new GraphResponse(null);
            }
            try (in) {
                return new GraphResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return new GraphResponse(null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
