package com.ralnetra.android.babycam;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnetra.host.AppStart;
import com.ralnetra.host.Host;
import com.ralnetra.standin.StandInServers;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;


import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The other phones of a test (plain socket.io clients), parents' accounts got over HTTP, and screen helpers. */
public final class TestPhones {

    /** A phone: a socket.io client that keeps the first payload of each event named. */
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

        /** Emits and returns the arguments of the acknowledgement. */
        public JSONArray ask(String event, JSONObject data) throws Exception {
            CompletableFuture<JSONArray> ack = new CompletableFuture<>();
            socket.emit(event, new Object[] {data}, args -> ack.complete(new JSONArray(Arrays.asList(args))));
            return ack.get(5, TimeUnit.SECONDS);
        }

        public JSONObject await(String event) throws Exception {
            return mReceived.get(event).get(5, TimeUnit.SECONDS);
        }
    }

    /** A new run of the app on a new device (tutorial seen, camera and microphone allowed); the stand-ins reset. */
    public static Host newRun() {
        Host.startServers();
        StandInServers.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("first_open", false).commit();
        Host host = new Host();
        host.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host.addCamera(false);
        return host;
    }

    /** Registers an account with the account stand-in and signs it in: {id, fullName, session}. */
    public static JSONObject signIn(String email) throws Exception {
        return AppStart.signIn(email, "secret123");
    }

    /** Pairs a baby station ("Baby of " + the parent's name) with a parent; the baby stays online. */
    public static Phone pairedBaby(JSONObject login, String childId, String parentName) throws Exception {
        Phone baby = new Phone("pairing requested");
        JSONObject childDevice = new JSONObject().put("id", childId).put("name", "Baby of " + parentName);
        String pin = baby.ask("request pin", new JSONObject().put("childDevice", childDevice))
                .getJSONObject(1).getString("pin");
        Phone parent = new Phone("pairing confirmed");
        parent.ask("pair with", new JSONObject().put("pin", pin).put("parentSession", login.getJSONObject("session"))
                .put("parent", new JSONObject().put("name", parentName)));
        baby.socket.emit("confirm pairing", new JSONObject().put("pin", pin).put("childDevice", childDevice)
                .put("parentSession", baby.await("pairing requested").getJSONObject("parentSession")));
        parent.await("pairing confirmed");
        parent.socket.disconnect();
        return baby;
    }

    public static String text(Host host, String id) {
        return ((TextView) host.view(id)).getText().toString();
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
        boolean shows = view instanceof TextView && text.equals(((TextView) view).getText().toString());
        for (int i = 0; !shows && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shows = shows(((ViewGroup) view).getChildAt(i), text);
        }
        return shows;
    }

    /** Taps a row's remove button and answers the dialog with yes. */
    public static void remove(Host host, ViewGroup list, String name) {
        row(list, name).findViewById(R.id.settings_device_remove_btn).performClick();
        host.settle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle(500);
    }
}
