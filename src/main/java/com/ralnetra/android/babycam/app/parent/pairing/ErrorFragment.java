package com.ralnetra.android.babycam.app.parent.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

public class ErrorFragment extends BaseFragment {

    public static final String ARGUMENT_MESSAGE = "message";

    @SuppressWarnings("unused")
    @BindView (R.id.parent_pairing_error_text) TextView mErrorText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_parent_pairing_error, container, false);
        ButterKnife.bind(this, v);

        Bundle bundle = getArguments();
        String errorMessage = bundle.getString(ARGUMENT_MESSAGE);

        mErrorText.setText(errorMessage);

        return v;
    }

}
