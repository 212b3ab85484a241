/*
 * Adjusts views and windows for a status bar that content is drawn beneath, and reads the window
 * flags that put content there. The height comes from the platform dimension resource
 * status_bar_height. Each layout helper adds that height once per call, either to a view's top
 * padding and fixed height or to its top margin, so calling one twice on the same view shifts the
 * view twice. Helpers that need newer APIs return early, do nothing or return false below KitKat
 * or Lollipop.
 */
package com.ralnetra.android.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

/**
 * Utility for controlling and querying the status bar
 *
 */
public class StatusBarUtils {
    private StatusBarUtils() {}

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void fitBelowCustomStatusBar(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        Context ctx = view.getContext();
        final int statusBarHeight = getStatusBarHeight(ctx);

        // Extend existing view's padding by adding statusBarHeight
        final int l = view.getPaddingLeft();
        final int r = view.getPaddingRight();
        // Only the top padding grows; for example, 8 px of top padding with a 24 px status bar
        // becomes 32 px.
        final int t = view.getPaddingTop() + statusBarHeight;
        final int b = view.getPaddingBottom();
        view.setPadding(l, t, r, b);

        // Negative heights are the MATCH_PARENT (-1) and WRAP_CONTENT (-2) constants and are left
        // alone; a fixed height of 56 px becomes 80 px, so the extra padding does not shrink the
        // content area.
        if (view.getLayoutParams().height >= 0) { // Don't bother if the height is set to match_parent, or if you wrap_content, see how the padding works as above
            view.getLayoutParams().height += statusBarHeight;
            view.requestLayout();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void fitSystemWindows(@NonNull View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // If the layout params carry no margins, the view is left unchanged and no offset is
        // applied.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            final int statusBarHeight = getStatusBarHeight(view.getContext());
            ((ViewGroup.MarginLayoutParams)layoutParams).topMargin += statusBarHeight;
            view.requestLayout();
        }
    }

    public static int getStatusBarHeight(@NonNull Context ctx) {
        Resources resources = ctx.getResources();
        int result = 0;
        // The height is looked up by name in the android package; if the identifier is not found
        // (0), the result stays 0 and the layout helpers add nothing.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @return {@code true} if the window draws the system bar backgrounds and lays out its content
     * below the status bar (API 21+), {@code false} otherwise
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isExpandedBelowStatusBarOnLollipop(@NonNull Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;

        WindowManager.LayoutParams attrs = window.getAttributes();

        final boolean isExtendingUnderStatusBar = ((attrs.flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) == WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        final boolean isShowingStatusBar = ((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) == View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Both the bar-background window flag and the layout-fullscreen UI flag must be set, and
        // these are the two flags that expandBelowStatusBarOnLollipop sets.
        final boolean isExpandedLegacyModeOnLollipop = isExtendingUnderStatusBar && isShowingStatusBar;
        return isExpandedLegacyModeOnLollipop;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isTranslucentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return false;
        return ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(@NonNull Activity activity, @ColorRes int colorResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The color resource is resolved through ResourcesUtils, which uses the theme-aware
            // overload on API 23 and later; below Lollipop nothing is changed.
            window.setStatusBarColor(ResourcesUtils.getColor(activity.getResources(), colorResId));
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Lets the window draw the system bar backgrounds and lay out its content below the status bar (API 21+).
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("unused")
    public static void expandBelowStatusBarOnLollipop(@NonNull Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces the decor view's whole system UI visibility bitmask with the single
        // layout-fullscreen flag, so any flags set earlier are cleared.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
}
