/*
 * Supplies the StringProvider returned by ContextModule.provideResources, throwing
 * NullPointerException if the module returns null.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.util.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextModule_ProvideResourcesFactory implements Factory<StringProvider> {
  private final ContextModule module;

  public ContextModule_ProvideResourcesFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public StringProvider get() {
    return provideResources(module);
  }

  public static ContextModule_ProvideResourcesFactory create(ContextModule module) {
    return new ContextModule_ProvideResourcesFactory(module);
  }

  public static StringProvider provideResources(ContextModule instance) {
    // The module is consulted on each call, so reuse of one StringProvider depends on the module.
    // A null result fails here.
    return Preconditions.checkNotNull(
        instance.provideResources(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
