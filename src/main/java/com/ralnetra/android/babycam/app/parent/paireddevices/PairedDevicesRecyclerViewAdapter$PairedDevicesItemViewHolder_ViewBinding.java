/*
 * Connects one list row's views to the fields of a PairedDevicesItemViewHolder. Every lookup is
 * optional, because the adapter inflates five different row layouts and binds each of them with
 * this same class. A row therefore leaves null any field whose id its layout lacks, instead of
 * failing.
 */
package com.ralnetra.android.babycam.app.parent.paireddevices;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class PairedDevicesRecyclerViewAdapter$PairedDevicesItemViewHolder_ViewBinding implements Unbinder {
  private PairedDevicesRecyclerViewAdapter.PairedDevicesItemViewHolder target;

  @UiThread
  public PairedDevicesRecyclerViewAdapter$PairedDevicesItemViewHolder_ViewBinding(PairedDevicesRecyclerViewAdapter.PairedDevicesItemViewHolder target,
      View source) {
    this.target = target;

    // findViewById returns null for an absent id, giving the same optional behavior as the typed
    // lookups below for fields declared as plain View.
    target.mStatusCircleView = source.findViewById(R.id.settings_device_status_circle);
    target.mLabelView = source.findViewById(R.id.settings_device_label);
    // The optional typed lookup also yields null for a missing id, but checks the type of a view
    // that is present.
    target.mNameText = Utils.findOptionalViewAsType(source, R.id.settings_device_name, "field 'mNameText'", TextView.class);
    target.mStatusText = Utils.findOptionalViewAsType(source, R.id.settings_device_status, "field 'mStatusText'", TextView.class);
    target.mRemoveButton = Utils.findOptionalViewAsType(source, R.id.settings_device_remove_btn, "field 'mRemoveButton'", Button.class);
    target.mRemoveProgress = source.findViewById(R.id.settings_device_remove_progress);
    target.mErrorText = Utils.findOptionalViewAsType(source, R.id.settings_device_error_text, "field 'mErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairedDevicesRecyclerViewAdapter.PairedDevicesItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusCircleView = null;
    target.mLabelView = null;
    target.mNameText = null;
    target.mStatusText = null;
    target.mRemoveButton = null;
    target.mRemoveProgress = null;
    target.mErrorText = null;
  }
}
