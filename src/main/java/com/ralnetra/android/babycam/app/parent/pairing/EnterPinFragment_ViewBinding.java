package com.ralnetra.android.babycam.app.parent.pairing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

import me.philio.pinentry.PinEntryView;

public class EnterPinFragment_ViewBinding implements Unbinder {
  private EnterPinFragment target;

  @UiThread
  public EnterPinFragment_ViewBinding(EnterPinFragment target, View source) {
    this.target = target;

    target.mNotFoundErrorText = Utils.findRequiredViewAsType(source, R.id.parent_pairing_pin_not_found, "field 'mNotFoundErrorText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.parent_pairing_enter_code_description, "field 'mDescriptionText'", TextView.class);
    target.mPinEntryView = Utils.findRequiredViewAsType(source, R.id.parent_pairing_pin_input, "field 'mPinEntryView'", PinEntryView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterPinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotFoundErrorText = null;
    target.mDescriptionText = null;
    target.mPinEntryView = null;
  }
}
