/*
 * Sets PinLoadingFragment's mProgressBar from the spinner in its layout and sets it back to null
 * on unbind, which can run only once.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

/**
 * A binding class for {@link PinLoadingFragment}.
 */
public class PinLoadingFragment_ViewBinding implements Unbinder {
  private PinLoadingFragment target;

  @UiThread
  public PinLoadingFragment_ViewBinding(PinLoadingFragment target, View source) {
    this.target = target;

    // findRequiredView does no type check, so the view is assigned as a plain View, not cast to a
    // widget type.
    target.mProgressBar = Utils.findRequiredView(source, R.id.child_pairing_loading_code_spinner, "field 'mProgressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PinLoadingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A cleared binding cannot be reused. The fragment needs a new binding for a new view.
    this.target = null;

    target.mProgressBar = null;
  }
}
