// Stand-in for the Android host: the start of the app, as a launcher tap starts it, with the stand-in servers.
package com.ralnetra.host;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.DefaultSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Base64;

/**
 * Starts the stand-in servers, the Application that the manifest names and the launcher activity,
 * then plays the steps given in -Dapp.steps (separated by ';'): tap:ID, type:ID=TEXT, back, wait:MILLIS,
 * show (prints the screen), facebook:TOKEN (Facebook's login screen answers with this user's access
 * token), await:ID (waits up to 2 minutes for the view), save:ID=FILE (writes the
 * view's text without spaces), type:ID=@FILE (waits up to 2 minutes for the file and types its text),
 * grant:PERMISSION,... (e.g. android.permission.CAMERA), camera:front|back (adds a camera; the device
 * has a back and a front camera already),
 * battery:PERCENT[,plugged], sound:HERTZ,AMPLITUDE (the microphone hears that tone; sound:0,0 is silence).
 * until:ID (as await, for up to 10 minutes), menu:ID (options menu), grant (allows the permissions asked for). show also prints the intents for other apps
 * and the notifications; notification (waits up to 2 minutes for a notification, such as a push alert, and taps it).
 * show also prints a showing dialog's message and buttons; dialog:positive|negative taps that button of it (Yes/No).
 * pref:KEY=VALUE (stores a value in the app's SharedPreferences "preferences": true/false as a
 * boolean, digits as an int, anything else as a string).
 * signin:EMAIL=PASSWORD (registers the parent's account with the account stand-in unless it exists,
 * signs it in to the REST stand-in and stores the session as the app does after signing in).
 * At the end it prints the screen's texts (when steps are given) and writes target/screen.png. -Dapp.databases=DIR copies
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
                        text(host, parts[1].substring(parts[1].indexOf('=') + 1))); break;
                case "await": host.awaitView(parts[1], 120_000); break;
                case "until": host.awaitView(parts[1], 600_000); break;
                case "save": Files.writeString(new File(parts[1].substring(parts[1].indexOf('=') + 1)).toPath(),
                        ((TextView) host.view(parts[1].substring(0, parts[1].indexOf('=')))).getText().toString()
                                .replaceAll("(?U)\\s", "")); break;
                case "grant": if (parts.length > 1) host.grant(parts[1].split(",")); else host.grant(); break;
                case "pref": pref(parts[1].substring(0, parts[1].indexOf('=')),
                        parts[1].substring(parts[1].indexOf('=') + 1)); break;
                case "camera": host.addCamera(parts[1].equals("front")); break;
                case "battery": host.battery(Integer.parseInt(parts[1].split(",")[0]),
                        parts[1].endsWith(",plugged")); break;
                case "sound": Host.sound(Double.parseDouble(parts[1].split(",")[0]),
                        Integer.parseInt(parts[1].split(",")[1])); break;
                case "menu": host.menu(parts[1]); break;
                case "back": host.back(); break;
                case "dialog": host.dialog(parts[1]); break;
                case "notification": System.out.println("Tapped the notification " + host.openNotification()); break;
                case "signin": storeLogin(signIn(parts[1].substring(0, parts[1].indexOf('=')),
                        parts[1].substring(parts[1].indexOf('=') + 1))); break;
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

    private static void pref(String key, String value) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences("preferences", Context.MODE_PRIVATE).edit();
        if (value.equals("true") || value.equals("false")) {
            editor.putBoolean(key, Boolean.parseBoolean(value));
        } else if (value.matches("\\d+")) {
            editor.putInt(key, Integer.parseInt(value));
        } else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    /** TEXT, or the text of the file named after an '@' once that file is there. */
    private static String text(Host host, String text) throws Exception {
        if (!text.startsWith("@")) {
            return text;
        }
        File file = new File(text.substring(1));
        for (long end = System.currentTimeMillis() + 120_000; !file.exists() && System.currentTimeMillis() < end; ) {
            host.settle(200);
        }
        return Files.readString(file.toPath(), StandardCharsets.UTF_8).trim();
    }

    /** Registers the account unless it exists, and signs it in: the answer of POST v2/login {id, fullName, session}. */
    public static JSONObject signIn(String email, String password) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String accounts = app.getString(R.string.rest_account_url);
        String client = "Basic " + Base64.getEncoder().encodeToString((app.getString(R.string.open_id_client_id)
                + ":" + app.getString(R.string.open_id_client_secret)).getBytes(StandardCharsets.UTF_8));
        JSONObject account = new JSONObject().put("email", email).put("password", password).put("country", "GB")
                .put("name", new JSONObject().put("given", email.substring(0, email.indexOf('@'))).put("family", "Parent"));
        post(accounts + "account/registration", client, "application/json", account.toString());
        String form = "grant_type=password&username=" + URLEncoder.encode(email, StandardCharsets.UTF_8)
                + "&password=" + URLEncoder.encode(password, StandardCharsets.UTF_8);
        String token = new JSONObject(post(accounts + "auth/token", client, "application/x-www-form-urlencoded", form))
                .getString("access_token");
        return new JSONObject(post(app.getString(R.string.rest_babycam_url) + "v2/login", null,
                "application/json", new JSONObject().put("credentials",
                        new JSONObject().put("type", "caree").put("accessToken", token)).toString()));
    }

    /** Stores a parent's sign-in in this device's settings, as the app does after signing in. */
    public static DefaultSettings storeLogin(JSONObject login) throws Exception {
        DefaultSettings settings = new DefaultSettings(RuntimeEnvironment.getApplication());
        settings.setParentLoginDetails(new Login.Session(login.getJSONObject("session").getInt("id"),
                login.getJSONObject("session").getString("token")), login.getString("fullName"));
        System.out.println("Signed in as " + login.getString("fullName"));
        return settings;
    }

    private static String post(String url, String authorization, String type, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).header("Content-Type", type)
                .POST(HttpRequest.BodyPublishers.ofString(body));
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    private static void show(Host host) {
        System.out.println("== " + host.current().getClass().getSimpleName());
        for (String text : host.texts()) {
            System.out.println("   " + text);
        }
        for (Intent intent : host.outside()) {
            System.out.println("   (for another app: " + intent.getAction() + " " + intent.getData() + ")");
        }
        for (String notification : host.notifications()) {
            System.out.println("   (notification: " + notification + ")");
        }
        for (String line : host.dialogTexts()) {
            System.out.println("   (dialog " + line + ")");
        }
    }
}
