// Stand-in for the Android host: the start of the app, as a launcher tap starts it, with the stand-in servers.
package com.ralnetra.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts the stand-in servers, the Application that the manifest names and the launcher activity,
 * then plays the steps given in -Dapp.steps (separated by ';'): tap:ID, type:ID=TEXT, menu:ID (options menu),
 * grant (allows the permissions asked for), back, wait:MILLIS, show (prints the screen and the intents for
 * other apps). At the end it prints the screen's texts and writes target/screen.png. -Dapp.databases=DIR copies
 * the files in DIR into the app's database directory first, as data that an earlier install left.
 * Run it with: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dapp.steps=...]
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.startServers();
        String databases = System.getProperty("app.databases");
        if (databases != null) {
            for (File file : new File(databases).listFiles()) {
                File target = RuntimeEnvironment.getApplication().getDatabasePath(file.getName());
                target.getParentFile().mkdirs();
                Files.copy(file.toPath(), target.toPath());
            }
        }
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
                case "menu": host.menu(parts[1]); break;
                case "grant": host.grant(); break;
                case "back": host.back(); break;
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
        for (android.content.Intent intent : host.outside()) {
            System.out.println("   (for another app: " + intent.getAction() + " " + intent.getData() + ")");
        }
    }
}
