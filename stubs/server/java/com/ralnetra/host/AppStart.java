// Stand-in for the Android host: the start of the app, as a launcher tap starts it, with the stand-in servers.
package com.ralnetra.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the stand-in servers, the Application that the manifest names and the launcher activity,
 * then plays the steps given in -Dapp.steps (separated by ';'): tap:ID, type:ID=TEXT, back, wait:MILLIS,
 * show (prints the screen), menu:ID (an options-menu item), grant:PERMISSION,... (runtime
 * permissions, e.g. android.permission.CAMERA), until:ID (runs until a view of that id shows, at most
 * 10 minutes). The device has a back and a front camera. At the end it prints the screen's texts
 * and writes target/screen.png.
 * Run it with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.steps=...]
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startServers();
        Host host = new Host();
        host.addCamera(false);
        host.addCamera(true);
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
                case "menu": host.menu(parts[1]); break;
                case "grant": host.grant(parts[1].split(",")); break;
                case "until": host.awaitView(parts[1], 600_000); break;
                case "wait": host.settle(Long.parseLong(parts[1])); break;
                case "show": show(host); break;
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
