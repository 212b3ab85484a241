/*
 * Builds the app's object graph with Dagger and fills the injected fields of activities, a
 * fragment and services from it. A Builder collects module instances, the constructor wires one
 * Provider per dependency, and each inject method sets an instance's fields from those providers.
 * Providers wrapped in DoubleCheck create their object on the first get() and return that same
 * object for the component's lifetime. The other providers and the private get helpers cache
 * nothing and call their factory or module again on every use. Dependencies chain through the
 * providers, so the first request for one object can build many others: resolving the Socket
 * builds LoginManager, RestApi, the API interfaces, Retrofit and the OkHttp client on the way.
 */
package com.ralnetra.android.babycam;

import android.content.Context;

import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.settings.IServerConfig;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity_MembersInjector;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity_MembersInjector;
import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.home.HomeActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.CountrySelectorActivity;
import com.ralnetra.android.babycam.app.login.CountrySelectorActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.EmailLoginActivity;
import com.ralnetra.android.babycam.app.login.EmailLoginActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.EmailRegistrationActivity;
import com.ralnetra.android.babycam.app.login.EmailRegistrationActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.ForgottenPasswordActivity;
import com.ralnetra.android.babycam.app.login.ForgottenPasswordActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.RegistrationAdditionalInformationActivity;
import com.ralnetra.android.babycam.app.login.RegistrationAdditionalInformationActivity_MembersInjector;
import com.ralnetra.android.babycam.app.login.SetPasswordActivity;
import com.ralnetra.android.babycam.app.login.SetPasswordActivity_MembersInjector;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity_MembersInjector;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity_MembersInjector;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity_MembersInjector;
import com.ralnetra.android.babycam.app.settings.RemoveDialogFactory;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.app.settings.SettingsActivity_MembersInjector;
import com.ralnetra.android.babycam.audio.AudioModule;
import com.ralnetra.android.babycam.audio.AudioModule_ProvideMicrophoneObserverFactory;
import com.ralnetra.android.babycam.audio.SharedAudioRecord;
import com.ralnetra.android.babycam.audio.SharedAudioRecord_MembersInjector;
import com.ralnetra.android.babycam.audio.SpeakerPhoneManager;
import com.ralnetra.android.babycam.audio.SpeakerPhoneManager_Factory;
import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.base.BaseActivity_MembersInjector;
import com.ralnetra.android.babycam.base.BaseFragment;
import com.ralnetra.android.babycam.base.BaseFragment_MembersInjector;
import com.ralnetra.android.babycam.bus.BusModule;
import com.ralnetra.android.babycam.bus.BusModule_ProvideBusFactory;
import com.ralnetra.android.babycam.connectivity.ConnectivityService;
import com.ralnetra.android.babycam.connectivity.ConnectivityService_Factory;
import com.ralnetra.android.babycam.device.battery.BatteryInfoProvider;
import com.ralnetra.android.babycam.device.battery.BatteryModule;
import com.ralnetra.android.babycam.device.battery.BatteryModule_ProvideBatteryInfoProviderFactory;
import com.ralnetra.android.babycam.login.CountryManager;
import com.ralnetra.android.babycam.login.CountryManager_Factory;
import com.ralnetra.android.babycam.login.LoginManager;
import com.ralnetra.android.babycam.login.LoginManager_Factory;
import com.ralnetra.android.babycam.login.LoginModule;
import com.ralnetra.android.babycam.login.LoginModule_ProvideCareeUserManagerFactory;
import com.ralnetra.android.babycam.login.LoginModule_ProvideServerConfigFactory;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.mixpanel.MixpanelModule;
import com.ralnetra.android.babycam.mixpanel.MixpanelModule_ProvideMixpanelClientFactory;
import com.ralnetra.android.babycam.mixpanel.MixpanelModule_ProvideMixpanelFactory;
import com.ralnetra.android.babycam.noise.NoiseProcessor;
import com.ralnetra.android.babycam.notifications.MessagingService;
import com.ralnetra.android.babycam.notifications.MessagingService_MembersInjector;
import com.ralnetra.android.babycam.notifications.TokenService;
import com.ralnetra.android.babycam.notifications.TokenService_MembersInjector;
import com.ralnetra.android.babycam.permission.PermissionController;
import com.ralnetra.android.babycam.permission.PermissionController_Factory;
import com.ralnetra.android.babycam.rest.ApiVersion;
import com.ralnetra.android.babycam.rest.ErrorHandler;
import com.ralnetra.android.babycam.rest.ErrorHandler_Factory;
import com.ralnetra.android.babycam.rest.IceServers;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.rest.Pair;
import com.ralnetra.android.babycam.rest.RestApi;
import com.ralnetra.android.babycam.rest.RestApi_Factory;
import com.ralnetra.android.babycam.rest.RestModule;
import com.ralnetra.android.babycam.rest.RestModule_ProvideApiVersionApiFactory;
import com.ralnetra.android.babycam.rest.RestModule_ProvideIceServersFactory;
import com.ralnetra.android.babycam.rest.RestModule_ProvideLoginApiFactory;
import com.ralnetra.android.babycam.rest.RestModule_ProvideOkHttpClientFactory;
import com.ralnetra.android.babycam.rest.RestModule_ProvidePairApiFactory;
import com.ralnetra.android.babycam.rest.RestModule_ProvideRetrofitFactory;
import com.ralnetra.android.babycam.rtc.IceServerProvider;
import com.ralnetra.android.babycam.rtc.IceServerProvider_Factory;
import com.ralnetra.android.babycam.rtc.MediaFactory;
import com.ralnetra.android.babycam.rtc.PeerManagerFactory;
import com.ralnetra.android.babycam.rtc.RtcModule;
import com.ralnetra.android.babycam.rtc.RtcModule_ProvideEglBaseContextFactory;
import com.ralnetra.android.babycam.rtc.RtcModule_ProvideEglBaseFactory;
import com.ralnetra.android.babycam.rtc.RtcModule_ProvideMediaManagerFactory;
import com.ralnetra.android.babycam.rtc.RtcModule_ProvidePeerConnectionFactoryFactory;
import com.ralnetra.android.babycam.rtc.RtcModule_ProvidePeerManagerFactoryFactory;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.settings.SettingsModule;
import com.ralnetra.android.babycam.settings.SettingsModule_ProvideSettingsFactory;
import com.ralnetra.android.babycam.socket.ChildSocketClient;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.ParentSocketClient;
import com.ralnetra.android.babycam.socket.SignalingClient;
import com.ralnetra.android.babycam.socket.SocketModule;
import com.ralnetra.android.babycam.socket.SocketModule_ProvideChildSocketClientFactory;
import com.ralnetra.android.babycam.socket.SocketModule_ProvidePairedDevicesSocketClientFactory;
import com.ralnetra.android.babycam.socket.SocketModule_ProvideParentSocketClientFactory;
import com.ralnetra.android.babycam.socket.SocketModule_ProvideSignalingClientFactory;
import com.ralnetra.android.babycam.socket.SocketModule_ProvideSocketIoFactory;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.socket.client.Socket;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.webrtc.EglBase;
import org.webrtc.PeerConnectionFactory;

