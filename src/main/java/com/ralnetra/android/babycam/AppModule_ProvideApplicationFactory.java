/*
 * Adapts AppModule.provideApplication to Dagger's Factory interface. It hands back the same
 * BabyCamApplication the module holds.
 */
package com.ralnetra.android.babycam;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<BabyCamApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BabyCamApplication get() {
    return provideApplication(module);
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /**
   * A null from the module raises a NullPointerException with this message instead of reaching
   * injected fields.
   */
  public static BabyCamApplication provideApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
