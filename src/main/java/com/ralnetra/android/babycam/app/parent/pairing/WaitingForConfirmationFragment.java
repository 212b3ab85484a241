package com.ralnetra.android.babycam.app.parent.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

public class WaitingForConfirmationFragment extends BaseFragment {
    @SuppressWarnings("unused") @BindView(R.id.parent_pairing_waiting_for_confirmation_spinner) View mProgressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_parent_pairing_waiting_for_confirmation, container, false);
        ButterKnife.bind(this, v);
        return v;
    }
}
