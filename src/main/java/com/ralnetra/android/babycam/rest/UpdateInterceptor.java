package com.ralnetra.android.babycam.rest;

import android.content.Context;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.ForceUpdateActivity;
import com.ralnetra.android.babycam.logging.Babies;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the babycam server on every REST call the client API level it speaks
 * ({@value #HEADER_API_VERSION} = R.integer.api_version, the same value HomeActivity sends to the
 * version check), and opens the force-update screen when the server answers that this build is
 * outdated: HTTP 426 (Upgrade Required). The response itself is returned unchanged, so callers
 * still see the error.
 */
public class UpdateInterceptor implements Interceptor {
    public static final String HEADER_API_VERSION = "X-Api-Version";

    private static final int HTTP_UPGRADE_REQUIRED = 426;

    private final Context mContext;
    private final String mApiVersion;

    public UpdateInterceptor(Context context) {
        mContext = context;
        mApiVersion = String.valueOf(context.getResources().getInteger(R.integer.api_version));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header(HEADER_API_VERSION, mApiVersion)
                .build();

        Response response = chain.proceed(request);

        if (response.code() == HTTP_UPGRADE_REQUIRED) {
            Babies.REST.e("Server reports an outdated app: " + request.url());
            ForceUpdateActivity.start(mContext);
        }
        return response;
    }
}
