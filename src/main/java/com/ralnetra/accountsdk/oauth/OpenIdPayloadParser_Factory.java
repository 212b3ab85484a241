/*
 * Supplies OpenIdPayloadParser, which has no dependencies, so one shared factory serves every
 * caller while each get() still builds a new parser.
 */
package com.ralnetra.accountsdk.oauth;

import dagger.internal.Factory;

public final class OpenIdPayloadParser_Factory implements Factory<OpenIdPayloadParser> {
  private static final OpenIdPayloadParser_Factory INSTANCE = new OpenIdPayloadParser_Factory();

  @Override
  public OpenIdPayloadParser get() {
    return newInstance();
  }

  public static OpenIdPayloadParser_Factory create() {
    return INSTANCE;
  }

  public static OpenIdPayloadParser newInstance() {
    return new OpenIdPayloadParser();
  }
}
