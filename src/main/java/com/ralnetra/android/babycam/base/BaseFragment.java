package com.ralnetra.android.babycam.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.util.dagger.Application;

import javax.inject.Inject;

/**
 * The default back handling never consumes the press. Subclasses override onBackPressed to keep a
 * press from the activity.
 */
public abstract class BaseFragment extends Fragment implements BackPressHandler {
    @Application
    @Inject
    Context mContext;

    // Keeps track of the status of this Fragment's life cycle --> separate from the parent
    // activities life cycle
    private boolean mActivityCreated;
    private boolean mFragmentStarted;

    /**
     * Injects Dagger annotated fields in the fragment.
     *
     * <p>This method gets called just before the fragment lifecycle begins in {@link
     * #onCreate(Bundle)} i.e. it gets called before any other lifecycle method.
     */
    protected void injectDependencies() {
        // Depends on getActivity being non-null. onCreate runs only after the fragment is
        // attached.
        BabyCamApplication.get(getActivity()).getComponent().inject(this);
    }

    /**
     * Called when the Activity in which this fragment resides is created.
     *
     * @param savedInstanceState the saved instance state.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mark fragment's parent activity as created
        mActivityCreated = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate so mContext is set before any subclass lifecycle code
        // runs.
        injectDependencies();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();

        // flag this fragment as started
        mFragmentStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // flag fragment as stopped
        mFragmentStarted = false;
    }

    /**
     * Allows changing the instance's arguments after it is created.
     *
     * @param newArguments the new arguments to use after the object has been created.
     */
    public void updateArguments(Bundle newArguments) {
        // Do nothing by default.
    }

    /**
     * When the back key is pressed, the default implementation does not handle it.
     *
     * @return true if the back key should be suppressed.
     */
    @Override
    public boolean onBackPressed() {
        // False lets the hosting activity perform its default back action.
        return false;
    }
}
