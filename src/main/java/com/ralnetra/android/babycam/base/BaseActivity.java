package com.ralnetra.android.babycam.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.util.DisplayUtils;
import com.ralnetra.android.util.MenuUtil;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Base activity. Provides necessary Dagger injected dependencies.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Must be set before onStart and onStop, which call it without a null check.
     * injectDependencies sets it at the start of onCreate.
     */
    @Inject
    MixpanelClient mMixpanelClient;

    // When started, keeps track of the status of the activity's state in onStart/onStop's life
    private boolean mActivityStarted;
    // When resumed, keeps track of the status of the activity's state in onResume/onPause's life
    private boolean mActivityResumed;
    // When onStop is invoked, the timestamp of the end of life is stored
    private long mLastStopTimestamp;
    // When onStop is invoked, the locale of the activity is stored
    private Locale mLastStopLocale;

    private DisableStatusBarViewGroup mDisableStatusBarViewGroup;
    private WindowManager mManager;
    private boolean mStatusBarDisabled = false;

    /**
     * Disables the status bar by adding an invisible view over it and creating a
     * {@link DisableStatusBarViewGroup} that ignores all incoming touch events.
     */
    private void disableStatusBar() {
        // The flag means repeated onResume calls add only one overlay. enableStatusBar clears the
        // flag on pause.
        if (shouldDisableStatusBar() && !mStatusBarDisabled) {
            mManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
            // A system-level window type lets the view lie over the status bar rather than inside
            // this activity's window. From Android 8.0 apps may only add the overlay type.
            localLayoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            localLayoutParams.gravity = Gravity.TOP;
            // Not focusable and not touch-modal, so key input and touches outside the strip still
            // reach the activity.
            localLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |

                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |

                    // Draws over status bar
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height equals the status bar, so only that strip is covered.
            localLayoutParams.height = DisplayUtils.getStatusBarHeight(getResources());

            localLayoutParams.format = PixelFormat.TRANSPARENT;

            // The view is added through the application context's window manager, so
            // enableStatusBar has to remove it.
            mDisableStatusBarViewGroup = new DisableStatusBarViewGroup(this);
            mManager.addView(mDisableStatusBarViewGroup, localLayoutParams);

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            mStatusBarDisabled = true;
        }
    }

    /**
     * View group that intercepts all incoming touch events.
     */
    public class DisableStatusBarViewGroup extends ViewGroup {

        public DisableStatusBarViewGroup(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            // Returning true consumes every touch on the strip, so no view beneath it receives
            // one.
            return true;
        }
    }

    /**
     * Re enables the status bar
     */
    private void enableStatusBar() {
        // Runs from both onPause and onDestroy. After the first call clears the flag, the second
        // does nothing.
        if (shouldDisableStatusBar() && mStatusBarDisabled) {
            if (mDisableStatusBarViewGroup != null &&
                    mDisableStatusBarViewGroup.isShown()) {
                // Removes the view only while it is still shown. The flag is reset in either case.
                mManager.removeView(mDisableStatusBarViewGroup);
            }

            mStatusBarDisabled = false;
        }
    }

    /**
     * Override this method to disable the status bar for the activity.
     *
     * @return true if status bar should be disabled. false otherwise.
     */
    protected boolean shouldDisableStatusBar() {
        return false;
    }

    /**
     * Recreate activity when the locale has changed.  We need to recreate the
     * activity so the onCreate operations can grab the new locale.
     */
    private void recreateOnLocaleChange() {
        // mLastStopLocale is null until the first onStop, so the first start never recreates.
        Locale currentLocale = getResources().getConfiguration().locale;
        if (currentLocale != null &&
            mLastStopLocale != null && !currentLocale.equals(mLastStopLocale)) {
            recreate();
        }
    }

    /**
     * @return the navigation event name to use when tracking that this activity opened.
     */
    @Nullable
    protected abstract String getOpenEventName();

    /**
     * Injects Dagger annotated fields in the activity.
     *
     * <p>This method gets called just before the activity lifecycle begins in {@link
     * #onCreate(Bundle)}.
     */
    protected void injectDependencies() {
        // Called before super.onCreate, so injected fields are set before any later lifecycle
        // callback.
        BabyCamApplication.get(this).getComponent().inject(this);
    }

    /**
     * Get the Mixpanel client, which is injected when the activity is created.
     *
     * @return a {@link MixpanelClient} to use for tracking Mixpanel events.
     */
    public final MixpanelClient getMixpanelClient() {
        return mMixpanelClient;
    }

    /**
     * When the back key is down, check the implementation of {@code BackPressHandler} to see if the
     * back key is to be suppressed.
     */
    @Override
    public void onBackPressed() {
        BackPressHandler handler = getBackPressHandler();
        // With no handler, or a handler that returns false, the default back action runs.
        if (handler == null || !handler.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns the {@link BackPressHandler} to manage when the back key is short pressed.
     *
     * @return returns the {@link BackPressHandler} to use when the back key is short pressed.
     */
    @Nullable
    protected BackPressHandler getBackPressHandler() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes first so mMixpanelClient is ready for onStart and onStop.
        injectDependencies();
        super.onCreate(savedInstanceState);

        mActivityStarted = false;
        mActivityResumed = false;
        // -1 marks an activity that has not been stopped yet.
        mLastStopTimestamp = -1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        enableStatusBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If MenuUtil consumes the key, returning true skips the default key handling.
        if (MenuUtil.handleKeyDown(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (MenuUtil.handleKeyUp(this, keyCode)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mActivityResumed = false;

        // The system-level overlay is removed whenever this activity leaves the foreground.
        enableStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mActivityResumed = true;

        disableStatusBar();
    }

    @Override
    protected void onStart() {
        super.onStart();
        final String eventName = getOpenEventName();
        if (eventName != null) {
            // Only track the opening of the event to Mixpanel if there is a name for the
            // conceptual event that we can attach to the opening of the activity.
            mMixpanelClient.trackOpen(eventName);
        }

        // flag that the activity is visible to the user
        mActivityStarted = true;
        // Runs after the open event is tracked, so the opening is recorded even if the activity
        // then recreates.
        recreateOnLocaleChange();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Sends queued events while the activity goes to the background.
        mMixpanelClient.flush();

        // flag that the activity is stopped
        mActivityStarted = false;
        mLastStopTimestamp = System.currentTimeMillis();
        // Compared against the current locale in the next onStart.
        mLastStopLocale = getResources().getConfiguration().locale;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public boolean onSupportNavigateUp() {
        // Normal up navigation needs both conditions. Large tablets and devices below API 16 fall
        // through to back handling.
        if (!DisplayUtils.isLargeTabletDevice(this) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return super.onSupportNavigateUp();
        } else {
            // On large tablets, "up" is handled as a normal back action.
            onBackPressed();
            return true;
        }
    }
}
