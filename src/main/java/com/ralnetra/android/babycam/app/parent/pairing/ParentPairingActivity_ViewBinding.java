package com.ralnetra.android.babycam.app.parent.pairing;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class ParentPairingActivity_ViewBinding implements Unbinder {
  private ParentPairingActivity target;

  @UiThread
  public ParentPairingActivity_ViewBinding(ParentPairingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentPairingActivity_ViewBinding(ParentPairingActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentPairingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
