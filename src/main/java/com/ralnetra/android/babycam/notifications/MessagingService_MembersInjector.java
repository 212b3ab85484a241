/*
 * Dagger MembersInjector for MessagingService: it keeps a Provider of Settings and, on
 * injectMembers, fetches a Settings from it and writes it straight into the service's mSettings
 * field. The static setter only compiles because that field is package-private and this class sits
 * in the same package.
 */
package com.ralnetra.android.babycam.notifications;

import com.ralnetra.android.babycam.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingService_MembersInjector implements MembersInjector<MessagingService> {
  private final Provider<Settings> mSettingsProvider;

  public MessagingService_MembersInjector(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<MessagingService> create(Provider<Settings> mSettingsProvider) {
    return new MessagingService_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(MessagingService instance) {
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMSettings(MessagingService instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }
}
