package com.ralnetra.android.util.logging;

import android.util.Log;

import androidx.annotation.IntDef;
import androidx.collection.LruCache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A {@link Logger} implementation backed by {@link Log}
 *
 */
public class LogcatLogger implements Logger {
    private boolean mShorteningTags;
    private LruCache<String, String> mTagShortenings;
    private int mLoggingLevel;

    private static final int MAX_LOG_LENGTH = 4000;

    /**
     * The max length a tag may be in Android.
     */
    private static final int TAG_MAX_LENGTH = 23;

    /**
     * Levels of logging.
     */
    @IntDef(flag = true, value = {
            Level.VERBOSE,
            Level.DEBUG,
            Level.INFO,
            Level.WARN,
            Level.ERROR,
            Level.ASSERT,
            Level.NONE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Level {
        /**
         * Priority constant for the println method; use Log.v.
         */
        int VERBOSE = Log.VERBOSE;

        /**
         * Priority constant for the println method; use Log.d.
         */
        int DEBUG = Log.DEBUG;

        /**
         * Priority constant for the println method; use Log.i.
         */
        int INFO = Log.INFO;

        /**
         * Priority constant for the println method; use Log.w.
         */
        int WARN = Log.WARN;

        /**
         * Priority constant for the println method; use Log.e.
         */
        int ERROR = Log.ERROR;

        /**
         * Priority constant for the println method.
         */
        int ASSERT = Log.ASSERT;

        /**
         * Logging is off
         */
        int NONE = Integer.MAX_VALUE;
    }

    /**
     * The cache uses the default per-entry size, so this limits the number of distinct tags kept.
     */
    private static final int TAG_CACHE_SIZE = 1024;

    /**
     * Constructor.
     */
    public LogcatLogger() {
        // Defaults are WARN level and shortening on.
        this.mLoggingLevel = Level.WARN;
        this.mShorteningTags = true;
        this.mTagShortenings = new LruCache<>(TAG_CACHE_SIZE);
    }

    /**
     * Constructor.
     * @param loggingLevel The level of logging you want enabled.
     */
    public LogcatLogger(@Level final int loggingLevel) {
        // Runs the default setup first so the cache exists, then replaces the level.
        this();
        this.mLoggingLevel = loggingLevel;
    }

    /**
     * Splits on each newline, then cuts every line into chunks of at most MAX_LOG_LENGTH chars. A
     * 9000-char line with no newline prints as 4000, 4000 and 1000. An empty line between two
     * newlines prints as an empty entry, and a trailing newline adds no extra entry.
     */
    private void logLongMessage(final int level, final String tag, final String message) {
        final int length = message.length();
        for (int index = 0; index < length; ) {
            final int newlineIndex = message.indexOf('\n', index);
            final int end = newlineIndex == -1 ? length : newlineIndex;
            for (;;) {
                final int subEnd = Math.min(end, index + MAX_LOG_LENGTH);
                Log.println(level, tag, message.substring(index, subEnd));
                if (subEnd >= end) {
                    break;
                }
                // Continue the same line from where the last chunk ended.
                index = subEnd;
            }
            // Step past the newline so it is never printed.
            index = end + 1;
        }
    }

    private void logMessage(final int level, final String tag, final String message, Throwable tr) {
        // Filter first, so suppressed calls never build a stack trace string. NONE is
        // Integer.MAX_VALUE, so every level is below it and nothing is logged.
        if (level < mLoggingLevel) {
            return;
        }

        String msg = message;
        // A null or empty message with no throwable logs nothing. With a throwable, the stack
        // trace alone becomes the message.
        if (msg == null || msg.length() == 0) {
            if (tr == null) {
                return;
            }
            msg = Log.getStackTraceString(tr);
        } else {
            if (tr != null) {
                msg += "\n" + Log.getStackTraceString(tr);
            }
        }

        final String logTag = shortenTag(tag);

        // A message of exactly MAX_LOG_LENGTH chars or more goes through the splitting path, which
        // also breaks it at its newlines.
        if (msg.length() < MAX_LOG_LENGTH) {
            Log.println(level, logTag, msg);
        } else {
            logLongMessage(level, logTag, msg);
        }
    }

    /**
     * When shortening is off, the tag is passed through unchanged and may exceed TAG_MAX_LENGTH.
     */
    private String shortenTag(final String tag) {
        String ourTag = tag;
        if (mShorteningTags) {
            ourTag = mTagShortenings.get(tag);
            // An empty cached value counts as a miss, so it is computed again and stored again.
            if (LogUtils.isEmpty(ourTag)) {
                ourTag = LogUtils.shortenClassNameTag(tag, TAG_MAX_LENGTH);
                mTagShortenings.put(tag, ourTag);
            }
        }
        return ourTag;
    }

    @Override
    public void d(final String tag, final String message) {
        logMessage(Log.DEBUG, tag, message, null);
    }

    @Override
    public void e(final String tag, final String message) {
        logMessage(Log.ERROR, tag, message, null);
    }

    @Level
    public int getLoggingLevel() {
        return mLoggingLevel;
    }

    @Override
    public void i(final String tag, final String message) {
        logMessage(Log.INFO, tag, message, null);
    }

    /**
     * Tells us whether or not shortening tags is a thing that needs to happen, or not.
     * @return @code{true} if it is, @{code{false}} otherwise.
     */
    public boolean isShorteningTags() {
        return mShorteningTags;
    }

    @Override
    public void v(final String tag, final String message) {
        logMessage(Log.VERBOSE, tag, message, null);
    }

    @Override
    public void w(final String tag, final String message) {
        logMessage(Log.WARN, tag, message, null);
    }

    @Override
    public void wtf(final String tag, final String message) {
        logMessage(Log.ASSERT, tag, message, null);
    }

    @Override
    public void d(final String tag, final Throwable throwable, final String message) {
        logMessage(Log.DEBUG, tag, message, throwable);
    }

    @Override
    public void e(final String tag, final Throwable throwable, final String message) {
        logMessage(Log.ERROR, tag, message, throwable);
    }

    @Override
    public void i(final String tag, final Throwable throwable, final String message) {
        logMessage(Log.INFO, tag, message, throwable);
    }

    @Override
    public void v(final String tag, final Throwable throwable, final String message) {
        logMessage(Log.VERBOSE, tag, message, throwable);
    }

    @Override
    public void w(final String tag, final Throwable throwable, final String message) {
        logMessage(Log.WARN, tag, message, throwable);
    }

    @Override
    public void wtf(final String tag, final Throwable throwable, final String message) {
        logMessage(Log.ASSERT, tag, message, throwable);
    }

    /**
     * Toggle debug logging, on or off.
     * @param enableDebugOutput {@code true} if you need more than warnings and errors in
     *        your logs, false otherwise.
     */
    public void setDebugLoggingEnabled(final boolean enableDebugOutput) {
        if (enableDebugOutput) {
            setLoggingLevel(Level.VERBOSE);
        } else {
            // Turning debug output off always resets to WARN, not to any level that was set
            // earlier.
            setLoggingLevel(Level.WARN);
        }
    }

    /**
     * Sets the log level we should output.
     * @param loggingLevel The chosen logging level.
     */
    public void setLoggingLevel(@Level final int loggingLevel) {
        this.mLoggingLevel = loggingLevel;
    }

    /**
     * Sets whether or not tags should be shortened.
     * @param shortenTags {@code true} if they should, @{code{false}} otherwise.
     */
    public void setShorteningTags(final boolean shortenTags) {
        this.mShorteningTags = shortenTags;
    }
}
