// Stand-in for the Facebook SDK (com.facebook.GraphRequest): asks the Graph API about the user of
// an access token. The Graph API here is the stand-in account server:
//   GET <graphBaseUrl>me?access_token=<token>&<each parameter>=<value>
// (values URL-encoded, e.g. fields=email,first_name,...), answered with a JSON object.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    /**
     * Where the Graph API is asked; ends with a slash.
     */
    public static String graphBaseUrl = "http://localhost:8481/facebook/";

    public interface GraphJSONObjectCallback {
        /**
         * object is null when the answer is missing, not a JSON object or has an error status.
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
            mainHandler.post(() -> mCallback.onCompleted(response.mJsonObject, response));
        }, "GraphRequest").start();
    }

    private String buildUrl() throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder(graphBaseUrl).append(mGraphPath)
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
            String body = in == null ? null : readAll(in);
            JSONObject object = null;
            if (!failed && body != null) {
                try {
                    object = new JSONObject(body);
                } catch (JSONException e) {
                    // Not a JSON object: the callback gets null, as for an error.
                }
            }
            return new GraphResponse(body, object);
        } catch (IOException e) {
            return new GraphResponse(null, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                body.write(buffer, 0, read);
            }
            return body.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
