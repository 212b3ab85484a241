/*
 * Provides the singletons that need the application Context: preference storage, an AccountStore
 * built on those preferences and the shared Gson, a string provider over the app resources, and a
 * timezone provider.
 */
package com.ralnetra.accountsdk.injection

import android.content.Context
import com.ralnetra.accountsdk.persistence.AccountPreferences
import com.ralnetra.accountsdk.persistence.AccountStore
import com.ralnetra.accountsdk.util.StringProvider
import com.ralnetra.accountsdk.util.StringProviderImpl
import com.ralnetra.accountsdk.util.TimezoneProvider
import com.ralnetra.accountsdk.util.TimezoneProviderImpl
import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The class and its provider methods are open, so a subclass can override individual bindings.
 */
@Module
open class ContextModule(private val appContext: Context) {

    @Provides
    @Singleton
    open fun appPreferences(): AccountPreferences = AccountPreferences(appContext)

    @Provides
    @Singleton
    open fun provideAccountStore(prefs: AccountPreferences, gson: Gson) = AccountStore(prefs, gson)

    @Provides
    @Singleton
    open fun provideResources() : StringProvider = StringProviderImpl(appContext.resources)

    @Provides
    @Singleton
    open fun provideTimezone() : TimezoneProvider = TimezoneProviderImpl()
}
