package com.ralnetra.android.util.logging;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A tagged logging front end. Each instance has a fixed tag, and every message is formatted once
 * and passed to each registered Logger in registration order.
 */
public class Baby {
    private final String mTag;

    /**
     * Read only by the no-arg constructor when an instance is created. Changing it later does not
     * affect existing instances.
     */
    private static String sDefaultLogTag = "GB";

    /** List of registered loggers growable. */
    static final List<Logger> loggers = new CopyOnWriteArrayList<Logger>();

    /** A view into {@link #loggers} which implements the same interface. */
    private static final Logger sCoreLogger = new Logger() {
        @Override
        public void d(String tag, String msg) {
            // Every dispatch method walks the list in registration order. An exception thrown by
            // one logger stops delivery to the ones after it.
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.d(tag, msg);
            }
        }

        @Override
        public void i(String tag, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.i(tag, msg);
            }
        }

        @Override
        public void w(String tag, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.w(tag, msg);
            }
        }

        @Override
        public void e(String tag, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.e(tag, msg);
            }
        }

        @Override
        public void v(String tag, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.v(tag, msg);
            }
        }

        @Override
        public void wtf(String tag, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.wtf(tag, msg);
            }
        }

        @Override
        public void d(String tag, Throwable t, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.d(tag, t, msg);
            }
        }

        @Override
        public void i(String tag, Throwable t, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.i(tag, t, msg);
            }
        }

        @Override
        public void w(String tag, Throwable t, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.w(tag, t, msg);
            }
        }

        @Override
        public void e(String tag, Throwable t, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.e(tag, t, msg);
            }
        }

        @Override
        public void v(String tag, Throwable t, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.v(tag, t, msg);
            }
        }

        @Override
        public void wtf(String tag, Throwable t, String msg) {
            for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
                Logger loggerItem = loggers.get(i);
                loggerItem.wtf(tag, t, msg);
            }
        }
    };

    public Baby() {
        this(sDefaultLogTag);
    }

    public Baby(@NonNull String tag) {
        // A null or empty tag throws IllegalArgumentException, and the instance is then not
        // created.
        LogUtils.validateTag(tag);
        mTag = tag;
    }

    public Baby(@NonNull Class<?> cls) {
        // Uses the fully qualified name, for example "a.b.Foo", rather than the simple name.
        this(cls.getName());
    }

    /**
     * Retrieve the log tag.
     */
    public String getTag() {
        return mTag;
    }

    /**
     * Retrieve the default log tag.
     */
    public static String getDefaultLogTag() {
        return sDefaultLogTag;
    }

    /**
     * Set the default log tag.
     */
    public static void setDefaultLogTag(@NonNull String tag) {
        LogUtils.validateTag(tag);
        // Validated like instance tags, so a null or empty default is rejected and the previous
        // one is kept.
        sDefaultLogTag = tag;
    }

    /**
     *
     * @param format String format
     * @param args string args
     * @return String or formatted String
     */
    private static @NonNull
    String formatString(@NonNull String format, Object... args) {
        // With no args, the message is logged verbatim, so a literal '%' needs no escaping. With
        // args, String.format uses the default locale, so d("%d%%", 5) logs "5%". A malformed
        // format throws.
        return args.length == 0 ? format : String.format(format, args);
    }

    /**
     * Formats a debug message and passes it to all registered loggers.
     */
    public void d(String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.d(mTag, msg);
    }

    /**
     * Formats an info message and passes it to all registered loggers.
     */
    public void i(String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.i(mTag, msg);
    }

    /**
     * Formats a warning message and passes it to all registered loggers.
     */
    public void w(String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.w(mTag, msg);
    }

    /**
     * Formats an error message and passes it to all registered loggers.
     */
    public void e(String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.e(mTag, msg);
    }

    /**
     * Formats a verbose message and passes it to all registered loggers.
     */
    public void v(String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.v(mTag, msg);
    }

    /**
     * Formats a "what a terrible failure" message and passes it to all registered loggers.
     */
    public void wtf(String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.wtf(mTag, msg);
    }

    /**
     * Variant of {@link #d(String, Object...)} that logs a message with a {@code Throwable}
     */
    public void d(Throwable error, String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.d(mTag, error, msg);
    }

    /**
     * Variant of {@link #i(String, Object...)} that logs a message with a {@code Throwable}
     */
    public void i(Throwable error, String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.i(mTag, error, msg);
    }

    /**
     * Variant of {@link #w(String, Object...)} that logs a message with a {@code Throwable}
     */
    public void w(Throwable error, String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.w(mTag, error, msg);
    }

    /**
     * Variant of {@link #e(String, Object...)} that logs a message with a {@code Throwable}
     */
    public void e(Throwable tr, String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.e(mTag, tr, msg);
    }

    /**
     * Variant of {@link #v(String, Object...)} that logs a message with a {@code Throwable}
     */
    public void v(Throwable error, String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.v(mTag, error, msg);
    }

    /**
     * Variant of {@link #wtf(String, Object...)} that logs a message with a {@code Throwable}
     */
    public void wtf(Throwable error, String message, Object... args) {
        String msg = formatString(message, args);
        sCoreLogger.wtf(mTag, error, msg);
    }

    /**
     * Add a new {@link Logger} to the forest.
     */
    public static void addLogger(Logger logger) {
        if (logger == null) {
            throw new NullPointerException("logger == null");
        }
        // Registering the dispatcher inside itself would make every log call recurse forever.
        if (logger == sCoreLogger) {
            throw new IllegalArgumentException("Cannot core addLogger into itself.");
        }

        // Duplicates are allowed, and a logger added twice receives each message twice.
        loggers.add(logger);
    }

    /**
     * Remove a {@link Logger} from the forest.
     */
    public static void removeLogger(Logger logger) {
        // Matches by identity, not equals, and removes only the first occurrence. A logger that
        // was never added throws.
        for (int i = 0, loggersSize = loggers.size(); i < loggersSize; i++) {
            Logger loggerItem = loggers.get(i);
            if (loggerItem == logger) {
                loggers.remove(i);
                return;
            }
        }

        throw new IllegalArgumentException("Cannot removeLogger tree which was not added: " + logger);
    }

    /**
     * Remove all loggers.
     */
    public static void removeAllLoggers() {
        loggers.clear();
    }
}
