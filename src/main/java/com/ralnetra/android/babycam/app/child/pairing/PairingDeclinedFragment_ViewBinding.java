/*
 * Routes clicks on the retry button to PairingDeclinedFragment.onRetryClick. The fragment gets no
 * view field. unbind removes the listener and can run only once.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

/**
 * A binding class for {@link PairingDeclinedFragment}.
 */
public class PairingDeclinedFragment_ViewBinding implements Unbinder {
  private PairingDeclinedFragment target;

  /**
   * This is held only so unbind can reach the button, since the fragment keeps no reference to it.
   */
  private View retryButton;

  @UiThread
  public PairingDeclinedFragment_ViewBinding(final PairingDeclinedFragment target, View source) {
    this.target = target;

    View view;
    retryButton = view = Utils.findRequiredView(source, R.id.child_pairing_retry_btn, "method 'onRetryClick'");
    // The debouncing listener drops repeat clicks in the same frame, so one retry tap gives one
    // onRetryClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PairingDeclinedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the button's reference to the fragment held by the anonymous
    // listener.
    retryButton.setOnClickListener(null);
    retryButton = null;
  }
}
