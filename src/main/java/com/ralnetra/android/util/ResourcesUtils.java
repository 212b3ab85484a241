package com.ralnetra.android.util;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * A utility to handle deprecated methods from {@link Resources}
 *
 */
public class ResourcesUtils {
    private ResourcesUtils () {}

    /**
     * A utility to get the appropriate color for your current context.
     * @param resources
     * @param colorResId the resource id for a color
     * @return the correct color representing a {@link ColorInt} per the device's configuration (e.g. night mode)
     */
    @SuppressLint("NewApi")
    @ColorInt
    public static int getColor(@NonNull Resources resources, @ColorRes int colorResId) {
        // The two-argument getColor exists from API 23, and the one-argument form is deprecated
        // there. A null theme means theme attributes inside a color state list are not resolved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return resources.getColor(colorResId, null);
        } else {
            return resources.getColor(colorResId);
        }
    }

    /**
     * Compat wrapper for the deprecated {@link Resources#getDrawable(int)}
     * @param resources
     * @param drawableResId
     * @return a representative drawable resource based on the given drawable resource ID
     */
    @SuppressLint({"NewApi"})
    public static Drawable getDrawable(@NonNull Resources resources, @DrawableRes int drawableResId) {
        // The two-argument getDrawable exists from API 21. With a null theme, theme attributes
        // referenced by the drawable are not resolved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(drawableResId, null);
        } else {
            return resources.getDrawable(drawableResId);
        }
    }
}
