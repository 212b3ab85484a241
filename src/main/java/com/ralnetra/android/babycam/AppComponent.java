/*
 * Declares the application-wide Dagger graph, assembled from the listed modules and scoped
 * @Singleton, so bindings marked @Singleton are shared for the life of the component. Callers
 * obtain the component from BabyCamApplication and pass themselves to an inject overload, which
 * fills their @Inject fields. Dagger injects only the fields visible on the declared parameter
 * type, so each class needs an overload for its own type.
 */
package com.ralnetra.android.babycam;

import com.ralnetra.android.babycam.app.child.pairing.ChildPairingActivity;
import com.ralnetra.android.babycam.app.child.video.ChildVideoActivity;
import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.login.CountrySelectorActivity;
import com.ralnetra.android.babycam.app.login.EmailLoginActivity;
import com.ralnetra.android.babycam.app.login.EmailRegistrationActivity;
import com.ralnetra.android.babycam.app.login.ForgottenPasswordActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.login.RegistrationAdditionalInformationActivity;
import com.ralnetra.android.babycam.app.login.SetPasswordActivity;
import com.ralnetra.android.babycam.app.parent.paireddevices.PairedDevicesActivity;
import com.ralnetra.android.babycam.app.parent.pairing.ParentPairingActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.audio.AudioModule;
import com.ralnetra.android.babycam.audio.SharedAudioRecord;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.base.BaseFragment;
import com.ralnetra.android.babycam.bus.BusModule;
import com.ralnetra.android.babycam.device.battery.BatteryModule;
import com.ralnetra.android.babycam.login.LoginModule;
import com.ralnetra.android.babycam.mixpanel.MixpanelModule;
import com.ralnetra.android.babycam.notifications.MessagingService;
import com.ralnetra.android.babycam.notifications.TokenService;
import com.ralnetra.android.babycam.rest.RestModule;
import com.ralnetra.android.babycam.rtc.RtcModule;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.settings.SettingsModule;
import com.ralnetra.android.babycam.socket.SocketModule;

import dagger.Component;

import javax.inject.Singleton;

/**
 * AppModule has no no-argument constructor, so the builder must be given an instance;
 * createAppComponent in BabyCamApplication does this.
 */
@Singleton
@Component(
    modules = {
        AppModule.class,
        AudioModule.class,
        BatteryModule.class,
        BusModule.class,
        LoginModule.class,
        MixpanelModule.class,
        RestModule.class,
        RtcModule.class,

        SettingsModule.class,

        SocketModule.class
    }
)
public interface AppComponent {
  // Called from BabyCamApplication.onCreate, after attachBaseContext has already built the
  // component.
  void inject(BabyCamApplication application);

  // ChildPairingActivity.onCreate resolves to this overload. It sets the activity's own bus,
  // socket clients and settings, plus the Mixpanel client inherited from BaseActivity.
  void inject(ChildPairingActivity childPairingActivity);

  void inject(ChildVideoActivity childVideoActivity);

  void inject(HomeActivity homeActivity);

  void inject(CountrySelectorActivity countrySelectorActivity);

  void inject(EmailLoginActivity emailLoginActivity);

  void inject(EmailRegistrationActivity emailRegistrationActivity);

  void inject(ForgottenPasswordActivity forgottenPasswordActivity);

  void inject(LoginActivity loginActivity);

  void inject(RegistrationAdditionalInformationActivity registrationAdditionalInformationActivity);

  void inject(SetPasswordActivity setPasswordActivity);

  void inject(PairedDevicesActivity pairedDevicesActivity);

  void inject(ParentPairingActivity parentPairingActivity);

  void inject(ParentVideoActivity parentVideoActivity);

  void inject(SettingsActivity settingsActivity);

  void inject(SharedAudioRecord sharedAudioRecord);

  // A subclass passed here receives only the fields declared on BaseActivity, not those it adds
  // itself.
  void inject(BaseActivity baseActivity);

  // Same rule as for BaseActivity: a fragment subclass gets only the BaseFragment fields through
  // this overload.
  void inject(BaseFragment baseFragment);

  void inject(MessagingService messagingService);

  void inject(TokenService tokenService);

  void inject(Settings settings);
}
