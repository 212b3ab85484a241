/*
 * Binds PinGeneratedFragment's PIN text view and description text view from its layout, and sets
 * both fields to null on unbind. The binding can be cleared only once.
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
 * A binding class for {@link PinGeneratedFragment}.
 */
public class PinGeneratedFragment_ViewBinding implements Unbinder {
  private PinGeneratedFragment target;

  @UiThread
  public PinGeneratedFragment_ViewBinding(PinGeneratedFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not a TextView, so the layout must
    // contain both.
    target.mGeneratedCodeText = Utils.findRequiredViewAsType(source, R.id.child_pairing_generated_code, "field 'mGeneratedCodeText'", TextView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.child_pairing_generated_code_description, "field 'mDescriptionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PinGeneratedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw instead of running again.
    this.target = null;

    target.mGeneratedCodeText = null;
    target.mDescriptionText = null;
  }
}
