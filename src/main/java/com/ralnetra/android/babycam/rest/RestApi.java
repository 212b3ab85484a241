/*
 * Wraps the REST calls the app makes: a version check, caree login and removal of a paired device.
 * Each public method builds its request from its arguments plus stored Settings, then calls the
 * matching Retrofit interface. The version check posts a DeprecatedVersionEvent on the EventBus or
 * opens ServerErrorActivity, login returns a value or throws, and device removal reports back
 * through a RemovePairedDeviceResponse. The asynchronous calls use enqueue, while login blocks
 * with execute.
 */
package com.ralnetra.android.babycam.rest;

import android.content.Context;

import com.ralnetra.android.babycam.app.home.ServerErrorActivity;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.rest.event.DeprecatedVersionEvent;
import com.ralnetra.android.babycam.rest.exception.NoInternetConnectionException;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.android.util.dagger.Application;

import java.io.IOException;
import java.net.UnknownHostException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class RestApi {
    private final Context mContext;
    private final Settings mSettings;

    private final Login.Api mLoginApi;
    private final ErrorHandler mErrorHandler;
    private final Pair.Api mPair;
    private final ApiVersion.Api mApiVersion;
    private final EventBus mBus;

    @Inject
    public RestApi(@Application Context context,
                   Settings settings,
                   Login.Api loginApi,
                   ErrorHandler errorHandler,
                   Pair.Api pair,
                   ApiVersion.Api apiVersion,
                   EventBus bus) {
        mContext = context;
        mSettings = settings;
        mLoginApi = loginApi;
        mErrorHandler = errorHandler;
        mPair = pair;
        mApiVersion = apiVersion;
        mBus = bus;
    }

    private void removePairedChild(String childId, Callback<Void> callback) {
        // The parent's stored session authorises the removal. It is read from Settings at call
        // time, not cached.
        Login.Session session = mSettings.getParentSession();
        Pair.ChildDevice child = new Pair.ChildDevice(childId);
        Pair.RemoveChildRequest request = new Pair.RemoveChildRequest(session, child);

        mPair.removeChild(request).enqueue(callback);
    }

    private void removePairedParent(String parentId, Callback<Void> callback) {
        Pair.ChildDevice parent = new Pair.ChildDevice(parentId);
        // The local device's uid is sent as the child whose parent is being removed.
        Pair.ChildDevice child = new Pair.ChildDevice(mSettings.getUid());
        Pair.RemoveParentRequest request = new Pair.RemoveParentRequest(parent, child);

        mPair.removeParent(request).enqueue(callback);
    }

    /**
     * apiLevel is outdated when the server's current API level is higher. The app is outdated when
     * the server's minimum Android version sorts above packageVersion. Example: min "2.4.0" and
     * package "2.3.9-debug" reduce to 2.4.0 and 2.3.9. The second part gives 4 > 3, so compareTo
     * returns 1 and the event is posted.
     */
    public void checkApiVersion(final String packageVersion, final int apiLevel) {
        mApiVersion.get().enqueue(new Callback<ApiVersion.Response>() {
            @Override
            public void onResponse(Call<ApiVersion.Response> call, Response<ApiVersion.Response> response) {
                if (!response.isSuccessful()) {
                    // Any non-2xx reply opens the server error screen with the application context
                    // and no extra data.
                    ServerErrorActivity.start(mContext, null);
                    return;
                }
                ApiVersion.Response body = response.body();

                int apiVersion = body.getApi().getCurrent();
                String androidVersion = body.getAndroid().getMin();

                boolean currentApiLevelOutdated = apiVersion > apiLevel;
                // Version throws IllegalArgumentException here if either string has no digits.
                boolean currentAndroidVersionOutdated = new ApiVersion.Version(androidVersion)
                        .compareTo(new ApiVersion.Version(packageVersion)) > 0;

                if (currentApiLevelOutdated || currentAndroidVersionOutdated) {
                    DeprecatedVersionEvent event = new DeprecatedVersionEvent();

                    mBus.post(event);
                }
            }

            @Override
            public void onFailure(Call<ApiVersion.Response> call, Throwable t) { }
        });
    }

    /**
     * Runs on the calling thread via execute(), so it must be called off the Android main thread.
     * On success it returns the parsed body. A non-2xx reply throws ApiErrorException with the
     * server's error, and an unresolvable host throws NoInternetConnectionException. Any other
     * IOException is logged, and null is returned.
     */
    public Login.Response loginByCaree(Login.CareeRequest careeRequest)
            throws ErrorHandler.ApiErrorException, NoInternetConnectionException {
        Call<Login.Response> careeCall = mLoginApi.loginByCaree(careeRequest);
        Login.Response response = null;

        try {
            Response<Login.Response> callResponse = careeCall.execute();
            if (!callResponse.isSuccessful()) {
                ErrorHandler.ApiError apiError = mErrorHandler.parseError(callResponse);
                throw new ErrorHandler.ApiErrorException(apiError);
            } else {
                response = callResponse.body();
            }
        } catch (UnknownHostException e) {
            throw new NoInternetConnectionException(e);
        } catch (IOException e) {
            Babies.LOGIN.e(e, "Error while caree login.");
        }

        return response;
    }

    /**
     * Chooses the parent or child request by device.isParent(). A 2xx reply calls onDeviceRemoved,
     * while a non-2xx reply and a transport failure both call onError.
     */
    public void removePairedDevice(PairedDevicesProvidedEvent.Device device,
                                   final RemovePairedDeviceResponse removePairedDeviceResponse) {
        Callback<Void> removeDeviceCallback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    removePairedDeviceResponse.onDeviceRemoved();
                } else {
                    removePairedDeviceResponse.onError();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                removePairedDeviceResponse.onError();
            }
        };

        if (device.isParent()) {
            this.removePairedParent(device.getId(), removeDeviceCallback);
        } else {
            this.removePairedChild(device.getId(), removeDeviceCallback);
        }
    }

    /**
     * Receives the outcome of removePairedDevice from the Retrofit callback.
     */
    public interface RemovePairedDeviceResponse {
        void onDeviceRemoved();
        void onError();
    }

}
