package com.ralnetra.android.babycam.app.parent.pairing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  @UiThread
  public ErrorFragment_ViewBinding(ErrorFragment target, View source) {
    this.target = target;

    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.parent_pairing_error_text, "field 'mErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorText = null;
  }
}
