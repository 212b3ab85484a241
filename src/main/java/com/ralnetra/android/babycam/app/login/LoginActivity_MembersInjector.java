/*
 * Fills LoginActivity's injected fields with Dagger. injectMembers takes one instance from each
 * provider per call and writes the base activity's MixpanelClient first, then the LoginManager and
 * the EventBus. The static inject methods each perform a single field write and can be used
 * without an injector instance.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<LoginManager> mLoginManagerProvider;

  private final Provider<EventBus> mBusProvider;

  public LoginActivity_MembersInjector(Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<LoginManager> mLoginManagerProvider, Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mLoginManagerProvider = mLoginManagerProvider;
    this.mBusProvider = mBusProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<LoginManager> mLoginManagerProvider, Provider<EventBus> mBusProvider) {
    return new LoginActivity_MembersInjector(mMixpanelClientProvider, mLoginManagerProvider, mBusProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The MixpanelClient field belongs to BaseActivity, so its writer lives with that class's
    // injector.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMLoginManager(instance, mLoginManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * Writes the field directly, so LoginActivity's field must stay non-private and this class must
   * stay in its package.
   */
  public static void injectMLoginManager(LoginActivity instance, LoginManager mLoginManager) {
    instance.mLoginManager = mLoginManager;
  }

  public static void injectMBus(LoginActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
