/*
 * Dagger MembersInjector for TokenService with the same shape as the MessagingService one:
 * injectMembers takes a Settings from the stored Provider each time it is called and assigns it to
 * the service's package-private mSettings field.
 */
package com.ralnetra.android.babycam.notifications;

import com.ralnetra.android.babycam.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokenService_MembersInjector implements MembersInjector<TokenService> {
  private final Provider<Settings> mSettingsProvider;

  public TokenService_MembersInjector(Provider<Settings> mSettingsProvider) {
    this.mSettingsProvider = mSettingsProvider;
  }

  public static MembersInjector<TokenService> create(Provider<Settings> mSettingsProvider) {
    return new TokenService_MembersInjector(mSettingsProvider);
  }

  @Override
  public void injectMembers(TokenService instance) {
    // The provider is asked on every injection, so whether services share one Settings depends on
    // how that provider is scoped.
    injectMSettings(instance, mSettingsProvider.get());
  }

  public static void injectMSettings(TokenService instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }
}
