/*
 * Builds MixpanelClient objects by asking MixpanelModule to wrap a MixpanelAPI taken from a
 * provider. get() caches nothing: on every call it fetches the API from the provider and calls the
 * module again. A null from the module becomes a NullPointerException carrying the message shown.
 */
package com.ralnetra.android.babycam.mixpanel;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MixpanelModule_ProvideMixpanelClientFactory implements Factory<MixpanelClient> {
  private final MixpanelModule module;

  private final Provider<MixpanelAPI> mixpanelProvider;

  public MixpanelModule_ProvideMixpanelClientFactory(
      MixpanelModule module, Provider<MixpanelAPI> mixpanelProvider) {
    this.module = module;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public MixpanelClient get() {
    return Preconditions.checkNotNull(
        module.provideMixpanelClient(mixpanelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MixpanelModule_ProvideMixpanelClientFactory create(
      MixpanelModule module, Provider<MixpanelAPI> mixpanelProvider) {
    return new MixpanelModule_ProvideMixpanelClientFactory(module, mixpanelProvider);
  }

  /**
   * Calls the module directly with an API the caller already holds, skipping the provider, and
   * applies the same null check.
   */
  public static MixpanelClient provideMixpanelClient(
      MixpanelModule instance, MixpanelAPI mixpanel) {
    return Preconditions.checkNotNull(
        instance.provideMixpanelClient(mixpanel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
