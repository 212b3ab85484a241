/*
 * Sets the application-qualified Context field of a BaseFragment. The value comes from the stored
 * provider each time injectMembers runs, and the static setter does the assignment.
 */
package com.ralnetra.android.babycam.base;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Context> mContextProvider;

  public BaseFragment_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Context> mContextProvider) {
    return new BaseFragment_MembersInjector(mContextProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The provider is queried on every injection, so each fragment gets whatever Context it
    // returns then.
    injectMContext(instance, mContextProvider.get());
  }

  public static void injectMContext(BaseFragment instance, Context mContext) {
    instance.mContext = mContext;
  }
}
