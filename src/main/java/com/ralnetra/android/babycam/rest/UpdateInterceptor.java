package com.ralnetra.android.babycam.rest;

import android.content.Context;

import com.ralnetra.android.babycam.BuildConfig;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.ForceUpdateActivity;
import com.ralnetra.android.babycam.logging.Babies;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the babycam server on every REST call which build is calling, and opens the force-update
 * screen when the server answers that this build is outdated.
 *
 * <p>Request headers: {@value #HEADER_PLATFORM} = "android", {@value #HEADER_APP_VERSION} = the
 * version name (BuildConfig.VERSION_NAME) and {@value #HEADER_API_VERSION} = the client API level
 * (R.integer.api_version, the same value HomeActivity sends to the version check).
 *
 * <p>An outdated build is answered with HTTP 426 (Upgrade Required), or with any non-2xx status
 * whose error body is {"error": "outdated-api"}, the code the socket server uses too. The response
 * itself is returned unchanged, so callers still see the error.
 */
public class UpdateInterceptor implements Interceptor {
    public static final String HEADER_PLATFORM = "X-Platform";
    public static final String HEADER_APP_VERSION = "X-App-Version";
    public static final String HEADER_API_VERSION = "X-Api-Version";

    private static final String PLATFORM = "android";
    private static final int HTTP_UPGRADE_REQUIRED = 426;
    private static final String ERROR_OUTDATED_API = "outdated-api";
    /**
     * Only this much of an error body is read to find the error code; the body itself stays
     * unread for the caller.
     */
    private static final long MAX_ERROR_BODY_BYTES = 4096;

    private final Context mContext;
    private final String mApiVersion;
    private final Gson mGson = new Gson();

    public UpdateInterceptor(Context context) {
        mContext = context;
        mApiVersion = String.valueOf(context.getResources().getInteger(R.integer.api_version));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header(HEADER_PLATFORM, PLATFORM)
                .header(HEADER_APP_VERSION, BuildConfig.VERSION_NAME)
                .header(HEADER_API_VERSION, mApiVersion)
                .build();

        Response response = chain.proceed(request);

        if (isOutdated(response)) {
            Babies.REST.e("Server reports an outdated app: " + request.url());
            ForceUpdateActivity.start(mContext);
        }
        return response;
    }

    private boolean isOutdated(Response response) throws IOException {
        if (response.code() == HTTP_UPGRADE_REQUIRED) {
            return true;
        }
        if (response.isSuccessful() || response.body() == null) {
            return false;
        }
        try {
            ErrorHandler.ApiError apiError = mGson.fromJson(
                    response.peekBody(MAX_ERROR_BODY_BYTES).string(), ErrorHandler.ApiError.class);
            return apiError != null && ERROR_OUTDATED_API.equals(apiError.getError());
        } catch (JsonParseException e) {
            // Not a JSON error body, so it carries no error code.
            return false;
        }
    }
}
