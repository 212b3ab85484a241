package com.ralnetra.android.babycam.base;

/**
 * Lets a fragment consume a back press before the hosting activity applies its default behavior.
 */
public interface BackPressHandler {
    /**
     * Called when back button is pressed. Allows to handle back button.
     *
     * @return {@code true} if back press should be considered handled and should not be propagated
     * further, {@code false} otherwise.
     */
    boolean onBackPressed();
}
