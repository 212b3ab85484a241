package com.ralnetra.android.babycam.app.parent.pairing;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;
import com.ralnetra.android.util.KeyboardUtils;
import com.ralnetra.android.util.TextViewHighlighter;

import me.philio.pinentry.PinEntryView;

public class EnterPinFragment extends BaseFragment {

    public static final String ARGUMENT_SHOW_NOT_FOUND = "show_not_found";

    @SuppressWarnings("unused")
    @BindView(R.id.parent_pairing_pin_not_found) TextView mNotFoundErrorText;
    @SuppressWarnings("unused")
    @BindView(R.id.parent_pairing_enter_code_description) TextView mDescriptionText;
    @SuppressWarnings("unused") @BindView(R.id.parent_pairing_pin_input) PinEntryView mPinEntryView;

    private int mPinLength;

    private void initDescription() {
        TextViewHighlighter highlighter = new TextViewHighlighter(getContext(), R.string.parent_pairing_enter_code_description);
        highlighter.addHighlight(R.string.parent_pairing_enter_code_description_highlight, R.color.blue);
        highlighter.apply(mDescriptionText);
    }

    public void hideNotFoundError() {
        mNotFoundErrorText.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_parent_pairing_enter_pin, container, false);
        ButterKnife.bind(this, v);

        KeyboardUtils.showKeyboard(getActivity());

        initDescription();

        boolean showNotFound = getArguments().getBoolean(ARGUMENT_SHOW_NOT_FOUND);
        mNotFoundErrorText.setVisibility(showNotFound ? View.VISIBLE : View.GONE);

        mPinLength = getActivity().getResources().getInteger(R.integer.pin_length);

        mPinEntryView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String pin = charSequence.toString();
                if (pin.length() == mPinLength){
                    mPinEntryView.setText("");
                    KeyboardUtils.hideKeyboard(getActivity());
                    submitPin(pin);
                }
                else if (pin.length() != 0) {
                    hideNotFoundError();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });

        return v;
    }

    public void submitPin(String pin) {
        ParentPairingActivity parentPairingActivity = (ParentPairingActivity) getActivity();
        if (parentPairingActivity != null) {
            parentPairingActivity.pairWith(pin);
        }
    }

}
