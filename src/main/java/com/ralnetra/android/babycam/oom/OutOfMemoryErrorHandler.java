/*
 * Installs a process-wide uncaught-exception handler that writes a heap dump when a crash is
 * caused by an OutOfMemoryError, then passes the crash on. init wraps whatever default handler is
 * present. uncaughtException dumps only if dumping was enabled at init or a trigger file exists,
 * and only if an OutOfMemoryError appears in the cause chain; it writes an hprof file into the
 * cache directory and always ends by calling the wrapped handler.
 */
package com.ralnetra.android.babycam.oom;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Debug;

import androidx.annotation.Nullable;

import com.ralnetra.android.babycam.logging.Babies;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OutOfMemoryErrorHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Name of a trigger file in the app's files directory; if it exists when a crash happens, heap
     * dumps are taken even with the flag off.
     */
    public static final String GB_FORCE_OOM_HEAPDUMP_FILENAME = "gb-oom-heapdump";

    private static final String HEAP_DUMP_FILENAME_TEMPLATE =
            "out_of_memory.%s.hprof";

    @Nullable private final String mForceOomHeapDumpFilePath;

    private final Context mContext;

    private final Thread.UncaughtExceptionHandler mDefaultHandler;
    private final boolean mHeapDumpOnOomEnabled;

    public OutOfMemoryErrorHandler(Thread.UncaughtExceptionHandler defaultHandler,
                                   Application context,
                                   boolean heapDumpOnOomEnabled,
                                   @Nullable String forceOomHeapDumpFilePath) {

        super();
        mDefaultHandler = defaultHandler;
        mContext = context;
        mHeapDumpOnOomEnabled = heapDumpOnOomEnabled;
        mForceOomHeapDumpFilePath = forceOomHeapDumpFilePath;
    }

    /**
     * Checks the throwable itself and then each cause in turn, so an OutOfMemoryError wrapped
     * inside, say, a RuntimeException still counts.
     */
    private boolean exceptionContainsOutOfMemoryError(Throwable exception) {

        if (exception instanceof OutOfMemoryError) {
            return true;
        }

        while ((exception = exception.getCause()) != null) {

            if (exception instanceof OutOfMemoryError) {
                return true;
            }
        }

        return false;
    }

    /**
     * Overload with no explicit trigger path, relying only on the flag and the files-directory
     * trigger file.
     */
    public static void init(Application context, boolean heapDumpOnOomEnabled) {
        init(context, heapDumpOnOomEnabled, null);
    }

    /**
     * Evaluated at crash time, so creating either trigger file while the app runs turns dumping on
     * without a restart.
     */
    private boolean isForceOomHeapDumpEnabled() {

        if (mForceOomHeapDumpFilePath != null && new File(mForceOomHeapDumpFilePath).exists()) {
            return true;
        }

        if (mContext != null
                && new File(mContext.getFilesDir(), GB_FORCE_OOM_HEAPDUMP_FILENAME).exists()) {
            return true;
        }

        return false;
    }

    @Override
    @SuppressLint("SetWorldReadable")
    public void uncaughtException(Thread thread, Throwable throwable) {

        if ((mHeapDumpOnOomEnabled || isForceOomHeapDumpEnabled())
                && exceptionContainsOutOfMemoryError(throwable)) {

            Babies.COMMON.d("OutOfMemoryErrorHandler: going to dump heap");

            // Timestamping the file name gives dumps taken in different seconds distinct files
            // instead of overwriting one.
            String dateString = new SimpleDateFormat("yyyy-MM-dd_kk-mm-ss", Locale.US)
                .format(new Date());

            String fileName = String.format(HEAP_DUMP_FILENAME_TEMPLATE, dateString);

            final File file = new File(mContext.getCacheDir(), fileName);

            try {

                Debug.dumpHprofData(file.getAbsolutePath());
                // The false argument makes the file readable by every user, not only the app's
                // own.
                file.setReadable(true, false);

                Babies.COMMON.d("OutOfMemoryErrorHandler: heap dumped to %s",
                        file.getAbsolutePath());

            } catch (Throwable ex) {
                // Catching Throwable keeps a failed dump, even one that itself runs out of memory,
                // from stopping the crash reaching the wrapped handler.
                Babies.COMMON.d(ex, "OutOfMemoryErrorHandler: heap dump failed");
            }
        }

        // The wrapped handler receives every crash, whether or not a dump was written, so the
        // usual crash handling still takes place.
        mDefaultHandler.uncaughtException(thread, throwable);
    }

    public static void init(Application context, boolean heapDumpOnOomEnabled,
            @Nullable String forceOomHeapDumpFilePath) {

        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();

        // Skips installing when one is already the default, so repeated init calls do not nest
        // handlers and dump twice.
        if (!(currentHandler instanceof OutOfMemoryErrorHandler)) {

            Thread.setDefaultUncaughtExceptionHandler(
                    new OutOfMemoryErrorHandler(
                            currentHandler, context, heapDumpOnOomEnabled, forceOomHeapDumpFilePath));
        }
    }
}
