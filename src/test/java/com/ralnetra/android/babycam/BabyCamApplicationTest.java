/*
 * Checks what the application sets up at start: the default uncaught-exception handler is an
 * OutOfMemoryErrorHandler, and debug logging follows a gb-debug file in external storage. The test
 * creates and deletes that file, waits for the application's log message after each change, and
 * checks which debug messages reached ShadowLog.
 */
package com.ralnetra.android.babycam;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.oom.OutOfMemoryErrorHandler;
import com.ralnetra.host.HostRunner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

/** The start-up: the out-of-memory handler, and logging switched by the gb-debug flag. */
@RunWith(HostRunner.class)
public class BabyCamApplicationTest {
    @Test
    public void theStartInstallsTheOomHandlerAndGbDebugSwitchesLoggingOnAndOff() throws Exception {
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof OutOfMemoryErrorHandler);
        // The flag does not exist yet, so the first debug message must not be logged.
        File flag = new File(Environment.getExternalStorageDirectory(), "gb-debug");
        Babies.COMMON.d("first off");
        assertTrue(flag.createNewFile());
        // The application notices the flag without being called, so the test waits for its
        // message.
        awaitLog("Forced debug logging.");
        Babies.COMMON.d("then on");
        assertTrue(flag.delete());
        awaitLog("Disabled debug logging.");
        Babies.COMMON.d("off again");
        assertFalse(logged("first off"));
        assertTrue(logged("then on"));
        assertFalse(logged("off again"));
    }

    private static boolean logged(String message) {
        // Searches every message ShadowLog has collected.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(message));
    }

    private static void awaitLog(String message) throws InterruptedException {
        // Polls every 50 ms, at most 100 times, so the wait lasts up to 5 s.
        for (int i = 0; i < 100 && !logged(message); i++) {
            Thread.sleep(50);
        }
        assertTrue(logged(message));
    }
}
