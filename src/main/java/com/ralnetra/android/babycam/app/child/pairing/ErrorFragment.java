/*
 * Shows a pairing error message. onCreateView inflates the layout, binds mErrorText with Butter
 * Knife and sets it to the string passed under ARGUMENT_MESSAGE, and onDestroyView releases the
 * bindings.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

public class ErrorFragment extends BaseFragment {

    public static final String ARGUMENT_MESSAGE = "message";

    private Unbinder mUnbinder;

    @BindView(R.id.child_pairing_error_text)
    TextView mErrorText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_child_pairing_error, container, false);
        mUnbinder = ButterKnife.bind(this, result);
        // The fragment must be created with an arguments Bundle, or this call fails. A missing key
        // gives null.
        String errorMessage = getArguments().getString(ARGUMENT_MESSAGE);
        mErrorText.setText(errorMessage);
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears mErrorText. The view is recreated each time, so a bind and an unbind happen
        // for every onCreateView.
        mUnbinder.unbind();
    }
}
