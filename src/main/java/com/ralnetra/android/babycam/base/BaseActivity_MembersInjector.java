/*
 * Sets the Mixpanel client field of a BaseActivity from a stored provider. create builds the
 * injector, and injectMembers pulls one client per call and passes it to the static setter, which
 * other injectors reuse.
 */
package com.ralnetra.android.babycam.base;

import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  public BaseActivity_MembersInjector(Provider<MixpanelClient> mMixpanelClientProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider) {
    return new BaseActivity_MembersInjector(mMixpanelClientProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectMMixpanelClient(instance, mMixpanelClientProvider.get());
  }

  /**
   * Assigns the package-private field directly, so this setter only works from the same package as
   * BaseActivity.
   */
  public static void injectMMixpanelClient(BaseActivity instance,
      MixpanelClient mMixpanelClient) {
    instance.mMixpanelClient = mMixpanelClient;
  }
}
