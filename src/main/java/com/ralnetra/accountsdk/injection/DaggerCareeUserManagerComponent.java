/*
 * Wires the account SDK's object graph. The builder collects three modules and the private
 * constructor passes them to initialize, which builds one provider per dependency; the interface
 * methods then read from those providers to return the store, the REST helper and task objects.
 * Each provider wrapped in DoubleCheck.provider makes its value on the first get and returns that
 * same instance afterwards. So one account store, REST helper, HTTP client, Retrofit and Apollo
 * client are shared by every task that comes from one component. Retrofit and the token API depend
 * on each other through the HTTP client's token authenticator and the error handler, and
 * initialize breaks that loop with two DelegateFactory placeholders.
 */
package com.ralnetra.accountsdk.injection;

import com.apollographql.apollo.ApolloClient;
import com.ralnetra.accountsdk.CareeUserManager;
import com.ralnetra.accountsdk.authenticator.EmailAuthenticator;
import com.ralnetra.accountsdk.authenticator.EmailAuthenticator_Factory;
import com.ralnetra.accountsdk.authenticator.FacebookAuthenticator;
import com.ralnetra.accountsdk.authenticator.FacebookAuthenticator_Factory;
import com.ralnetra.accountsdk.authenticator.OpenIdAuthenticator;
import com.ralnetra.accountsdk.authenticator.OpenIdAuthenticator_Factory;
import com.ralnetra.accountsdk.authenticator.TokenAuthenticator;
import com.ralnetra.accountsdk.authenticator.TokenAuthenticator_Factory;
import com.ralnetra.accountsdk.oauth.OpenIdCredentialsEncoder;
import com.ralnetra.accountsdk.oauth.OpenIdCredentialsEncoder_Factory;
import com.ralnetra.accountsdk.oauth.OpenIdPayloadParser;
import com.ralnetra.accountsdk.oauth.OpenIdPayloadParser_Factory;
import com.ralnetra.accountsdk.oauth.OpenIdUtils;
import com.ralnetra.accountsdk.oauth.OpenIdUtils_Factory;
import com.ralnetra.accountsdk.persistence.AccountPreferences;
import com.ralnetra.accountsdk.persistence.AccountStore;
import com.ralnetra.accountsdk.rest.ErrorHandler;
import com.ralnetra.accountsdk.rest.ErrorHandler_Factory;
import com.ralnetra.accountsdk.rest.RestApiHelper;
import com.ralnetra.accountsdk.rest.RestApiHelper_Factory;
import com.ralnetra.accountsdk.rest.endpoints.AccountRestService;
import com.ralnetra.accountsdk.rest.endpoints.AuthRestService;
import com.ralnetra.accountsdk.rest.endpoints.CountriesRestService;
import com.ralnetra.accountsdk.rest.interceptor.HeaderInterceptor;
import com.ralnetra.accountsdk.rest.interceptor.HeaderInterceptor_Factory;
import com.ralnetra.accountsdk.settings.CareeUserManagerOptions;
import com.ralnetra.accountsdk.settings.IServerConfig;
import com.ralnetra.accountsdk.tasks.AuthEmailTask;
import com.ralnetra.accountsdk.tasks.AuthFacebookTask;
import com.ralnetra.accountsdk.tasks.CancelInvitationTask;
import com.ralnetra.accountsdk.tasks.ChangeEmailTask;
import com.ralnetra.accountsdk.tasks.ChangePasswordTask;
import com.ralnetra.accountsdk.tasks.ChangeUserInfoTask;
import com.ralnetra.accountsdk.tasks.EmailExistsTask;
import com.ralnetra.accountsdk.tasks.ForgotPasswordTask;
import com.ralnetra.accountsdk.tasks.GetAccountTask;
import com.ralnetra.accountsdk.tasks.GetFamiliesTask;
import com.ralnetra.accountsdk.tasks.GetFamilyInvitationsTask;
import com.ralnetra.accountsdk.tasks.GetFamilyMembersTask;
import com.ralnetra.accountsdk.tasks.GetRelationshipsTask;
import com.ralnetra.accountsdk.tasks.InviteToExistingFamilyTask;
import com.ralnetra.accountsdk.tasks.InviteToNewFamilyTask;
import com.ralnetra.accountsdk.tasks.JoinFamilyTask;
import com.ralnetra.accountsdk.tasks.LoadCountriesTask;
import com.ralnetra.accountsdk.tasks.LoadCountriesTask_Factory;
import com.ralnetra.accountsdk.tasks.LogoutTask;
import com.ralnetra.accountsdk.tasks.RefreshAccountTask;
import com.ralnetra.accountsdk.tasks.RefreshTokenTask;
import com.ralnetra.accountsdk.tasks.RegisterEmailTask;
import com.ralnetra.accountsdk.tasks.RegisterFacebookTask;
import com.ralnetra.accountsdk.tasks.ResendInvitationTask;
import com.ralnetra.accountsdk.tracker.ITracker;
import com.ralnetra.accountsdk.tracker.OpenIdLoginTrackerHelper;
import com.ralnetra.accountsdk.tracker.OpenIdLoginTrackerHelper_Factory;
import com.ralnetra.accountsdk.util.FacebookUtil;
import com.ralnetra.accountsdk.util.FacebookUtil_Factory;
import com.ralnetra.accountsdk.util.StringProvider;
import com.ralnetra.accountsdk.util.TimezoneProvider;
import com.google.gson.Gson;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCareeUserManagerComponent implements CareeUserManagerComponent {
  /**
   * Assigned partway through initialize rather than first; its only consumer is the OkHttpClient
   * factory, which combines it with the header interceptor and token authenticator.
   */
  private Provider<CareeUserManagerOptions> provideOptionsProvider;

  private Provider<IServerConfig> provideServerConfigProvider;

  private Provider<ITracker> provideTrackerProvider;

  private Provider<OpenIdLoginTrackerHelper> openIdLoginTrackerHelperProvider;

  private Provider<OpenIdPayloadParser> openIdPayloadParserProvider;

  private Provider<OpenIdCredentialsEncoder> openIdCredentialsEncoderProvider;

  private Provider<AccountPreferences> appPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AccountStore> provideAccountStoreProvider;

  private Provider<TimezoneProvider> provideTimezoneProvider;

  private Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Holds an empty DelegateFactory until initialize points it at the real token API provider,
   * after Retrofit's delegate has been set.
   */
  private Provider<AuthRestService.Api> provideTokenApiProvider;

  /**
   * Also a DelegateFactory placeholder; the error handler and REST helper capture this object
   * before the real Retrofit provider exists, so they see Retrofit only through it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<StringProvider> provideResourcesProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<RestApiHelper> restApiHelperProvider;

  private Provider<TokenAuthenticator> tokenAuthenticatorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<OpenIdAuthenticator> openIdAuthenticatorProvider;

  private Provider<OpenIdUtils> openIdUtilsProvider;

  private Provider<EmailAuthenticator> emailAuthenticatorProvider;

  private Provider<AccountRestService.Api> provideAccountServiceApiProvider;

  private Provider<FacebookUtil> facebookUtilProvider;

  private Provider<FacebookAuthenticator> facebookAuthenticatorProvider;

  private Provider<CountriesRestService.Api> provideCountriesApiProvider;

  /**
   * Unlike most task types here, this task sits behind a caching provider, so getLoadCountriesTask
   * returns the same instance on every call.
   */
  private Provider<LoadCountriesTask> loadCountriesTaskProvider;

  /**
   * Built on the same OkHttpClient as Retrofit, so GraphQL calls from the family and invitation
   * tasks go through the same header interceptor and token authenticator as REST calls.
   */
  private Provider<ApolloClient> provideApolloClientProvider;

  /**
   * Entry point for callers; build requires the user-manager and context modules and creates a
   * default REST module when none was given.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each factory's create receives the current value of a
   * provider field, so a field still null at that point would be captured as null. Every provider
   * is therefore assigned before its first use as an argument, with the two placeholders standing
   * in where a real provider cannot exist yet.
   */
  private void initialize(
      final CareeUserManagerModule careeUserManagerModule,
      final CareeRestApiModule careeRestApiModule,
      final ContextModule contextModule) {
    this.provideServerConfigProvider =
        DoubleCheck.provider(
            CareeUserManagerModule_ProvideServerConfigFactory.create(careeUserManagerModule));
    this.provideTrackerProvider =
        DoubleCheck.provider(
            CareeUserManagerModule_ProvideTrackerFactory.create(careeUserManagerModule));
    this.openIdLoginTrackerHelperProvider =
        DoubleCheck.provider(
            OpenIdLoginTrackerHelper_Factory.create(provideTrackerProvider));
    // The payload parser and the Facebook util take no dependencies, so their factories are
    // created without arguments.
    this.openIdPayloadParserProvider =
        DoubleCheck.provider(OpenIdPayloadParser_Factory.create());
    this.provideOptionsProvider =
        DoubleCheck.provider(
            CareeUserManagerModule_ProvideOptionsFactory.create(careeUserManagerModule));
    this.openIdCredentialsEncoderProvider =
        DoubleCheck.provider(
            OpenIdCredentialsEncoder_Factory.create(provideServerConfigProvider));
    // Preferences and Gson are created first because the account store factory needs both; the
    // store is then shared by the header interceptor, the REST helper and nearly every task.
    this.appPreferencesProvider =
        DoubleCheck.provider(ContextModule_AppPreferencesFactory.create(contextModule));
    this.provideGsonProvider =
        DoubleCheck.provider(CareeRestApiModule_ProvideGsonFactory.create(careeRestApiModule));
    this.provideAccountStoreProvider =
        DoubleCheck.provider(
            ContextModule_ProvideAccountStoreFactory.create(
                contextModule, appPreferencesProvider, provideGsonProvider));
    this.provideTimezoneProvider =
        DoubleCheck.provider(ContextModule_ProvideTimezoneFactory.create(contextModule));
    // The interceptor combines the credentials encoder, account store, server config and timezone,
    // all of which must already be assigned when this line runs.
    this.headerInterceptorProvider =
        DoubleCheck.provider(
            HeaderInterceptor_Factory.create(
                openIdCredentialsEncoderProvider,
                provideAccountStoreProvider,
                provideServerConfigProvider,
                provideTimezoneProvider));

    // An empty placeholder; calling get on a DelegateFactory before setDelegate has filled it
    // throws IllegalStateException, so nothing may read the token API until the end of this
    // method.
    this.provideTokenApiProvider =
        new DelegateFactory<>();
    this.provideRetrofitProvider =
        new DelegateFactory<>();
    this.provideResourcesProvider =
        DoubleCheck.provider(ContextModule_ProvideResourcesFactory.create(contextModule));
    // The error handler captures the Retrofit placeholder rather than a real provider, which is
    // the first link of the dependency loop.
    this.errorHandlerProvider =
        DoubleCheck.provider(
            ErrorHandler_Factory.create(provideRetrofitProvider, provideResourcesProvider));
    // The REST helper needs the token API, and through the error handler Retrofit, while the token
    // authenticator below needs the REST helper, so both placeholders must exist before this line.
    this.restApiHelperProvider =
        DoubleCheck.provider(
            RestApiHelper_Factory.create(
                provideTokenApiProvider,
                errorHandlerProvider,
                provideAccountStoreProvider,
                provideTimezoneProvider));
    // The OkHttpClient factory below uses this token authenticator, which closes the loop back to
    // Retrofit.
    this.tokenAuthenticatorProvider =
        DoubleCheck.provider(TokenAuthenticator_Factory.create(restApiHelperProvider));
    // Only once this client provider exists can the real Retrofit provider be built, because
    // Retrofit takes the client as an argument.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            CareeRestApiModule_ProvideOkHttpClientFactory.create(
                careeRestApiModule,
                provideOptionsProvider,
                headerInterceptorProvider,
                tokenAuthenticatorProvider));

    // Fills the Retrofit placeholder with a caching provider built from the server config, HTTP
    // client and Gson; a DelegateFactory accepts its delegate only once, so a second setDelegate
    // on it would throw.
    DelegateFactory.setDelegate(
        provideRetrofitProvider,
        DoubleCheck.provider(
            CareeRestApiModule_ProvideRetrofitFactory.create(
                careeRestApiModule,
                provideServerConfigProvider,
                provideOkHttpClientProvider,
                provideGsonProvider)));
    // The token API is built from the now-filled Retrofit placeholder, so both placeholders
    // resolve to real values before initialize returns.
    DelegateFactory.setDelegate(
        provideTokenApiProvider,
        DoubleCheck.provider(
            CareeRestApiModule_ProvideTokenApiFactory.create(
                careeRestApiModule, provideRetrofitProvider)));
    // The OpenID authenticator calls the token API through its placeholder, which is safe because
    // that placeholder was filled on the lines just above.
    this.openIdAuthenticatorProvider =
        DoubleCheck.provider(
            OpenIdAuthenticator_Factory.create(
                provideServerConfigProvider,
                openIdLoginTrackerHelperProvider,
                openIdPayloadParserProvider,
                provideTokenApiProvider));
    this.openIdUtilsProvider =
        DoubleCheck.provider(
            OpenIdUtils_Factory.create(
                provideTokenApiProvider, restApiHelperProvider, provideTimezoneProvider));
    // The email and Facebook authenticators share one cached OpenID authenticator and one OpenID
    // utils instance.
    this.emailAuthenticatorProvider =
        DoubleCheck.provider(
            EmailAuthenticator_Factory.create(openIdAuthenticatorProvider, openIdUtilsProvider));
    // Like the countries API and the Apollo client, the account service API reads the Retrofit
    // placeholder, which is already filled by this point.
    this.provideAccountServiceApiProvider =
        DoubleCheck.provider(
            CareeRestApiModule_ProvideAccountServiceApiFactory.create(
                careeRestApiModule, provideRetrofitProvider));
    this.facebookUtilProvider = DoubleCheck.provider(FacebookUtil_Factory.create());
    this.facebookAuthenticatorProvider =
        DoubleCheck.provider(
            FacebookAuthenticator_Factory.create(
                openIdAuthenticatorProvider, openIdUtilsProvider, facebookUtilProvider));
    this.provideCountriesApiProvider =
        DoubleCheck.provider(
            CareeRestApiModule_ProvideCountriesApiFactory.create(
                careeRestApiModule, provideRetrofitProvider));
    // The countries task is wrapped like the shared services, so its one instance keeps whatever
    // state it holds across calls.
    this.loadCountriesTaskProvider =
        DoubleCheck.provider(
            LoadCountriesTask_Factory.create(provideCountriesApiProvider, restApiHelperProvider));
    // The Apollo client takes the server config and the same cached OkHttpClient as Retrofit, so
    // no second HTTP client is created.
    this.provideApolloClientProvider =
        DoubleCheck.provider(
            CareeRestApiModule_ProvideApolloClientFactory.create(
                careeRestApiModule, provideServerConfigProvider, provideOkHttpClientProvider));
  }

  @Override
  public void inject(CareeUserManager userManager) {}

  /**
   * Returns the single cached store; repeated calls give the same object that the tasks receive.
   */
  @Override
  public AccountStore getAccountStore() {
    return provideAccountStoreProvider.get();
  }

  /**
   * Each call constructs a fresh task, while the store passed into it is the shared cached
   * instance.
   */
  @Override
  public GetAccountTask getAccountTask() {
    return new GetAccountTask(provideAccountStoreProvider.get());
  }

  /**
   * Each call creates a new task object, but the authenticator, REST helper and store it gets are
   * the same cached instances that other tasks receive.
   */
  @Override
  public AuthEmailTask getAuthEmailTask() {
    return new AuthEmailTask(
        emailAuthenticatorProvider.get(),
        restApiHelperProvider.get(),
        provideAccountStoreProvider.get());
  }

  @Override
  public AuthFacebookTask getAuthFacebookTask() {
    return new AuthFacebookTask(
        facebookAuthenticatorProvider.get(),
        restApiHelperProvider.get(),
        provideAccountStoreProvider.get());
  }

  @Override
  public CancelInvitationTask getCancelInvitationTask() {
    return new CancelInvitationTask(
        provideAccountStoreProvider.get(), provideApolloClientProvider.get());
  }

  @Override
  public ChangeEmailTask getChangeEmailTask() {
    return new ChangeEmailTask(
        restApiHelperProvider.get(),
        provideAccountStoreProvider.get(),
        provideAccountServiceApiProvider.get());
  }

  @Override
  public ChangePasswordTask getChangePasswordTask() {
    return new ChangePasswordTask(
        restApiHelperProvider.get(),
        provideAccountServiceApiProvider.get(),
        provideAccountStoreProvider.get());
  }

  @Override
  public ChangeUserInfoTask getChangeUserInfoTask() {
    return new ChangeUserInfoTask(
        provideAccountStoreProvider.get(),
        restApiHelperProvider.get(),
        provideAccountServiceApiProvider.get());
  }

  @Override
  public EmailExistsTask getEmailExistsTask() {
    return new EmailExistsTask(
        restApiHelperProvider.get(), provideAccountServiceApiProvider.get());
  }

  @Override
  public ForgotPasswordTask getForgotPasswordTask() {
    return new ForgotPasswordTask(
        restApiHelperProvider.get(), provideAccountServiceApiProvider.get());
  }

  @Override
  public GetFamiliesTask getGetFamiliesTask() {
    return new GetFamiliesTask(
        provideApolloClientProvider.get(), provideAccountStoreProvider.get());
  }

  @Override
  public GetFamilyInvitationsTask getGetFamilyInvitationsTask() {
    return new GetFamilyInvitationsTask(
        provideApolloClientProvider.get(), provideAccountStoreProvider.get());
  }

  @Override
  public GetFamilyMembersTask getGetFamilyMembersTask() {
    return new GetFamilyMembersTask(
        provideApolloClientProvider.get(), provideAccountStoreProvider.get());
  }

  /**
   * Depends only on the string-resource provider, with no network client.
   */
  @Override
  public GetRelationshipsTask getGetRelationshipsTask() {
    return new GetRelationshipsTask(provideResourcesProvider.get());
  }

  @Override
  public InviteToExistingFamilyTask getInviteToExistingFamilyTask() {
    return new InviteToExistingFamilyTask(
        provideApolloClientProvider.get(), provideAccountStoreProvider.get());
  }

  @Override
  public InviteToNewFamilyTask getInviteToNewFamilyTask() {
    return new InviteToNewFamilyTask(
        provideApolloClientProvider.get(), provideAccountStoreProvider.get());
  }

  @Override
  public JoinFamilyTask getJoinFamilyTask() {
    return new JoinFamilyTask(provideApolloClientProvider.get(), provideAccountStoreProvider.get());
  }

  /**
   * The only task getter that returns a cached instance instead of constructing a new task.
   */
  @Override
  public LoadCountriesTask getLoadCountriesTask() {
    return loadCountriesTaskProvider.get();
  }

  @Override
  public LogoutTask getLogoutTask() {
    return new LogoutTask(provideAccountStoreProvider.get());
  }

  @Override
  public RefreshAccountTask getRefreshAccountTask() {
    // Shares the cached REST helper, and so the same token API and error handler, with the login
    // and registration tasks.
    return new RefreshAccountTask(restApiHelperProvider.get(), provideAccountStoreProvider.get());
  }

  @Override
  public RefreshTokenTask getRefreshTokenTask() {
    // Receives only the REST helper, with no direct access to the account store.
    return new RefreshTokenTask(restApiHelperProvider.get());
  }

  @Override
  public RegisterEmailTask getRegisterEmailTask() {
    return new RegisterEmailTask(
        restApiHelperProvider.get(),
        emailAuthenticatorProvider.get(),
        provideAccountStoreProvider.get(),
        provideAccountServiceApiProvider.get());
  }

  @Override
  public RegisterFacebookTask getRegisterFacebookTask() {
    return new RegisterFacebookTask(
        restApiHelperProvider.get(),
        facebookAuthenticatorProvider.get(),
        provideAccountStoreProvider.get(),
        provideAccountServiceApiProvider.get());
  }

  @Override
  public ResendInvitationTask getResendInvitationTask() {
    return new ResendInvitationTask(
        provideAccountStoreProvider.get(), provideApolloClientProvider.get());
  }

  /**
   * Exposes the same cached helper instance that is passed into the task objects.
   */
  @Override
  public RestApiHelper getRestApiHelper() {
    return restApiHelperProvider.get();
  }

  /**
   * Private, so instances come only from Builder.build, which has already checked or defaulted
   * every module.
   */
  private DaggerCareeUserManagerComponent(
      CareeUserManagerModule careeUserManagerModuleParam,
      CareeRestApiModule careeRestApiModuleParam,
      ContextModule contextModuleParam) {
    initialize(careeUserManagerModuleParam, careeRestApiModuleParam, contextModuleParam);
  }

  /**
   * Each module setter rejects null and returns the same builder for chaining; build may be called
   * more than once, and each call creates a separate component with its own set of cached
   * instances.
   */
  public static final class Builder {
    private CareeUserManagerModule careeUserManagerModule;

    private CareeRestApiModule careeRestApiModule;

    private ContextModule contextModule;

    private Builder() {}

    /**
     * Checks run in field order: with no user-manager module set, build throws
     * IllegalStateException naming that module even if the context module is also missing; with
     * both required modules set and no REST module, a default one is created and stored.
     */
    public CareeUserManagerComponent build() {
      if (careeUserManagerModule == null) {
        throw new IllegalStateException(CareeUserManagerModule.class.getCanonicalName() + " must be set");
      }
      if (careeRestApiModule == null) {
        // Only the REST module has a default, created with its no-argument constructor and kept on
        // the builder for later build calls.
        this.careeRestApiModule = new CareeRestApiModule();
      }
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerCareeUserManagerComponent(
          careeUserManagerModule, careeRestApiModule, contextModule);
    }

    public Builder careeUserManagerModule(CareeUserManagerModule careeUserManagerModule) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a setter cannot be used
      // to clear a module already set.
      this.careeUserManagerModule = Preconditions.checkNotNull(careeUserManagerModule);
      return this;
    }

    public Builder careeRestApiModule(CareeRestApiModule careeRestApiModule) {
      this.careeRestApiModule = Preconditions.checkNotNull(careeRestApiModule);
      return this;
    }

    public Builder contextModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }
  }
}
