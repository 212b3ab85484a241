/*
 * Supplies one shared MixpanelAPI per component and one MixpanelClient that wraps that same
 * instance. The MixpanelAPI is built from the token string resource and identified with the
 * Settings uid for both events and People.
 */
package com.ralnetra.android.babycam.mixpanel;

import android.content.Context;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.util.dagger.Application;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class MixpanelModule {

    @Provides @Singleton
    public MixpanelAPI provideMixpanel(@Application Context context, Settings settings) {
        MixpanelAPI instance = MixpanelAPI.getInstance(context, context.getString(R.string.mixpanel_token));
        // Both identities are set before the instance is handed out, so the first tracked event
        // and the first profile write already carry the uid.
        instance.identify(settings.getUid());
        instance.getPeople().identify(settings.getUid());
        return instance;
    }

    @Provides @Singleton
    public MixpanelClient provideMixpanelClient(MixpanelAPI mixpanel) {
        return new MixpanelClient(mixpanel);
    }
}
