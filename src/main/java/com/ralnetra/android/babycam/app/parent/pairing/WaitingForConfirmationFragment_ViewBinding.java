package com.ralnetra.android.babycam.app.parent.pairing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class WaitingForConfirmationFragment_ViewBinding implements Unbinder {
  private WaitingForConfirmationFragment target;

  @UiThread
  public WaitingForConfirmationFragment_ViewBinding(WaitingForConfirmationFragment target,
      View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredView(source, R.id.parent_pairing_waiting_for_confirmation_spinner, "field 'mProgressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingForConfirmationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
