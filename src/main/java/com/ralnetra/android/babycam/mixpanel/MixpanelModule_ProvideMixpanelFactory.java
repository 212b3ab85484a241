/*
 * Builds MixpanelAPI objects from a Context provider and a Settings provider by passing both to
 * MixpanelModule.provideMixpanel. get() caches nothing and pulls fresh values from both providers
 * on every call. Because the module method is not marked nullable, a null result becomes a
 * NullPointerException with the message shown.
 */
package com.ralnetra.android.babycam.mixpanel;

import android.content.Context;

import com.ralnetra.android.babycam.settings.Settings;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MixpanelModule_ProvideMixpanelFactory implements Factory<MixpanelAPI> {
  private final MixpanelModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Settings> settingsProvider;

  public MixpanelModule_ProvideMixpanelFactory(
      MixpanelModule module,
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public MixpanelAPI get() {
    return Preconditions.checkNotNull(
        module.provideMixpanel(contextProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and the providers, so no Mixpanel instance is built until get() runs.
   */
  public static MixpanelModule_ProvideMixpanelFactory create(
      MixpanelModule module,
      Provider<Context> contextProvider,
      Provider<Settings> settingsProvider) {
    return new MixpanelModule_ProvideMixpanelFactory(module, contextProvider, settingsProvider);
  }

  /**
   * Does the same as get() for callers that already hold a Context and a Settings.
   */
  public static MixpanelAPI provideMixpanel(
      MixpanelModule instance, Context context, Settings settings) {
    return Preconditions.checkNotNull(
        instance.provideMixpanel(context, settings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
