package com.ralnetra.android.babycam;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.DefaultSettings;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** The other phones of a test, played by plain socket.io clients, and parents' accounts got over HTTP. */
public final class TestPhones {
    private static final MediaType JSON = MediaType.parse("application/json");

    /** One phone: a socket.io client that keeps the first payload of each event it was told to record. */
    public static final class Phone {
        public final Socket socket;
        private final Map<String, CompletableFuture<JSONObject>> mReceived = new ConcurrentHashMap<>();

        public Phone(String... events) throws Exception {
            IO.Options options = new IO.Options();
            options.forceNew = true;
            options.transports = new String[] {"websocket"};
            socket = IO.socket("http://localhost:8482", options);
            for (String event : events) {
                mReceived.put(event, new CompletableFuture<>());
                socket.on(event, args -> mReceived.get(event).complete((JSONObject) args[0]));
            }
            socket.connect();
        }

        /** Emits and returns the acknowledgement's arguments. */
        public JSONArray ask(String event, JSONObject data) throws Exception {
            CompletableFuture<JSONArray> ack = new CompletableFuture<>();
            socket.emit(event, new Object[] {data}, args -> ack.complete(new JSONArray(java.util.Arrays.asList(args))));
            return ack.get(5, TimeUnit.SECONDS);
        }

        public JSONObject await(String event) throws Exception {
            return mReceived.get(event).get(5, TimeUnit.SECONDS);
        }

        public void close() {
            socket.disconnect();
        }
    }

    /** Registers an account with the account stand-in and signs it in to the REST stand-in: {id, fullName, session}. */
    public static JSONObject signIn(String email, String givenName) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String client = Credentials.basic("babycam-android", "babycam-secret");
        JSONObject account = new JSONObject().put("email", email).put("password", "secret123")
                .put("name", new JSONObject().put("given", givenName).put("family", "Example")).put("country", "GB");
        http.newCall(new Request.Builder().url("http://localhost:8481/account/registration").header("Authorization", client)
                .post(RequestBody.create(JSON, account.toString())).build()).execute().close();
        RequestBody form = new FormBody.Builder().add("grant_type", "password").add("username", email)
                .add("password", "secret123").build();
        String token = new JSONObject(http.newCall(new Request.Builder().url("http://localhost:8481/auth/token")
                .header("Authorization", client).post(form).build()).execute().body().string()).getString("access_token");
        JSONObject login = new JSONObject().put("credentials",
                new JSONObject().put("type", "caree").put("accessToken", token));
        return new JSONObject(http.newCall(new Request.Builder().url("http://localhost:8480/v2/login")
                .post(RequestBody.create(JSON, login.toString())).build()).execute().body().string());
    }

    /** Stores a parent's sign-in in this device's settings, as the app does after signing in. */
    public static DefaultSettings storeLogin(JSONObject login) throws Exception {
        DefaultSettings settings = new DefaultSettings(RuntimeEnvironment.getApplication());
        JSONObject session = login.getJSONObject("session");
        settings.setParentLoginDetails(new Login.Session(session.getInt("id"), session.getString("token")),
                login.getString("fullName"));
        return settings;
    }

    /** Pairs a baby station with a signed-in parent through the socket.io stand-in; the baby stays connected (online). */
    public static Phone pairedBaby(JSONObject login, String childId, String parentName) throws Exception {
        Phone baby = new Phone("pairing requested");
        JSONObject childDevice = new JSONObject().put("id", childId).put("name", "Baby of " + parentName);
        String pin = baby.ask("request pin", new JSONObject().put("childDevice", childDevice))
                .getJSONObject(1).getString("pin");
        Phone parent = new Phone("pairing confirmed");
        parent.ask("pair with", new JSONObject().put("pin", pin).put("parentSession", login.getJSONObject("session"))
                .put("parent", new JSONObject().put("name", parentName)));
        JSONObject requested = baby.await("pairing requested");
        baby.socket.emit("confirm pairing", new JSONObject().put("pin", pin).put("childDevice", childDevice)
                .put("parentSession", requested.getJSONObject("parentSession")));
        parent.await("pairing confirmed");
        parent.close();
        return baby;
    }

    /** The row of a list that shows this text. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
