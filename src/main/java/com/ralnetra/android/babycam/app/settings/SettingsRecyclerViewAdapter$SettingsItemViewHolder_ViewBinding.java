/*
 * Looks up each view of a settings row by id from the row's root view and stores it in the
 * matching field of a SettingsItemViewHolder, then nulls those fields again on unbind. Every
 * lookup is optional, so a layout without one of the ids leaves that field null instead of
 * failing. That lets one holder type serve device, footer, error and the other row layouts. The
 * constructor fills the fields and unbind may then run once.
 */
package com.ralnetra.android.babycam.app.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class SettingsRecyclerViewAdapter$SettingsItemViewHolder_ViewBinding implements Unbinder {
  private SettingsRecyclerViewAdapter.SettingsItemViewHolder target;

  @UiThread
  public SettingsRecyclerViewAdapter$SettingsItemViewHolder_ViewBinding(
      SettingsRecyclerViewAdapter.SettingsItemViewHolder target, View source) {
    // The target is kept only so unbind can reach the same holder later.
    this.target = target;

    // The status circle and remove progress fields are plain View types, so findViewById is enough
    // and no type check is needed.
    target.mStatusCircleView = source.findViewById(R.id.settings_device_status_circle);
    target.mNameText = Utils.findOptionalViewAsType(source, R.id.settings_device_name, "field 'mNameText'", TextView.class);
    target.mDeviceTypeText = Utils.findOptionalViewAsType(source, R.id.settings_device_type, "field 'mDeviceTypeText'", TextView.class);
    target.mRemoveButton = Utils.findOptionalViewAsType(source, R.id.settings_device_remove_btn, "field 'mRemoveButton'", Button.class);
    target.mRemoveProgress = source.findViewById(R.id.settings_device_remove_progress);
    target.mLogoutButton = Utils.findOptionalViewAsType(source, R.id.settings_logout_btn, "field 'mLogoutButton'", Button.class);
    target.mFooterLoginText = Utils.findOptionalViewAsType(source, R.id.settings_footer_login_text, "field 'mFooterLoginText'", TextView.class);
    target.mFooterVersionText = Utils.findOptionalViewAsType(source, R.id.settings_footer_version_text, "field 'mFooterVersionText'", TextView.class);
    target.mErrorText = Utils.findOptionalViewAsType(source, R.id.settings_device_error_text, "field 'mErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsRecyclerViewAdapter.SettingsItemViewHolder target = this.target;
    // Nulling the target first makes a second unbind call fail here rather than clearing an
    // already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusCircleView = null;
    target.mNameText = null;
    target.mDeviceTypeText = null;
    target.mRemoveButton = null;
    target.mRemoveProgress = null;
    target.mLogoutButton = null;
    target.mFooterLoginText = null;
    target.mFooterVersionText = null;
    target.mErrorText = null;
  }
}
