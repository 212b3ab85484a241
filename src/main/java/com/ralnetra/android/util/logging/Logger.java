package com.ralnetra.android.util.logging;

/**
 * Common Logging API
 *
 */
public interface Logger {

    /**
     * Output a debug-level log statement.
     * @param tag The tag to use.
     * @param message The message
     */
    void d(String tag, String message);

    /**
     * Output an error-level log statement.
     * @param tag The tag to use.
     * @param message The message
     */
    void e(String tag, String message);

    /**
     * Output an info-level log statement.
     * @param tag The tag to use.
     * @param message The message
     */
    void i(String tag, String message);

    /**
     * Output a verbose log statement.
     * @param tag The tag to use.
     * @param message The message
     */
    void v(String tag, String message);

    /**
     * Output a warning log statement.
     * @param tag The tag to use.
     * @param message The message
     */
    void w(String tag, String message);

    /**
     * Output a wtf-level log statement.
     * @param tag The tag to use.
     * @param message The message
     */
    void wtf(String tag, String message);

    /**
     * Output a debug-level log statement.
     * @param tag The tag to use.
     * @param throwable Any throwable.
     * @param message The message
     */
    void d(String tag, Throwable throwable, String message);

    /**
     * Output an error-level log statement.
     * @param tag The tag to use.
     * @param throwable Any throwable.
     * @param message The message
     */
    void e(String tag, Throwable throwable, String message);

    /**
     * Output an info-level log statement.
     * @param tag The tag to use.
     * @param throwable Any throwable.
     * @param message The message
     */
    void i(String tag, Throwable throwable, String message);

    /**
     * Output a verbose log statement.
     * @param tag The tag to use.
     * @param throwable Any throwable.
     * @param message The message
     */
    void v(String tag, Throwable throwable, String message);

    /**
     * Output a warning log statement.
     * @param tag The tag to use.
     * @param throwable Any throwable.
     * @param message The message
     */
    void w(String tag, Throwable throwable, String message);

    /**
     * Output a wtf-level log statement.
     * @param tag The tag to use.
     * @param throwable Any throwable.
     * @param message The message
     */
    void wtf(String tag, Throwable throwable, String message);
}
