/*
 * ButterKnife binding for CountrySelectorActivity. The constructor finds each bound view under the
 * given root, failing when a required id is missing or has the wrong type. It also wires the
 * filter field's focus changes to onCountryField and the location button's clicks to
 * onCountryByLocationButtonClick. unbind clears every field and both listeners, and may run only
 * once per binding.
 */
package com.ralnetra.android.babycam.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class CountrySelectorActivity_ViewBinding implements Unbinder {
  private CountrySelectorActivity target;

  /**
   * Kept so that unbind can remove the focus listener after the activity's field has been cleared.
   */
  private View filterInputView;

  private View countryByLocationButtonView;

  @UiThread
  public CountrySelectorActivity_ViewBinding(CountrySelectorActivity target) {
    // Uses the window's decor view as the root under which all ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountrySelectorActivity_ViewBinding(final CountrySelectorActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCountryList = Utils.findRequiredViewAsType(source, R.id.country_selector_country_list, "field 'mCountryList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.country_selector_filter_countries_input, "field 'mFilterInput' and method 'onCountryField'");
    target.mFilterInput = Utils.castView(view, R.id.country_selector_filter_countries_input, "field 'mFilterInput'", TextView.class);
    filterInputView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        // The focused view is cast to EditText for onCountryField's parameter, although the field
        // itself is bound as a TextView.
        target.onCountryField(Utils.castParam(focusedView, "onFocusChange", 0, "onCountryField", 0, EditText.class), hasFocus);
      }
    });
    target.mCountryByLocationLayout = Utils.findRequiredViewAsType(source, R.id.country_selector_country_by_location_layout, "field 'mCountryByLocationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.country_selector_country_by_location_btn, "field 'mCountryByLocationButton' and method 'onCountryByLocationButtonClick'");
    target.mCountryByLocationButton = Utils.castView(view, R.id.country_selector_country_by_location_btn, "field 'mCountryByLocationButton'", Button.class);
    countryByLocationButtonView = view;
    // ButterKnife's debouncing listener drops clicks that arrive right after an accepted one, so
    // fast repeated taps do not return the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCountryByLocationButtonClick();
      }
    });
    target.mErrorText = Utils.findRequiredViewAsType(source, R.id.country_selector_error_text, "field 'mErrorText'", TextView.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.country_selector_spinner, "field 'mProgressBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CountrySelectorActivity target = this.target;
    // A second unbind throws because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCountryList = null;
    target.mFilterInput = null;
    target.mCountryByLocationLayout = null;
    target.mCountryByLocationButton = null;
    target.mErrorText = null;
    target.mProgressBar = null;

    // Listeners are removed through the saved views, because the activity's own view fields were
    // already set to null above.
    filterInputView.setOnFocusChangeListener(null);
    filterInputView = null;
    countryByLocationButtonView.setOnClickListener(null);
    countryByLocationButtonView = null;
  }
}
