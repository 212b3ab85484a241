/*
 * Passes the caller-supplied server config and options into the graph as singletons and exposes
 * the optional login tracker taken from those options.
 */
package com.ralnetra.accountsdk.injection

import com.ralnetra.accountsdk.settings.CareeUserManagerOptions
import com.ralnetra.accountsdk.settings.IServerConfig
import com.ralnetra.accountsdk.tracker.ITracker
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CareeUserManagerModule(private val serverConfig: IServerConfig,
                             private val options: CareeUserManagerOptions) {

    @Provides
    @Singleton
    fun provideServerConfig() = serverConfig

    @Provides
    @Singleton
    fun provideOptions() = options

    /**
     * The nullable return type lets dependents receive null when options.loginTracker is not set.
     */
    @Provides
    @Singleton
    fun provideTracker(): ITracker? = options.loginTracker
}
