/*
 * Dagger injector that fills the activity's @Inject fields from the providers it was built with.
 * On each injectMembers call it takes one instance from every provider. It first sets the base
 * class's MixpanelClient through BaseActivity_MembersInjector, then the CountryManager, EventBus
 * and PermissionController fields. The static inject methods assign the fields directly, so those
 * fields must stay non-private.
 */
package com.ralnetra.android.babycam.app.login;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.login.CountryManager;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.permission.PermissionController;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CountrySelectorActivity_MembersInjector implements MembersInjector<CountrySelectorActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<CountryManager> mCountryManagerProvider;

  private final Provider<EventBus> mBusProvider;

  private final Provider<PermissionController> mPermissionControllerProvider;

  public CountrySelectorActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CountryManager> mCountryManagerProvider,
      Provider<EventBus> mBusProvider,
      Provider<PermissionController> mPermissionControllerProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mCountryManagerProvider = mCountryManagerProvider;
    this.mBusProvider = mBusProvider;
    this.mPermissionControllerProvider = mPermissionControllerProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CountrySelectorActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<CountryManager> mCountryManagerProvider,
      Provider<EventBus> mBusProvider,
      Provider<PermissionController> mPermissionControllerProvider) {
    return new CountrySelectorActivity_MembersInjector(
        mMixpanelClientProvider,
        mCountryManagerProvider,
        mBusProvider,
        mPermissionControllerProvider);
  }

  @Override
  public void injectMembers(CountrySelectorActivity instance) {
    // Each provider is queried on every injection, so whether instances are shared between
    // activities depends on the provider's scope.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMCountryManager(instance, mCountryManagerProvider.get());
    injectMBus(instance, mBusProvider.get());
    injectMPermissionController(instance, mPermissionControllerProvider.get());
  }

  public static void injectMCountryManager(CountrySelectorActivity instance, CountryManager mCountryManager) {
    instance.mCountryManager = mCountryManager;
  }

  public static void injectMBus(CountrySelectorActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }

  public static void injectMPermissionController(CountrySelectorActivity instance,
      PermissionController mPermissionController) {
    instance.mPermissionController = mPermissionController;
  }
}
