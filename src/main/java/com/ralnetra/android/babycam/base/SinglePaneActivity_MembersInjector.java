/*
 * Injects a SinglePaneActivity. It declares no injected fields of its own, so only the Mixpanel
 * client field inherited from BaseActivity is filled.
 */
package com.ralnetra.android.babycam.base;

import com.ralnetra.android.babycam.mixpanel.MixpanelClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePaneActivity_MembersInjector implements MembersInjector<SinglePaneActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  public SinglePaneActivity_MembersInjector(Provider<MixpanelClient> mMixpanelClientProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
  }

  public static MembersInjector<SinglePaneActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider) {
    return new SinglePaneActivity_MembersInjector(mMixpanelClientProvider);
  }

  @Override
  public void injectMembers(SinglePaneActivity instance) {
    // Reuses the base injector's static setter instead of assigning the field here, so the
    // inherited field is set in one place.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
  }
}
