/*
 * Fills HomeActivity's @Inject fields for Dagger. Each dependency has its own Provider, and
 * injectMembers asks each one for a value at injection time, so the binding's scope decides
 * whether an instance is shared. The MixpanelClient field belongs to the base class and is set
 * first through BaseActivity_MembersInjector. The other four fields are written by the static
 * helpers, which assign them directly and so need them to be non-private.
 */
package com.ralnetra.android.babycam.app.home;

import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.permission.PermissionController;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.settings.Settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<MixpanelClient> mMixpanelClientProvider;

  private final Provider<PermissionController> mPermissionControllerProvider;

  private final Provider<Settings> mSettingsProvider;

  private final Provider<RestApi> mRestApiProvider;

  private final Provider<EventBus> mBusProvider;

  public HomeActivity_MembersInjector(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<PermissionController> mPermissionControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<RestApi> mRestApiProvider,
      Provider<EventBus> mBusProvider) {
    this.mMixpanelClientProvider = mMixpanelClientProvider;
    this.mPermissionControllerProvider = mPermissionControllerProvider;
    this.mSettingsProvider = mSettingsProvider;
    this.mRestApiProvider = mRestApiProvider;
    this.mBusProvider = mBusProvider;
  }

  /**
   * Takes the same parameters, in the same order, as the constructor.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<MixpanelClient> mMixpanelClientProvider,
      Provider<PermissionController> mPermissionControllerProvider,
      Provider<Settings> mSettingsProvider,
      Provider<RestApi> mRestApiProvider,
      Provider<EventBus> mBusProvider) {
    return new HomeActivity_MembersInjector(
        mMixpanelClientProvider,
        mPermissionControllerProvider,
        mSettingsProvider,
        mRestApiProvider,
        mBusProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The base-class field is set first, then HomeActivity's own fields; each get() call happens
    // here, not when the injector is built.
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, mMixpanelClientProvider.get());
    injectMPermissionController(instance, mPermissionControllerProvider.get());
    injectMSettings(instance, mSettingsProvider.get());
    injectMRestApi(instance, mRestApiProvider.get());
    injectMBus(instance, mBusProvider.get());
  }

  /**
   * Static, so it can be reused without an instance of this injector, for example by an injector
   * for a subclass.
   */
  public static void injectMPermissionController(HomeActivity instance,
      PermissionController mPermissionController) {
    instance.mPermissionController = mPermissionController;
  }

  public static void injectMSettings(HomeActivity instance, Settings mSettings) {
    instance.mSettings = mSettings;
  }

  public static void injectMRestApi(HomeActivity instance, RestApi mRestApi) {
    instance.mRestApi = mRestApi;
  }

  public static void injectMBus(HomeActivity instance, EventBus mBus) {
    instance.mBus = mBus;
  }
}
