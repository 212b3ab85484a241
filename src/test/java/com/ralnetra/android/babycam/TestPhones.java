package com.ralnetra.android.babycam;

import android.Manifest;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.Host;
import com.ralnetra.standin.StandInServers;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A new run of the app on a test's phone, a baby station paired in the REST stand-in, and screen helpers. */
public final class TestPhones {

    /** A new run of the app on a new device (tutorial seen, camera and microphone allowed); the stand-ins reset. */
    public static Host newRun() {
        Host.startServers();
        StandInServers.reset();
        new DefaultSettings(RuntimeEnvironment.getApplication()).setFirstOpen(false);
        Host host = new Host();
        host.grant(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host.addCamera(false);
        return host;
    }

    /** A baby station ("Nursery phone") paired with the parent of this user id in the REST stand-in, without sockets. */
    public static void pairedNursery(String userId) {
        StandInServers.babycam().pair("nursery-phone", "Nursery phone", userId, "Pixel", null);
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
