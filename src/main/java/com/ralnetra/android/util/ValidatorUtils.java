package com.ralnetra.android.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Utility for validating user input
 *
 */
public class ValidatorUtils {
    private ValidatorUtils() {} // no instances

    /**
     * @return {@code true} if the whole text is an email address, {@code false} for null, empty or
     * anything else
     */
    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
