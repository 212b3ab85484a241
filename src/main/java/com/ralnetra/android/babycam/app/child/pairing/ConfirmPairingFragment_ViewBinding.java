/*
 * Connects a ConfirmPairingFragment to its inflated layout using Butter Knife. The constructor
 * stores the description TextView in the fragment and sends clicks on the confirm and decline
 * buttons to the fragment's onConfirmClick and onDeclineClick. unbind undoes all of this and works
 * only once per binding.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

/**
 * A binding class for {@link ConfirmPairingFragment}.
 */
public class ConfirmPairingFragment_ViewBinding implements Unbinder {
  private ConfirmPairingFragment target;

  /**
   * The fragment has no field for this button, so the reference is kept here only so unbind can
   * remove its listener.
   */
  private View confirmButton;

  private View declineButton;

  @UiThread
  public ConfirmPairingFragment_ViewBinding(final ConfirmPairingFragment target, View source) {
    this.target = target;

    target.mConfirmPairingDescription = Utils.findRequiredViewAsType(source, R.id.child_pairing_confirm_description, "field 'mConfirmPairingDescription'", TextView.class);
    View view;
    confirmButton = view = Utils.findRequiredView(source, R.id.child_pairing_confirm_pairing_button, "method 'onConfirmClick'");
    // Butter Knife's DebouncingOnClickListener ignores a repeat click in the same frame, so a
    // quick double tap calls onConfirmClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onConfirmClick(clickedView);
      }
    });
    declineButton = view = Utils.findRequiredView(source, R.id.child_pairing_confirm_decline_button, "method 'onDeclineClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDeclineClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmPairingFragment target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmPairingDescription = null;

    confirmButton.setOnClickListener(null);
    confirmButton = null;
    declineButton.setOnClickListener(null);
    declineButton = null;
  }
}
