/*
 * Dagger module that supplies one account server configuration and one account SDK manager, both
 * marked singleton, with the manager built on top of the configuration.
 */
package com.ralnetra.android.babycam.login;

import android.content.Context;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.settings.CareeUserManagerOptions;
import com.ralnetra.accountsdk.settings.IServerConfig;
import com.ralnetra.accountsdk.settings.ResourcesBasedServiceConfig;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.util.dagger.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LoginModule {

    @Singleton
    @Provides
    public IServerConfig provideServerConfig(@Application Context context) {
        // Reads the account URL and the OpenID client id and secret from string resources; the
        // second slot is passed as null.
        return new ResourcesBasedServiceConfig(context, R.string.rest_account_url,
            null, R.string.open_id_client_id, R.string.open_id_client_secret);
    }

    @Singleton
    @Provides
    public CareeUserManager provideCareeUserManager(@Application Context context, IServerConfig serverConfig) {
        return new CareeUserManager(context, serverConfig, new CareeUserManagerOptions());
    }
}
