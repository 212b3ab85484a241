/*
 * Dagger module that supplies the shared EventBus as a singleton, reusing the library's default
 * instance.
 */
package com.ralnetra.android.babycam.bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Module
public class BusModule {

    @Provides @Singleton
    EventBus provideEventBus() {
        return EventBus.getDefault();
    }

}