import retrofit2.Retrofit;

/**
 * Implements the AppComponent inject methods. The component owns every scoped instance, so two
 * components from two build() calls share none of their scoped objects.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Only the app, settings and socket modules are kept as fields, because the private get helpers
   * and injectBaseFragment call their static provide methods directly. The other modules are
   * reached only through the factories made in initialize.
   */
  private final AppModule appModule;

  private final SettingsModule settingsModule;

  private final SocketModule socketModule;

  /**
   * Unscoped, so every get() calls AppModule again. It is the root input of most factories in
   * initialize.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Unscoped: each get() asks SettingsModule for a Settings again. This provider and getSettings()
   * are two separate paths to the same module method, and neither caches the result.
   */
  private Provider<Settings> provideSettingsProvider;

  /**
   * One MixpanelAPI per component. It is built from the context and a Settings on the first get()
   * of it or of the client below.
   */
  private Provider<MixpanelAPI> provideMixpanelProvider;

  /**
   * This is the client every activity injector sets on BaseActivity. Because it is scoped, all
   * screens use the same object.
   */
  private Provider<MixpanelClient> provideMixpanelClientProvider;

  private Provider<PermissionController> permissionControllerProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Login.Api> provideLoginApiProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<Pair.Api> providePairApiProvider;

  private Provider<ApiVersion.Api> provideApiVersionApiProvider;

  /**
   * The single EventBus handed to every screen, socket client, NoiseProcessor and manager here, so
   * a post on it reaches subscribers registered from any of them.
   */
  private Provider<EventBus> provideBusProvider;

  private Provider<RestApi> restApiProvider;

  private Provider<IServerConfig> provideServerConfigProvider;

  private Provider<CareeUserManager> provideCareeUserManagerProvider;

  private Provider<LoginManager> loginManagerProvider;

  private Provider<CountryManager> countryManagerProvider;

  /**
   * One Socket per component. The three socket clients and every SignalingClient are built from
   * this same Socket.
   */
  private Provider<Socket> provideSocketIoProvider;

  private Provider<EglBase> provideEglBaseProvider;

  /**
   * Scoped, so the PeerConnectionFactory and the MediaFactory receive the same EglBase.Context,
   * taken from the one EglBase above.
   */
  private Provider<EglBase.Context> provideEglBaseContextProvider;

  private Provider<PeerConnectionFactory> providePeerConnectionFactoryProvider;

  private Provider<MediaFactory> provideMediaManagerProvider;

  private Provider<IceServers.Api> provideIceServersProvider;

  private Provider<IceServerProvider> iceServerProvider;

  private Provider<BatteryInfoProvider> provideBatteryInfoProvider;

  /**
   * Unscoped, like getSignalingClient(): each get() calls SocketModule again with the shared
   * Socket.
   */
  private Provider<SignalingClient> provideSignalingClientProvider;

  private Provider<PeerManagerFactory> providePeerManagerFactoryProvider;

  private Provider<SpeakerPhoneManager> speakerPhoneManagerProvider;

  private Provider<MicrophoneObserver> provideMicrophoneObserverProvider;

  /**
   * Supplies the application object itself rather than a Context. Only ConnectivityService uses
   * it.
   */
  private Provider<BabyCamApplication> provideApplicationProvider;

  private Provider<ConnectivityService> connectivityServiceProvider;

  /**
   * Entry point: set AppModule, optionally override any other module, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Calls SocketModule on every use and keeps nothing, so ChildPairingActivity and
   * ChildVideoActivity each resolve their own client from the shared Socket and EventBus.
   */
  private ChildSocketClient getChildSocketClient() {
    return SocketModule_ProvideChildSocketClientFactory.provideChildSocketClient(
        socketModule, provideSocketIoProvider.get(), provideBusProvider.get());
  }

  /**
   * Built with its constructor and no module method, so each ChildVideoActivity injection gets a
   * new NoiseProcessor on the shared bus.
   */
  private NoiseProcessor getNoiseProcessor() {
    return new NoiseProcessor(provideBusProvider.get());
  }

  /**
   * Called by the settings, paired-devices, child pairing and both video injectors. Each call goes
   * back to SocketModule with the same Socket and bus.
   */
  private PairedDevicesSocketClient getPairedDevicesSocketClient() {
    return SocketModule_ProvidePairedDevicesSocketClientFactory.providePairedDevicesSocketClient(
        socketModule, provideSocketIoProvider.get(), provideBusProvider.get());
  }

  /**
   * Resolved afresh for the paired-devices, parent pairing and parent video screens, always from
   * the one shared Socket and bus.
   */
  private ParentSocketClient getParentSocketClient() {
    return SocketModule_ProvideParentSocketClientFactory.provideParentSocketClient(
        socketModule, provideSocketIoProvider.get(), provideBusProvider.get());
  }

  /**
   * Uses the constructor directly, so PairedDevicesActivity and SettingsActivity each get their
   * own factory, while both wrap the one scoped RestApi.
   */
  private RemoveDialogFactory getRemoveDialogFactory() {
    return new RemoveDialogFactory(restApiProvider.get());
  }

  /**
   * Calls the module methods directly instead of going through provideSettingsProvider. It caches
   * nothing either, so each injected Settings field triggers its own module call.
   */
  private Settings getSettings() {
    return SettingsModule_ProvideSettingsFactory.provideSettings(
        settingsModule,
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  /**
   * Takes only the Socket, with no bus. Each call asks the module again, so both video activities
   * resolve their own value here.
   */
  private SignalingClient getSignalingClient() {
    return SocketModule_ProvideSignalingClientFactory.provideSignalingClient(
        socketModule, provideSocketIoProvider.get());
  }

  /**
   * Assignment order matters. Each create() captures the Provider object held in a field at that
   * moment, so a field must be set before any later factory that names it, or that factory would
   * capture null. For example, provideBusProvider is set on the line just before restApiProvider,
   * the first factory that reads it.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final AppModule appModuleParam,
      final AudioModule audioModuleParam,
      final BatteryModule batteryModuleParam,
      final BusModule busModuleParam,
      final LoginModule loginModuleParam,
      final MixpanelModule mixpanelModuleParam,
      final RestModule restModuleParam,
      final RtcModule rtcModuleParam,
      final SettingsModule settingsModuleParam,
      final SocketModule socketModuleParam) {

    // Set first because nearly every factory below takes this provider.
    this.provideApplicationContextProvider =
        AppModule_ProvideApplicationContextFactory.create(appModuleParam);
    // Left unscoped, so consumers resolve a Settings each time they call get() on it.
    this.provideSettingsProvider =
        SettingsModule_ProvideSettingsFactory.create(
            settingsModuleParam, provideApplicationContextProvider);
    // DoubleCheck locks around the first creation, so concurrent first calls still yield a single
    // MixpanelAPI.
    this.provideMixpanelProvider =
        DoubleCheck.provider(
            MixpanelModule_ProvideMixpanelFactory.create(
                mixpanelModuleParam, provideApplicationContextProvider, provideSettingsProvider));
    // Built on the cached MixpanelAPI above, so the client and any other user of that API share
    // one instance.
    this.provideMixpanelClientProvider =
        DoubleCheck.provider(
            MixpanelModule_ProvideMixpanelClientFactory.create(
                mixpanelModuleParam, provideMixpanelProvider));
    // PermissionController is scoped and built from the context and a Settings resolved when it is
    // first created.
    this.permissionControllerProvider =
        DoubleCheck.provider(
            PermissionController_Factory.create(
                provideApplicationContextProvider, provideSettingsProvider));
    // Scoped, so one client, with one Cache on the cache directory and one connection pool, serves
    // every Retrofit. The Retrofit provider below is not scoped: the Login, Pair, ApiVersion and
    // IceServers APIs and ErrorHandler each call get() once, on their own first creation, so each
    // ends up with its own Retrofit instance around that client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            RestModule_ProvideOkHttpClientFactory.create(
                restModuleParam, provideApplicationContextProvider));
    this.provideRetrofitProvider =
        RestModule_ProvideRetrofitFactory.create(
            restModuleParam, provideApplicationContextProvider, provideOkHttpClientProvider);
    this.provideLoginApiProvider =
        DoubleCheck.provider(
            RestModule_ProvideLoginApiFactory.create(restModuleParam, provideRetrofitProvider));
    // ErrorHandler takes a Retrofit directly rather than an API interface built from one.
    this.errorHandlerProvider =
        DoubleCheck.provider(ErrorHandler_Factory.create(provideRetrofitProvider));
    this.providePairApiProvider =
        DoubleCheck.provider(
            RestModule_ProvidePairApiFactory.create(restModuleParam, provideRetrofitProvider));
    this.provideApiVersionApiProvider =
        DoubleCheck.provider(
            RestModule_ProvideApiVersionApiFactory.create(restModuleParam, provideRetrofitProvider));
    // Needs only its module. It must be assigned before restApiProvider, the first factory here
    // that reads this field.
    this.provideBusProvider = DoubleCheck.provider(BusModule_ProvideBusFactory.create(busModuleParam));
    // RestApi gathers the context, Settings, the Login, Pair and ApiVersion APIs, the ErrorHandler
    // and the bus. Its first get() builds whichever of those are not yet made.
    this.restApiProvider =
        DoubleCheck.provider(
            RestApi_Factory.create(
                provideApplicationContextProvider,
                provideSettingsProvider,
                provideLoginApiProvider,
                errorHandlerProvider,
                providePairApiProvider,
                provideApiVersionApiProvider,
                provideBusProvider));
    // The server configuration is built once and fed only into the CareeUserManager below.
    this.provideServerConfigProvider =
        DoubleCheck.provider(
            LoginModule_ProvideServerConfigFactory.create(
                loginModuleParam, provideApplicationContextProvider));
    // One CareeUserManager serves LoginManager, CountryManager and the registration,
    // forgotten-password and set-password screens.
    this.provideCareeUserManagerProvider =
        DoubleCheck.provider(
            LoginModule_ProvideCareeUserManagerFactory.create(
                loginModuleParam, provideApplicationContextProvider, provideServerConfigProvider));
    // LoginManager sits on top of RestApi, the Mixpanel client and CareeUserManager, so its first
    // get() can build most of the REST and login chain.
    this.loginManagerProvider =
        DoubleCheck.provider(
            LoginManager_Factory.create(
                provideApplicationContextProvider,
                provideBusProvider,
                provideSettingsProvider,
                restApiProvider,
                provideMixpanelClientProvider,
                provideCareeUserManagerProvider));
    // CountryManager shares the scoped CareeUserManager and bus with the login screens.
    this.countryManagerProvider =
        DoubleCheck.provider(
            CountryManager_Factory.create(provideCareeUserManagerProvider, provideBusProvider));
    // The Socket needs LoginManager, so it is declared after it. Resolving the Socket first, as
    // ChildVideoActivity injection can, builds LoginManager, RestApi and the HTTP stack on the
    // way.
    this.provideSocketIoProvider =
        DoubleCheck.provider(
            SocketModule_ProvideSocketIoFactory.create(
                socketModuleParam,
                provideApplicationContextProvider,
                provideBusProvider,
                loginManagerProvider));
    // The RTC chain runs EglBase, then its Context, then PeerConnectionFactory, then MediaFactory.
    // Each link takes the scoped one before it, so all four exist at most once.
    this.provideEglBaseProvider =
        DoubleCheck.provider(
            RtcModule_ProvideEglBaseFactory.create(
                rtcModuleParam, provideApplicationContextProvider));
    this.provideEglBaseContextProvider =
        DoubleCheck.provider(
            RtcModule_ProvideEglBaseContextFactory.create(
                rtcModuleParam, provideApplicationContextProvider, provideEglBaseProvider));
    // Scoped, so the MediaFactory and the PeerManagerFactory are given the same
    // PeerConnectionFactory.
    this.providePeerConnectionFactoryProvider =
        DoubleCheck.provider(
            RtcModule_ProvidePeerConnectionFactoryFactory.create(
                rtcModuleParam, provideApplicationContextProvider, provideEglBaseContextProvider));
    // Yields the MediaFactory injected into both video activities. It combines the context, the
    // PeerConnectionFactory, the EglBase.Context and Settings.
    this.provideMediaManagerProvider =
        DoubleCheck.provider(
            RtcModule_ProvideMediaManagerFactory.create(
                rtcModuleParam,
                provideApplicationContextProvider,
                providePeerConnectionFactoryProvider,
                provideEglBaseContextProvider,
                provideSettingsProvider));
    // IceServerProvider below is the only consumer of this API in this component.
    this.provideIceServersProvider =
        DoubleCheck.provider(
            RestModule_ProvideIceServersFactory.create(restModuleParam, provideRetrofitProvider));
    this.iceServerProvider =
        DoubleCheck.provider(
            IceServerProvider_Factory.create(
                provideApplicationContextProvider, provideIceServersProvider));
    // Battery info is built once from the context and used only by the child video screen.
    this.provideBatteryInfoProvider =
        DoubleCheck.provider(
            BatteryModule_ProvideBatteryInfoProviderFactory.create(
                batteryModuleParam, provideApplicationContextProvider));
    // Left unscoped. Only the PeerManagerFactory factory receives this provider, while the video
    // activities go through getSignalingClient().
    this.provideSignalingClientProvider =
        SocketModule_ProvideSignalingClientFactory.create(
            socketModuleParam, provideSocketIoProvider);
    // Combines the MediaFactory, the signaling provider, the PeerConnectionFactory and the bus.
    // Both video activities share the one resulting instance.
    this.providePeerManagerFactoryProvider =
        DoubleCheck.provider(
            RtcModule_ProvidePeerManagerFactoryFactory.create(
                rtcModuleParam,
                provideMediaManagerProvider,
                provideSignalingClientProvider,
                providePeerConnectionFactoryProvider,
                provideBusProvider));
    // One SpeakerPhoneManager for the whole component, shared by both video screens.
    this.speakerPhoneManagerProvider =
        DoubleCheck.provider(SpeakerPhoneManager_Factory.create(provideApplicationContextProvider));
    // Scoped, so SharedAudioRecord and ChildVideoActivity receive the same MicrophoneObserver
    // instance.
    this.provideMicrophoneObserverProvider =
        DoubleCheck.provider(
            AudioModule_ProvideMicrophoneObserverFactory.create(audioModuleParam));
    // Unscoped provider of the application object. ConnectivityService below is scoped, so only
    // one service exists per component.
    this.provideApplicationProvider = AppModule_ProvideApplicationFactory.create(appModuleParam);
    this.connectivityServiceProvider =
        DoubleCheck.provider(ConnectivityService_Factory.create(provideApplicationProvider));
  }

  /**
   * Sets only the Mixpanel client. Every activity helper below repeats this same call first, so
   * superclass fields are filled before subclass fields.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    return instance;
  }

  /**
   * Gets the context straight from AppModule, bypassing the provider field. No other fragment
   * field is set.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMContext(
        instance,
        AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
    return instance;
  }

  /**
   * Superclass field first, then the screen's own: a Settings, the shared bus, and child and
   * paired-devices socket clients resolved from the same Socket.
   */
  private ChildPairingActivity injectChildPairingActivity(ChildPairingActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    ChildPairingActivity_MembersInjector.injectMSettings(instance, getSettings());
    ChildPairingActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    ChildPairingActivity_MembersInjector.injectMChildSocketClient(instance, getChildSocketClient());
    ChildPairingActivity_MembersInjector.injectMPairedDevicesSocketClient(
        instance, getPairedDevicesSocketClient());
    return instance;
  }

  /**
   * Has more injected fields than any other screen. Resolving them creates, on first use, the
   * whole RTC chain, the ICE server provider, battery info, the Socket with its login chain and
   * the microphone observer.
   */
  private ChildVideoActivity injectChildVideoActivity(ChildVideoActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    // The MediaFactory is scoped, so this is the same object the parent video screen receives.
    ChildVideoActivity_MembersInjector.injectMMediaFactory(instance, provideMediaManagerProvider.get());
    ChildVideoActivity_MembersInjector.injectMIceServerProvider(instance, iceServerProvider.get());
    ChildVideoActivity_MembersInjector.injectMChildSocketClient(instance, getChildSocketClient());
    ChildVideoActivity_MembersInjector.injectMSettings(instance, getSettings());
    ChildVideoActivity_MembersInjector.injectMEventBus(instance, provideBusProvider.get());
    // This signaling value comes from getSignalingClient(), not from the provider held inside the
    // PeerManagerFactory set below.
    ChildVideoActivity_MembersInjector.injectMSignalingClient(instance, getSignalingClient());
    ChildVideoActivity_MembersInjector.injectMBatteryInfoProvider(
        instance, provideBatteryInfoProvider.get());
    ChildVideoActivity_MembersInjector.injectMPeerManagerFactory(
        instance, providePeerManagerFactoryProvider.get());
    // Receives the raw shared Socket as well as the socket clients built from it.
    ChildVideoActivity_MembersInjector.injectMSocket(instance, provideSocketIoProvider.get());
    ChildVideoActivity_MembersInjector.injectMSpeakerPhoneManager(
        instance, speakerPhoneManagerProvider.get());
    ChildVideoActivity_MembersInjector.injectMPairedDevicesSocketClient(
        instance, getPairedDevicesSocketClient());
    ChildVideoActivity_MembersInjector.injectMMicrophoneObserver(
        instance, provideMicrophoneObserverProvider.get());
    // Set last. A new NoiseProcessor is created for each injection.
    ChildVideoActivity_MembersInjector.injectMNoiseProcessor(instance, getNoiseProcessor());
    return instance;
  }

  /**
   * The CountryManager and PermissionController set here are the same instances other screens
   * receive.
   */
  private CountrySelectorActivity injectCountrySelectorActivity(CountrySelectorActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    CountrySelectorActivity_MembersInjector.injectMCountryManager(
        instance, countryManagerProvider.get());
    CountrySelectorActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    CountrySelectorActivity_MembersInjector.injectMPermissionController(
        instance, permissionControllerProvider.get());
    return instance;
  }

  /**
   * EmailLoginActivity and LoginActivity share one scoped LoginManager.
   */
  private EmailLoginActivity injectEmailLoginActivity(EmailLoginActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    EmailLoginActivity_MembersInjector.injectMLoginManager(instance, loginManagerProvider.get());
    EmailLoginActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    EmailLoginActivity_MembersInjector.injectMSettings(instance, getSettings());
    return instance;
  }

  /**
   * Gets CareeUserManager directly rather than through LoginManager.
   */
  private EmailRegistrationActivity injectEmailRegistrationActivity(
      EmailRegistrationActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    EmailRegistrationActivity_MembersInjector.injectMCareeUserManager(
        instance, provideCareeUserManagerProvider.get());
    EmailRegistrationActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Besides the Mixpanel client, only CareeUserManager is set.
   */
  private ForgottenPasswordActivity injectForgottenPasswordActivity(
      ForgottenPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    ForgottenPasswordActivity_MembersInjector.injectCareeUserManager(
        instance, provideCareeUserManagerProvider.get());
    return instance;
  }

  /**
   * HomeActivity receives the shared PermissionController, RestApi and bus, plus a Settings from
   * getSettings().
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    HomeActivity_MembersInjector.injectMPermissionController(
        instance, permissionControllerProvider.get());
    HomeActivity_MembersInjector.injectMSettings(instance, getSettings());
    HomeActivity_MembersInjector.injectMRestApi(instance, restApiProvider.get());
    HomeActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Only the login manager and bus beyond the superclass field, both shared with the other login
   * screens.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    LoginActivity_MembersInjector.injectMLoginManager(instance, loginManagerProvider.get());
    LoginActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * A service, so no Mixpanel client is set. It only receives a Settings.
   */
  private MessagingService injectMessagingService(MessagingService instance) {
    MessagingService_MembersInjector.injectMSettings(instance, getSettings());
    return instance;
  }

  /**
   * Receives both a paired-devices and a parent socket client, plus its own RemoveDialogFactory
   * over the shared RestApi.
   */
  private PairedDevicesActivity injectPairedDevicesActivity(PairedDevicesActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    PairedDevicesActivity_MembersInjector.injectMPairedDevicesSocketClient(
        instance, getPairedDevicesSocketClient());
    PairedDevicesActivity_MembersInjector.injectMParentSocketClient(
        instance, getParentSocketClient());
    PairedDevicesActivity_MembersInjector.injectMSettings(instance, getSettings());
    PairedDevicesActivity_MembersInjector.injectMRemoveDialogFactory(
        instance, getRemoveDialogFactory());
    PairedDevicesActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Beyond the Mixpanel client, this screen receives a Settings, a parent socket client and the
   * shared bus.
   */
  private ParentPairingActivity injectParentPairingActivity(ParentPairingActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    ParentPairingActivity_MembersInjector.injectMSettings(instance, getSettings());
    ParentPairingActivity_MembersInjector.injectMParentSocketClient(
        instance, getParentSocketClient());
    ParentPairingActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Parallels the child video injection without the battery, microphone, noise, raw Socket and
   * child socket fields. It adds a parent socket client, the PermissionController and the
   * ConnectivityService.
   */
  private ParentVideoActivity injectParentVideoActivity(ParentVideoActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    ParentVideoActivity_MembersInjector.injectMMediaFactory(instance, provideMediaManagerProvider.get());
    ParentVideoActivity_MembersInjector.injectMIceServerProvider(instance, iceServerProvider.get());
    ParentVideoActivity_MembersInjector.injectMEventBus(instance, provideBusProvider.get());
    ParentVideoActivity_MembersInjector.injectMSignalingClient(instance, getSignalingClient());
    ParentVideoActivity_MembersInjector.injectMParentSocketClient(
        instance, getParentSocketClient());
    ParentVideoActivity_MembersInjector.injectMSettings(instance, getSettings());
    ParentVideoActivity_MembersInjector.injectMPeerManagerFactory(
        instance, providePeerManagerFactoryProvider.get());
    ParentVideoActivity_MembersInjector.injectMSpeakerPhoneManager(
        instance, speakerPhoneManagerProvider.get());
    ParentVideoActivity_MembersInjector.injectMPairedDevicesSocketClient(
        instance, getPairedDevicesSocketClient());
    ParentVideoActivity_MembersInjector.injectMPermissionController(
        instance, permissionControllerProvider.get());
    // The first get() creates the ConnectivityService from the application object.
    ParentVideoActivity_MembersInjector.injectMConnectivityService(
        instance, connectivityServiceProvider.get());
    return instance;
  }

  /**
   * Combines LoginManager and CountryManager, which are both scoped, with the shared bus.
   */
  private RegistrationAdditionalInformationActivity injectRegistrationAdditionalInformationActivity(
      RegistrationAdditionalInformationActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    RegistrationAdditionalInformationActivity_MembersInjector.injectMLoginManager(
        instance, loginManagerProvider.get());
    RegistrationAdditionalInformationActivity_MembersInjector.injectMCountryManager(
        instance, countryManagerProvider.get());
    RegistrationAdditionalInformationActivity_MembersInjector.injectMBus(
        instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Like ForgottenPasswordActivity, only CareeUserManager is set beyond the Mixpanel client.
   */
  private SetPasswordActivity injectSetPasswordActivity(SetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    SetPasswordActivity_MembersInjector.injectCareeUserManager(
        instance, provideCareeUserManagerProvider.get());
    return instance;
  }

  /**
   * SettingsActivity holds the RestApi and a RemoveDialogFactory built on that same RestApi, plus
   * LoginManager.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectMMixpanelClient(instance, provideMixpanelClientProvider.get());
    SettingsActivity_MembersInjector.injectMPairedDevicesSocketClient(
        instance, getPairedDevicesSocketClient());
    SettingsActivity_MembersInjector.injectMSettings(instance, getSettings());
    SettingsActivity_MembersInjector.injectMRestApi(instance, restApiProvider.get());
    SettingsActivity_MembersInjector.injectMRemoveDialogFactory(
        instance, getRemoveDialogFactory());
    SettingsActivity_MembersInjector.injectMLoginManager(instance, loginManagerProvider.get());
    SettingsActivity_MembersInjector.injectMBus(instance, provideBusProvider.get());
    return instance;
  }

  /**
   * Shares the scoped MicrophoneObserver with ChildVideoActivity.
   */
  private SharedAudioRecord injectSharedAudioRecord(SharedAudioRecord instance) {
    SharedAudioRecord_MembersInjector.injectMMicrophoneObserver(
        instance, provideMicrophoneObserverProvider.get());
    return instance;
  }

  /**
   * Like MessagingService, it receives only a Settings.
   */
  private TokenService injectTokenService(TokenService instance) {
    TokenService_MembersInjector.injectMSettings(instance, getSettings());
    return instance;
  }

  /**
   * Empty: nothing is set on the application object, and calling it resolves no provider.
   */
  @Override
  public void inject(BabyCamApplication babyCamApplication) {}

  /**
   * Each public inject delegates to its private helper and drops the returned instance. The helper
   * does all the field setting.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    injectBaseActivity(baseActivity);
  }

  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(EmailRegistrationActivity emailRegistrationActivity) {
    injectEmailRegistrationActivity(emailRegistrationActivity);
  }

  @Override
  public void inject(
      RegistrationAdditionalInformationActivity registrationAdditionalInformationActivity) {
    injectRegistrationAdditionalInformationActivity(registrationAdditionalInformationActivity);
  }

  @Override
  public void inject(CountrySelectorActivity countrySelectorActivity) {
    injectCountrySelectorActivity(countrySelectorActivity);
  }

  @Override
  public void inject(EmailLoginActivity emailLoginActivity) {
    injectEmailLoginActivity(emailLoginActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(PairedDevicesActivity pairedDevicesActivity) {
    injectPairedDevicesActivity(pairedDevicesActivity);
  }

  @Override
  public void inject(ChildVideoActivity childVideoActivity) {
    injectChildVideoActivity(childVideoActivity);
  }

  @Override
  public void inject(ParentVideoActivity parentVideoActivity) {
    injectParentVideoActivity(parentVideoActivity);
  }

  @Override
  public void inject(ForgottenPasswordActivity forgottenPasswordActivity) {
    injectForgottenPasswordActivity(forgottenPasswordActivity);
  }

  @Override
  public void inject(SetPasswordActivity setPasswordActivity) {
    injectSetPasswordActivity(setPasswordActivity);
  }

  @Override
  public void inject(ChildPairingActivity childPairingActivity) {
    injectChildPairingActivity(childPairingActivity);
  }

  @Override
  public void inject(ParentPairingActivity parentPairingActivity) {
    injectParentPairingActivity(parentPairingActivity);
  }

  @Override
  public void inject(TokenService tokenService) {
    injectTokenService(tokenService);
  }

  @Override
  public void inject(SharedAudioRecord sharedAudioRecord) {
    injectSharedAudioRecord(sharedAudioRecord);
  }

  @Override
  public void inject(MessagingService messagingService) {
    injectMessagingService(messagingService);
  }

  /**
   * Also empty, so a Settings object gets no field injection from this component.
   */
  @Override
  public void inject(Settings settings) {}

  /**
   * Private, and reached only through Builder.build(), which has already filled every module.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      AudioModule audioModuleParam,
      BatteryModule batteryModuleParam,
      BusModule busModuleParam,
      LoginModule loginModuleParam,
      MixpanelModule mixpanelModuleParam,
      RestModule restModuleParam,
      RtcModule rtcModuleParam,
      SettingsModule settingsModuleParam,
      SocketModule socketModuleParam) {
    // Saves the three modules the helpers use directly before initialize wires the providers.
    this.appModule = appModuleParam;
    this.settingsModule = settingsModuleParam;
    this.socketModule = socketModuleParam;
    // Providers are only created here. No object is built until an inject call or another provider
    // first calls get().
    initialize(
        appModuleParam,
        audioModuleParam,
        batteryModuleParam,
        busModuleParam,
        loginModuleParam,
        mixpanelModuleParam,
        restModuleParam,
        rtcModuleParam,
        settingsModuleParam,
        socketModuleParam);
  }

  /**
   * Collects module instances. A setter may be called more than once, and the last value wins.
   */
  public static final class Builder {
    private AppModule appModule;

    private AudioModule audioModule;

    private BatteryModule batteryModule;

    private BusModule busModule;

    private LoginModule loginModule;

    private MixpanelModule mixpanelModule;

    private RestModule restModule;

    private RtcModule rtcModule;

    private SettingsModule settingsModule;

    private SocketModule socketModule;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    /**
     * checkNotNull throws a NullPointerException on null, so a null module never reaches build().
     * Each other setter behaves the same way.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder audioModule(AudioModule audioModule) {
      this.audioModule = Preconditions.checkNotNull(audioModule);
      return this;
    }

    public Builder batteryModule(BatteryModule batteryModule) {
      this.batteryModule = Preconditions.checkNotNull(batteryModule);
      return this;
    }

    public Builder busModule(BusModule busModule) {
      this.busModule = Preconditions.checkNotNull(busModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder mixpanelModule(MixpanelModule mixpanelModule) {
      this.mixpanelModule = Preconditions.checkNotNull(mixpanelModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Preconditions.checkNotNull(restModule);
      return this;
    }

    public Builder rtcModule(RtcModule rtcModule) {
      this.rtcModule = Preconditions.checkNotNull(rtcModule);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder socketModule(SocketModule socketModule) {
      this.socketModule = Preconditions.checkNotNull(socketModule);
      return this;
    }

    /**
     * AppModule is the only required module. Without it, build() throws an IllegalStateException
     * naming the class before anything is created.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Defaults are written back into the builder's fields. Calling build() twice therefore
      // reuses these module instances, though each component still makes its own scoped objects.
      if (audioModule == null) {
        this.audioModule = new AudioModule();
      }
      if (batteryModule == null) {
        this.batteryModule = new BatteryModule();
      }
      if (busModule == null) {
        this.busModule = new BusModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (mixpanelModule == null) {
        this.mixpanelModule = new MixpanelModule();
      }
      if (restModule == null) {
        this.restModule = new RestModule();
      }
      if (rtcModule == null) {
        this.rtcModule = new RtcModule();
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (socketModule == null) {
        this.socketModule = new SocketModule();
      }
      // Modules are passed in the same order as the constructor's parameters.
      return new DaggerAppComponent(
          appModule,
          audioModule,
          batteryModule,
          busModule,
          loginModule,
          mixpanelModule,
          restModule,
          rtcModule,
          settingsModule,
          socketModule);
    }
  }
}
