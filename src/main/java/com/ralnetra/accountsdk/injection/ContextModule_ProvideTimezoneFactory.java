/*
 * Supplies the TimezoneProvider returned by ContextModule.provideTimezone, throwing
 * NullPointerException if the module returns null.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.util.TimezoneProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideTimezoneFactory implements Factory<TimezoneProvider> {
  private final ContextModule module;

  public ContextModule_ProvideTimezoneFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public TimezoneProvider get() {
    return provideTimezone(module);
  }

  public static ContextModule_ProvideTimezoneFactory create(ContextModule module) {
    return new ContextModule_ProvideTimezoneFactory(module);
  }

  public static TimezoneProvider provideTimezone(ContextModule instance) {
    // The module is consulted on each call, so reuse of one TimezoneProvider depends on the
    // module. A null result fails here.
    return Preconditions.checkNotNull(
        instance.provideTimezone(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
