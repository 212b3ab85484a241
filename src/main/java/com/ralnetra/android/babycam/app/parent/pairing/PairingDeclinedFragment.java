package com.ralnetra.android.babycam.app.parent.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

public class PairingDeclinedFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_parent_pairing_pairing_declined, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.parent_pairing_retry_btn)
    public void onRetryClick(View view) {
        ParentPairingActivity parentPairingActivity = (ParentPairingActivity) getActivity();
        parentPairingActivity.showEnterPin();
    }

}
