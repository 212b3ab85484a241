// Stand-in for the Android host: the start of the app, as a launcher tap starts it, with the stand-in servers.
package com.ralnetra.host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the stand-in servers, the Application that the manifest names and the launcher activity,
 * then plays the steps given in -Dapp.steps (separated by ';'): tap:ID, type:ID=TEXT, back, wait:MILLIS,
 * show (prints the screen), facebook:TOKEN (Facebook's login screen answers with this user's access
 * token). At the end it prints the screen's texts and writes target/screen.png.
 * Run it with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.steps=...]
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startServers();
        Host host = new Host();
        host.launch();
        show(host);
        String steps = System.getProperty("app.steps", "");
        for (String step : steps.split(";")) {
            String[] parts = step.trim().split(":", 2);
            switch (parts[0]) {
                case "tap": host.tap(parts[1]); break;
                case "type": host.type(parts[1].substring(0, parts[1].indexOf('=')),
                        parts[1].substring(parts[1].indexOf('=') + 1)); break;
                case "back": host.back(); break;
                case "wait": host.settle(Long.parseLong(parts[1])); break;
                case "show": show(host); break;
                case "facebook": host.answer(Activity.RESULT_OK, new Intent().putExtra("access_token", parts[1])); break;
                default: break;
            }
        }
        host.settle(500);
        if (!steps.isEmpty()) {
            show(host);
        }
        host.screenshot(new File("target/screen.png"));
        System.out.println("Screenshot: target/screen.png");
    }

    private static void show(Host host) {
        System.out.println("== " + host.current().getClass().getSimpleName());
        for (String text : host.texts()) {
            System.out.println("   " + text);
        }
    }
}
