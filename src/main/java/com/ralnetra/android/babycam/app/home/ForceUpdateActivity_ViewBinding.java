/*
 * Wires ForceUpdateActivity's layout to its handler with ButterKnife. The constructor finds the
 * update_open_btn view, keeps it, and routes its clicks to onOpenInStoreClick. unbind drops both
 * the listener and the stored view, and it can run only once per binding.
 */
package com.ralnetra.android.babycam.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class ForceUpdateActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind; null here means the binding was already released,
   * so a second unbind throws.
   */
  private ForceUpdateActivity target;

  private View updateOpenButton;

  @UiThread
  public ForceUpdateActivity_ViewBinding(ForceUpdateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForceUpdateActivity_ViewBinding(final ForceUpdateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.update_open_btn, "method 'onOpenInStoreClick'");
    updateOpenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenInStoreClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForceUpdateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    updateOpenButton.setOnClickListener(null);
    updateOpenButton = null;
  }
}
