package com.ralnetra.android.babycam.app.child.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

/**
 * Shown on the baby station after the user declined a parent's pairing request. Retry asks the
 * server for a new PIN.
 */
public class PairingDeclinedFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_child_pairing_pairing_declined, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.child_pairing_retry_btn)
    public void onRetryClick(View view) {
        ChildPairingActivity childPairingActivity = (ChildPairingActivity) getActivity();
        childPairingActivity.loadPin();
    }

}
