/*
 * Dagger factory for LoginManager that holds one provider per constructor argument. get() pulls a
 * value from each provider in constructor order and builds a new manager on every call, since the
 * factory caches nothing. create wraps a set of providers, and newInstance builds the manager
 * directly from resolved values.
 */
package com.ralnetra.android.babycam.login;

import android.content.Context;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginManager_Factory implements Factory<LoginManager> {
  /**
   * Providers are stored unresolved; nothing is fetched until get() runs, so dependencies are
   * looked up fresh for each instance.
   */
  private final Provider<Context> contextProvider;

  private final Provider<EventBus> busProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<RestApi> restApiProvider;

  private final Provider<MixpanelClient> mixpanelClientProvider;

  private final Provider<CareeUserManager> careeUserManagerProvider;

  public LoginManager_Factory(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<Settings> settingsProvider,
      Provider<RestApi> restApiProvider,
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<CareeUserManager> careeUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.busProvider = busProvider;
    this.settingsProvider = settingsProvider;
    this.restApiProvider = restApiProvider;
    this.mixpanelClientProvider = mixpanelClientProvider;
    this.careeUserManagerProvider = careeUserManagerProvider;
  }

  @Override
  public LoginManager get() {
    // Argument order must match the LoginManager constructor: context, bus, settings, REST API,
    // analytics client, then account SDK manager.
    return new LoginManager(
        contextProvider.get(),
        busProvider.get(),
        settingsProvider.get(),
        restApiProvider.get(),
        mixpanelClientProvider.get(),
        careeUserManagerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static LoginManager_Factory create(
      Provider<Context> contextProvider,
      Provider<EventBus> busProvider,
      Provider<Settings> settingsProvider,
      Provider<RestApi> restApiProvider,
      Provider<MixpanelClient> mixpanelClientProvider,
      Provider<CareeUserManager> careeUserManagerProvider) {
    return new LoginManager_Factory(
        contextProvider,
        busProvider,
        settingsProvider,
        restApiProvider,
        mixpanelClientProvider,
        careeUserManagerProvider);
  }

  /**
   * Same construction as get(), but with dependencies supplied directly instead of through the
   * providers.
   */
  public static LoginManager newInstance(
      Context context,
      EventBus bus,
      Settings settings,
      RestApi restApi,
      MixpanelClient mixpanelClient,
      CareeUserManager careeUserManager) {
    return new LoginManager(
        context, bus, settings, restApi, mixpanelClient, careeUserManager);
  }
}
