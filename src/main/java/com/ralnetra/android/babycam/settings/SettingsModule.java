/*
 * Dagger module that binds the Settings interface to a DefaultSettings built from the
 * application-qualified Context.
 */
package com.ralnetra.android.babycam.settings;

import android.content.Context;

import com.ralnetra.android.util.dagger.Application;

import dagger.Provides;

/**
 * Provides access to the settings system.
 */
@dagger.Module
public class SettingsModule {

    @Provides
    Settings provideSettings(@Application Context context) {
        return new DefaultSettings(context);
    }
}
