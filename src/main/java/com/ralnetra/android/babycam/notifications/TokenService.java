/*
 * Keeps the stored Firebase Cloud Messaging token current: whenever Firebase reports a refreshed
 * token, onTokenRefresh reads it from FirebaseInstanceId and saves it in Settings, which is
 * injected in onCreate before any callback runs.
 */
package com.ralnetra.android.babycam.notifications;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.settings.Settings;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import javax.inject.Inject;

public class TokenService extends FirebaseInstanceIdService {

    @Inject
    Settings mSettings;

    @Override
    public void onCreate() {

        super.onCreate();
        BabyCamApplication.get(this).getComponent().inject(this);

    }

    @Override
    public void onTokenRefresh() {

        String token = FirebaseInstanceId.getInstance().getToken();
        mSettings.setNotificationToken(token);

        Babies.PUSH.d("New Firebase (FCM) token stored: " + token);

    }
}
