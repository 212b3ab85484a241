package com.ralnetra.android.util.logging;

import android.os.Environment;
import android.os.FileObserver;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The logger for debug mode which enables even <code>Log.d</code> and <code>Log.v</code>.
 * If the logger is enabled, then all logging is enabled. If the logger isn't enabled, then
 * existence of the special file in the external storage directory forces enabling the logging. The existence of
 * the special file is checked on creation and dynamically - with {@link android.os.FileObserver}
 *
 *
 */

public class DebugLogcatLogger extends LogcatLogger {


    /**
     * Kept in a field because FileObserver stops delivering events once it is garbage collected.
     */
    private final FileObserver mForceDebugLoggingFileObserver;
    private final boolean mDebugLoggingEnabled;
    private final String mDebugFileName;
    private static final String LOG_TAG = "Debug logging";
    private static final String RALNETRA_DEBUG_FILENAME = "gb-debug";

    /**
     * Creates the debug logger.
     */
    public DebugLogcatLogger(boolean loggingEnabled) {
        this(loggingEnabled, null);
    }

    public DebugLogcatLogger(boolean loggingEnabled, @Nullable String debugFileName) {

        mDebugLoggingEnabled = loggingEnabled;
        if(debugFileName != null) {
            mDebugFileName = debugFileName;
        } else {
            mDebugFileName = RALNETRA_DEBUG_FILENAME;
        }

        // Integer.MAX_VALUE is above every android.util.Log priority, so no message reaches that
        // level.
        if (mDebugLoggingEnabled || isDebugLoggingForced()) {
            setLoggingLevel(Log.VERBOSE);
        } else {
            setLoggingLevel(Level.NONE);
        }

        File debugFile = getForceDebugLoggingFile();
        // The observer watches the file's parent directory, because the file itself may not exist
        // yet. Events are filtered by name below.
        File debugFileDir = debugFile.getParentFile();

        // "observe all events that happen directly to the contents of the specified directory"
        mForceDebugLoggingFileObserver = new FileObserver(debugFileDir.getAbsolutePath(), FileObserver.CREATE | FileObserver
                .DELETE) {
            @Override
            public void onEvent(int event, String path) {
                // FileObserver reports paths relative to the watched directory, so the bare file
                // name is compared.
                if(mDebugFileName.equals(path)) {
                    // Exact equality, so an event whose mask carries extra bits, such as IS_DIR,
                    // is ignored.
                    if(FileObserver.CREATE == event) {
                        Log.i(LOG_TAG, "Forced debug logging.");
                        setLoggingLevel(Log.VERBOSE);
                    } else if(FileObserver.DELETE == event && !mDebugLoggingEnabled) {
                        Log.i(LOG_TAG, "Disabled debug logging.");
                        setLoggingLevel(Level.NONE);
                    }
                }
            }
        };

        // Now that FileObserver instance is initialized, start watching
        mForceDebugLoggingFileObserver.startWatching();
    }

    /**
     * Returns the file that when it exists forces all logging to be
     * displayed in logcat. This is the {@link #mDebugFileName} file in the external storage directory.
     */
    private File getForceDebugLoggingFile() {
        return new File(Environment.getExternalStorageDirectory(), mDebugFileName);
    }

    /**
     * Returns <code>true</code> if debug logging should be forced.
     * @see #getForceDebugLoggingFile()
     */
    private boolean isDebugLoggingForced() {
        boolean result = false;

        try {
            // If exists() throws, for example a SecurityException without storage access, logging
            // is not forced.
            result = getForceDebugLoggingFile().exists();
        } catch (Exception e) {
            Log.e(LOG_TAG, "Can't check '" + mDebugFileName + "' file presence.", e);
        }

        return result;
    }
}
