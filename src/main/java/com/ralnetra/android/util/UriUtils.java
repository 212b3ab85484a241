package com.ralnetra.android.util;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public class UriUtils {
    private static final String URI_SCHEME_PACKAGE = "package";

    private UriUtils() {
        // no instances
    }

    /**
     * Creates an {@code Uri} referring to an application (package)
     */
    @NonNull
    public static Uri createUriFromApp(@NonNull String fqPackageName) {
        // Builds an opaque URI. For example, "a.b" becomes "package:a.b".
        return Uri.parse("package:" + fqPackageName);
    }

    /**
     * Creates an {@code Uri} referring to a file.
     */
    @NonNull
    public static Uri createUriFromFile(@NonNull File file) {
        return Uri.fromFile(file);
    }

    /**
     * Parses a URI that references an application (package) to a package name String, or null if the {@code Uri} doesn't contain an application.
     */
    @Nullable
    public static String parseAppPackageName(@NonNull Uri uri) {
        // uri matches app uri...
        if (!URI_SCHEME_PACKAGE.equals(uri.getScheme())) {
            return null;
        }

        // Eight characters is the length of "package:". For example, "package:a.b" yields "a.b".
        final String uriAsString = uri.toString();
        // strip leading scheme:
        return uriAsString.substring(8);
    }
}
