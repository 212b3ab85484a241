package com.ralnetra.android.babycam.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralnetra.android.babycam.R;

/**
 * <p>This activity extends the {@link BaseActivity} and contains one fragment as the main content
 * of the activity.
 *
 */
public abstract class SinglePaneActivity extends BaseActivity {
    /**
     * The name of the extra that defines whether to skip the activity transition animation.
     */
    public static final String EXTRA_SKIP_ACTIVITY_TRANSITION_ANIMATION =
            "skip_activity_animation";

    /**
     * Called only on a fresh start. After a restore, the fragment manager recreates the previous
     * fragment.
     */
    protected abstract Fragment createFragment();

    /**
     * Returns true if the intent extras should be forwarded to the fragment being created; or false
     * if intent extras are all just for the activity.
     *
     * @return true if the intent extras should be forwarded to the fragment.
     */
    protected boolean shouldForwardIntentExtras() {
        return false;
    }

    /**
     * This method allows the intent extras to be forwarded to the arguments of the fragment.
     *
     * @param fragment the fragment that can now take extra parameters from the intent.
     */
    private void addIntentExtrasToFragmentArgs(Fragment fragment) {
        if (shouldForwardIntentExtras()) {
            // Intent extras are added after the existing arguments, so on a key clash the intent
            // wins. For example, argument mode=a plus extra mode=b gives mode=b.
            Bundle fragmentBundle = new Bundle();
            if (fragment.getArguments() != null) {
                fragmentBundle.putAll(fragment.getArguments());
            }
            if (getIntent().getExtras() != null) {
                fragmentBundle.putAll(getIntent().getExtras());
            }
            // Arguments are set before the fragment is added in onCreate.
            fragment.setArguments(fragmentBundle);
        }
    }

    /**
     * If an activity is using the Bundle extra: EXTRA_SKIP_ACTIVITY_TRANSITION_ANIMATION, then the
     * activity transition animation is skipped.
     */
    public static void skipActivityTransitionIfRequired(Context context, Bundle extras) {
        // Non-activity contexts are ignored. Only a true extra skips the animation.
        if (context instanceof Activity) {
            // 0, 0 requests no enter or exit animation.
            if (extras != null && extras.getBoolean(EXTRA_SKIP_ACTIVITY_TRANSITION_ANIMATION,
                                                    false)) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Show the fragment without creating the fragment.
     *
     * @param fragment The fragment that should be displayed.
     */
    protected void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // commit is asynchronous, so getCurrentFragment may still return the old fragment right
        // after this call.
        ft.replace(R.id.single_pane_content, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    /**
     * Obtain the fragment that is shown, null if no fragment has been added yet.
     *
     * @return The currently set fragment.
     */
    @Nullable
    protected Fragment getCurrentFragment() {
        // Uses the same container id that showFragment and onCreate use.
        return getSupportFragmentManager().findFragmentById(R.id.single_pane_content);
    }


    /**
     * Sets up the action bar, if there is one, to show the up arrow.
     */
    protected void setupActionBar() {
        // This is to try and show the up arrow in the action bar onscreen
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain single_pane_content. Any override of getLayoutResId has to keep
        // that id.
        setContentView(getLayoutResId());
        setupActionBar();

        // Only on a fresh start. On recreation the fragment manager restores the fragment, and
        // adding it again would stack two.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();

            addIntentExtrasToFragmentArgs(fragment);

            // Add the fragment to the 'single_pane_content' container.
            FragmentManager fragmentManager = getSupportFragmentManager();

            fragmentManager.beginTransaction()
                    .add(R.id.single_pane_content, fragment)
                    .commit();
        }
    }

    @Override
    @Nullable
    protected BackPressHandler getBackPressHandler() {
        Fragment fragment =
                getSupportFragmentManager().findFragmentById(R.id.single_pane_content);
        // Only a content fragment that implements BackPressHandler gets the press. Every
        // BaseFragment does.
        if (fragment instanceof BackPressHandler) {
            return (BackPressHandler) fragment;
        } else {
            return super.getBackPressHandler();
        }
    }

    /**
     * Override to use another layout that still holds single_pane_content.
     */
    protected int getLayoutResId() {
        return R.layout.activity_single_pane;
    }
}
