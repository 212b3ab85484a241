/*
 * Inflates the spinner layout shown while the PIN loads and binds its progress view with
 * ButterKnife; the binding made in onCreateView is released in onDestroyView.
 */
package com.ralnetra.android.babycam.app.child.pairing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;

/**
 * Shows a spinner while the PIN is requested from the server.
 */
public class PinLoadingFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView and cleared by unbind, so it is valid only while the
     * view exists.
     */
    @BindView(R.id.child_pairing_loading_code_spinner)
    View mProgressBar;

    private Unbinder mUnbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_child_pairing_loading_code, container, false);
        mUnbinder = ButterKnife.bind(this, result);
        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs the Unbinder from onCreateView; unbinding drops the view references when the
        // fragment outlives its view.
        mUnbinder.unbind();
    }
}
