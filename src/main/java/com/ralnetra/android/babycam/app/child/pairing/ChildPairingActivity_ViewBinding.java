/*
 * Connects ChildPairingActivity's toolbar field to the R.id.toolbar view found in the window's
 * decor view, and clears it on unbind. findRequiredViewAsType throws if the view is missing or not
 * a Toolbar, so the layout must contain one with that id.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class ChildPairingActivity_ViewBinding implements Unbinder {
  private ChildPairingActivity target;

  @UiThread
  public ChildPairingActivity_ViewBinding(ChildPairingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildPairingActivity_ViewBinding(ChildPairingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildPairingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
