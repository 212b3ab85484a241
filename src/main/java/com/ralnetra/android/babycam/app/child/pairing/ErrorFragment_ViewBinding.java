/*
 * Sets ErrorFragment's mErrorText from its layout and sets it back to null on unbind. The binding
 * can be cleared only once.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

/**
 * A binding class for {@link ErrorFragment}.
 */
public class ErrorFragment_ViewBinding implements Unbinder {
  private ErrorFragment target;

  @UiThread
  public ErrorFragment_ViewBinding(ErrorFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a TextView. The quoted label names
    // the field in that error.
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.child_pairing_error_text, "field 'mErrorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call take the already-cleared branch.
    this.target = null;

    target.mErrorText = null;
  }
}
