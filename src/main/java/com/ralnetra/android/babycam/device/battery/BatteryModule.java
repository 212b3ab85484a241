/*
 * Dagger module providing one BatteryInfoProvider per component, built around the context bound
 * with the Application qualifier.
 */
package com.ralnetra.android.babycam.device.battery;

import android.content.Context;

import com.ralnetra.android.util.dagger.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BatteryModule {

    @Provides
    @Singleton
    public BatteryInfoProvider provideBatteryInfoProvider(@Application Context context) {
        return new BatteryInfoProvider(context);
    }
}
