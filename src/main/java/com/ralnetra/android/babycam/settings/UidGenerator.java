/*
 * Produces an installation UID. It reuses the ID found in React Native's storage when one exists,
 * and otherwise makes a random UUID.
 */
package com.ralnetra.android.babycam.settings;

import android.content.Context;

import com.ralnetra.android.babycam.logging.Babies;

import java.util.UUID;

/**
 * Generates UIDs for application installations.
 */
public class UidGenerator {

    private UidGenerator() {
    }

    public static String generateUid(Context context) {
        final ReactSQLiteOpener opener = new ReactSQLiteOpener(context);
        final String reactUid = opener.getReactUid();
        // The opener is closed before branching, so it is released on both paths.
        opener.close();
        if (reactUid == null) {
            // Generate a new random UUID.
            final String newUid = UUID.randomUUID().toString();
            Babies.REGISTRATION.d("Generated UID: " + newUid);
            return newUid;
        } else {
            Babies.REGISTRATION.d("UID migrated from React Native: " + reactUid);
            return reactUid;
        }
    }
}
