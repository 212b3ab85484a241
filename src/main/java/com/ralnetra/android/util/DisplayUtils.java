package com.ralnetra.android.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/**
 * Utility for display sizes and metrics
 *
 */
public class DisplayUtils {
    private DisplayUtils() {} // no instances

    /**
     * @return the height of the status bar in pixels, or 0 when the framework does not define
     * "status_bar_height"
     */
    public static int getStatusBarHeight(@NonNull Resources resources) {
        int result = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * @return {@code true} if the screen is of the extra-large size class (about 10 inch
     * tablets and up), {@code false} for phones and small tablets
     */
    public static boolean isLargeTabletDevice(@NonNull Context context) {
        int screenSize = context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenSize >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    /**
     * Converts density-independent pixels to pixels with the system display metrics, so it needs no
     * Context and may run in static initialisers.
     */
    public static int convertDpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics()));
    }
}
