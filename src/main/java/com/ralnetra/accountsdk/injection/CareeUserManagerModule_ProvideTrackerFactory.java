/*
 * Supplies the ITracker from CareeUserManagerModule.provideTracker without any null check. Unlike
 * the other factories here, it can legitimately yield null.
 */
package com.ralnetra.accountsdk.injection;

import com.ralnetra.accountsdk.tracker.ITracker;

import dagger.internal.Factory;

import org.jetbrains.annotations.Nullable;

public final class CareeUserManagerModule_ProvideTrackerFactory implements Factory<ITracker> {
  private final CareeUserManagerModule module;

  public CareeUserManagerModule_ProvideTrackerFactory(CareeUserManagerModule module) {
    this.module = module;
  }

  @Nullable
  @Override
  public ITracker get() {
    // Marked @Nullable because the result is passed through unchecked, so callers must handle a
    // missing tracker.
    return provideTracker(module);
  }

  public static CareeUserManagerModule_ProvideTrackerFactory create(CareeUserManagerModule module) {
    return new CareeUserManagerModule_ProvideTrackerFactory(module);
  }

  @Nullable
  public static ITracker provideTracker(CareeUserManagerModule instance) {
    // No Preconditions check: null from the module is returned as is.
    return instance.provideTracker();
  }
}
