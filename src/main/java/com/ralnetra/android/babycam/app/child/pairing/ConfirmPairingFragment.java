/*
 * Shows the confirmation prompt naming the parent who claimed the PIN, with the name drawn in the
 * light red color. The confirm and decline buttons are forwarded to the hosting
 * ChildPairingActivity. The name arrives through the ARGUMENT_PARENT_NAME argument set by
 * showConfirmPairing.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

public class ConfirmPairingFragment extends BaseFragment {

  /**
   * Key under which ChildPairingActivity.showConfirmPairing stores the parent's name.
   */
  public static final String ARGUMENT_PARENT_NAME = "parent_name";
  private Unbinder mUnbinder;

  @BindView(R.id.child_pairing_confirm_description)
  TextView mConfirmPairingDescription;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_child_pairing_confirm_pairing, container, false);
    mUnbinder = ButterKnife.bind(this, view);

    String parentName = getArguments().getString(ARGUMENT_PARENT_NAME);

    String template = getString(R.string.child_pairing_confirm_description);
    String text = String.format(template, parentName);
    Spannable spannableText = new SpannableString(text);

    ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
        getResources().getColor(R.color.red_light));

    // Highlight the parent's name where it was substituted into the template
    int start = template.indexOf("%s");

    // The span starts where %s sits in the template, because format replaces it in place. Example:
    // template "Pair with %s?" and name "Ann" give start 10 and end 13, covering "Ann". This holds
    // only if %s is the template's first specifier and present at all. A null name throws here.
    int end = start + parentName.length();
    spannableText.setSpan(foregroundSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mConfirmPairingDescription.setText(spannableText, TextView.BufferType.SPANNABLE);

    return view;
  }

  /**
   * The cast requires a ChildPairingActivity host; any other host throws ClassCastException.
   */
  @OnClick(R.id.child_pairing_confirm_pairing_button)
  public void onConfirmClick(View v) {
    ((ChildPairingActivity) getActivity()).confirmPairing();
  }

  @OnClick(R.id.child_pairing_confirm_decline_button)
  public void onDeclineClick(View v) {
    ((ChildPairingActivity) getActivity()).declinePairing();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound TextView, so the fragment stops holding the destroyed view.
    mUnbinder.unbind();
  }
}
