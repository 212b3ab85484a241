package com.ralnetra.android.babycam.app.parent.pairing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class PairingDeclinedFragment_ViewBinding implements Unbinder {
  private PairingDeclinedFragment target;

  private View viewRetryButton;

  @UiThread
  public PairingDeclinedFragment_ViewBinding(final PairingDeclinedFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.parent_pairing_retry_btn, "method 'onRetryClick'");
    viewRetryButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PairingDeclinedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewRetryButton.setOnClickListener(null);
    viewRetryButton = null;
  }
}
