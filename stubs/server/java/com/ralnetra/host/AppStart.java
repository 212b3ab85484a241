// Stand-in for the Android host: the start of the app, as a launcher tap starts it, with the stand-in servers.
package com.ralnetra.host;

import android.content.Context;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.DefaultSettings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Starts the stand-in servers, the Application that the manifest names and the launcher activity,
 * then plays the steps given in -Dapp.steps (separated by ';'): tap:ID, type:ID=TEXT, back, wait:MILLIS,
 * show (prints the screen), menu:ID (an options-menu item), grant:PERMISSION,... (runtime
 * permissions, e.g. android.permission.CAMERA), until:ID (runs until a view of that id shows, at most
 * 10 minutes), signin:EMAIL=PASSWORD (registers the parent's account with the account stand-in
 * unless it exists, signs it in to the REST stand-in and stores the session as the app does after
 * signing in). The device has a back and a front camera. At the end it prints the screen's texts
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
                case "signin": storeLogin(signIn(parts[1].substring(0, parts[1].indexOf('=')),
                        parts[1].substring(parts[1].indexOf('=') + 1))); break;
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
    }
}
