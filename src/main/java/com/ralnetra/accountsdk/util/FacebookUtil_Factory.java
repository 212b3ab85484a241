/*
 * Supplies a new FacebookUtil on every get call. It needs no inputs, so one shared factory
 * instance serves all callers.
 */
package com.ralnetra.accountsdk.util;

import dagger.internal.Factory;

public final class FacebookUtil_Factory implements Factory<FacebookUtil> {
  private static final FacebookUtil_Factory INSTANCE = new FacebookUtil_Factory();

  @Override
  public FacebookUtil get() {
    return newInstance();
  }

  public static FacebookUtil_Factory create() {
    return INSTANCE;
  }

  public static FacebookUtil newInstance() {
    return new FacebookUtil();
  }
}
