/*
 * Binds the three layout views of PairedDevicesActivity into its fields when constructed and
 * clears them on unbind. Every lookup is required, so binding throws if the layout lacks any of
 * the ids. The activity's ButterKnife.bind call in onCreate reaches this class after
 * setContentView.
 */
package com.ralnetra.android.babycam.app.parent.paireddevices;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class PairedDevicesActivity_ViewBinding implements Unbinder {
  private PairedDevicesActivity target;

  @UiThread
  public PairedDevicesActivity_ViewBinding(PairedDevicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PairedDevicesActivity_ViewBinding(PairedDevicesActivity target, View source) {
    this.target = target;

    target.mLayout = Utils.findRequiredView(source, R.id.paired_devices_layout, "field 'mLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.paired_devices_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairedDevicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
