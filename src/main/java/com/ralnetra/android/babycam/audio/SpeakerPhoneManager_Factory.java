/*
 * Dagger factory for SpeakerPhoneManager. get() reads a context from the provider and constructs a
 * new manager on every call, and newInstance does the same with a context it is given.
 */
package com.ralnetra.android.babycam.audio;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeakerPhoneManager_Factory implements Factory<SpeakerPhoneManager> {
  private final Provider<Context> contextProvider;

  public SpeakerPhoneManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeakerPhoneManager get() {
    return new SpeakerPhoneManager(contextProvider.get());
  }

  public static SpeakerPhoneManager_Factory create(Provider<Context> contextProvider) {
    return new SpeakerPhoneManager_Factory(contextProvider);
  }

  public static SpeakerPhoneManager newInstance(Context context) {
    return new SpeakerPhoneManager(context);
  }
}
