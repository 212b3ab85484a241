// Stand-in for the Android host: starts, stacks and finishes the app's screens under Robolectric as Android would.
package com.ralnetra.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.BatteryManager;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralnetra.standin.PushServer;
import com.ralnetra.standin.StandInServers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens of one run of the app: the launcher activity first, then every activity that the app
 * starts (explicit intents), each on top of the last, until it finishes; a result goes back to the
 * activity that asked for it. Intents for other apps (store page, settings, Facebook's login
 * screen) are kept in {@link #outside()}. As Google Play services does, it tells the app its push
 * token at each start and hands it each push message that the push stand-in holds for it.
 */
public final class Host {
    private static final List<Host> RUNNING = new ArrayList<>();
    private static final Duration FRAME = Duration.ofMillis(5);
    private static final HttpClient HTTP = HttpClient.newHttpClient();
    /** Dialog buttons in the order of their ids: DialogInterface.BUTTON_POSITIVE, then BUTTON_NEGATIVE (one less). */
    private static final String[] BUTTONS = {"positive", "negative"};

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    private final Map<Activity, ShadowActivity.IntentForResult> mAskedFor = new HashMap<>();
    private final List<Intent> mOutside = new ArrayList<>();
    private long mNextPushCheck;

    /**
     * Screen frames come as the run's clock goes on, as on a device: an animation that loops for
     * ever (a pulse) does not keep settle() from ever being idle. A run is a new process of the app:
     * the screens of an earlier run in this JVM stay on the old default EventBus, out of its way.
     */
    public Host() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RUNNING.add(this);
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(FRAME);
    }

    /**
     * Ends the runs of this test: their screens are finished (paused, stopped, destroyed), so that
     * nothing of them (timers, connections, bus subscriptions) lives on into the next test.
     */
    public static void endAll() {
        for (Host host : RUNNING) {
            host.finishFrom(0);
        }
        RUNNING.clear();
    }

    /** Starts the stand-in servers, unless another run on this machine serves them already. */
    public static void startServers() {
        try {
            StandInServers.start();
        } catch (IllegalStateException e) {
            System.out.println("Stand-in servers: using the ones already running on this machine");
        }
    }

    /** Starts the activity that answers the launcher intent. */
    public void launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(mApp.getPackageName());
        ResolveInfo info = mApp.getPackageManager().resolveActivity(main, 0);
        main.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT"));
        start(main, null);
        settle(300);
    }

    public Activity current() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    public List<Intent> outside() {
        return mOutside;
    }

    /** Runs the app for about this long: main-looper work, its delayed messages, and screen changes. */
    public void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // At least this long on the app's clock too, however slow the first frames are to draw.
        for (long step = 0; step < Math.max(1, millis / 25) || System.currentTimeMillis() < end; step++) {
            for (int frame = 0; frame < 5; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            }
            followScreens();
            fetchPushes();
            sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        followScreens();
    }

    /** Waits (at most the timeout) until the current screen is of this class. */
    public <T extends Activity> T await(Class<T> screen, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!screen.isInstance(current()) && System.currentTimeMillis() < end) {
            settle(50);
        }
        if (!screen.isInstance(current())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but the screen is " + describe());
        }
        return screen.cast(current());
    }

    public View view(String idName) {
        int id = mApp.getResources().getIdentifier(idName, "id", mApp.getPackageName());
        View view = id == 0 ? null : current().findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on " + describe());
        }
        return view;
    }

    public void tap(String idName) {
        view(idName).performClick();
        settle(100);
    }

    /** Picks an item of the current screen's options menu (also one in the overflow). */
    public void menu(String idName) {
        shadowOf(current()).clickMenuItem(mApp.getResources().getIdentifier(idName, "id", mApp.getPackageName()));
        settle(100);
    }

    /** Answers the current screen's last permission request with "Allow" for each permission. */
    public void grant() {
        ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
        shadowOf(mApp).grantPermissions(asked.requestedPermissions);
        current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[asked.requestedPermissions.length]); // PackageManager.PERMISSION_GRANTED is 0
        settle(100);
    }

    public void type(String idName, String text) {
        View view = view(idName);
        if (view instanceof EditText) {
            ((EditText) view).setText(text);
        } else {
            try {
                // A text field of a library (such as a PIN entry) that is no EditText.
                view.getClass().getMethod("setText", CharSequence.class).invoke(view, text);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError("cannot type into " + idName, e);
            }
        }
        settle(50);
    }

    /** Answers the last screen of another app that was started for a result (e.g. Facebook's login screen). */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(mOutside.get(mOutside.size() - 1), resultCode, data);
        settle(100);
    }

    /** Waits (at most the timeout) until a view with this id is shown on the current screen. */
    public View awaitView(String idName, long timeoutMillis) {
        int id = mApp.getResources().getIdentifier(idName, "id", mApp.getPackageName());
        long end = System.currentTimeMillis() + timeoutMillis;
        while (current() == null || current().findViewById(id) == null || !current().findViewById(id).isShown()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no view " + idName + " shown on " + describe());
            }
            settle(50);
        }
        return current().findViewById(id);
    }

    /** Grants runtime permissions, as the user would in the system's dialog or settings. */
    public void grant(String... permissions) {
        shadowOf(mApp).grantPermissions(permissions);
    }

    /** The battery state the device reports (its sticky ACTION_BATTERY_CHANGED broadcast). */
    public void battery(int percent, boolean plugged) {
        mApp.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING
                        : BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    /** Gives the device one more camera, facing front or back. */
    public void addCamera(boolean front) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = front ? 270 : 90;
        ShadowCamera.addCameraInfo(Camera.getNumberOfCameras(), info);
    }

    /**
     * What the device's microphone hears from now on: a sine tone (16-bit samples, peak
     * amplitude 0..32767, 0 for silence), in step across reads.
     */
    public static void sound(double hertz, int amplitude) {
        long[] sample = {0};
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInDirectBuffer(ByteBuffer buffer, int sizeInBytes, boolean isBlocking) {
                ByteBuffer out = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
                int rate = record.getSampleRate();
                for (int i = 0; i + 1 < sizeInBytes; i += 2, sample[0]++) {
                    out.putShort(i, (short) Math.round(amplitude * Math.cos(2 * Math.PI * hertz * sample[0] / rate)));
                }
                return sizeInBytes;
            }
        });
    }

    /** The notifications shown, newest last, as "title: text". */
    public List<String> notifications() {
        List<String> texts = new ArrayList<>();
        for (StatusBarNotification shown : mApp.getSystemService(NotificationManager.class).getActiveNotifications()) {
            texts.add(shadowOf(shown.getNotification()).getContentTitle() + ": "
                    + shadowOf(shown.getNotification()).getContentText());
        }
        return texts;
    }

    /** Waits up to 2 minutes for a notification, then taps the newest: its screen starts, and it goes if it cancels itself. */
    public String openNotification() {
        NotificationManager manager = mApp.getSystemService(NotificationManager.class);
        for (long end = System.currentTimeMillis() + 120_000; manager.getActiveNotifications().length == 0; ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no notification on " + describe());
            }
            settle(200);
        }
        StatusBarNotification[] shown = manager.getActiveNotifications();
        StatusBarNotification newest = shown[shown.length - 1];
        String text = notifications().get(shown.length - 1);
        if ((newest.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(newest.getTag(), newest.getId());
        }
        start(shadowOf(newest.getNotification().contentIntent).getSavedIntent(), null);
        settle(300);
        return text;
    }

    /** A showing dialog's message and its buttons, one line each ("positive: Yes"); none when no dialog shows. */
    public List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        AlertDialog dialog = showingDialog();
        if (dialog != null) {
            texts.add("message: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
            for (int i = 0; i < BUTTONS.length; i++) {
                Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE - i);
                if (button != null && button.isShown()) {
                    texts.add(BUTTONS[i] + ": " + button.getText());
                }
            }
        }
        return texts;
    }

    /** Taps a button of the showing dialog: positive or negative (a dialog's Yes/No). */
    public void dialog(String button) {
        AlertDialog dialog = showingDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog on " + describe());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE - Arrays.asList(BUTTONS).indexOf(button)).performClick();
        settle(100);
    }

    public void back() {
        current().onBackPressed();
        settle(100);
    }

    /** The texts shown on the current screen, one line each, with the id of their view. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        return texts;
    }

    public String describe() {
        return current() == null ? "(no screen)" : current().getClass().getSimpleName() + " " + texts();
    }

    public void screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static AlertDialog showingDialog() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "";
            texts.add(id + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void followScreens() {
        // Robolectric hands out the last started first; start them in the order the app did (startActivities).
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next = nextStarted(); next != null; next = nextStarted()) {
            started.add(0, next);
        }
        for (ShadowActivity.IntentForResult next : started) {
            if (next.intent.getComponent() == null
                    || !next.intent.getComponent().getPackageName().equals(mApp.getPackageName())) {
                mOutside.add(next.intent);
            } else {
                start(next.intent, next.requestCode >= 0 ? next : null);
            }
        }
        if (!started.isEmpty()) {
            followScreens();
            return;
        }
        // Screens under the top that finished (finishAffinity) go without coming back.
        for (int i = mStack.size() - 2; i >= 0; i--) {
            if (mStack.get(i).get().isFinishing()) {
                mStack.remove(i).destroy();
            }
        }
        while (!mStack.isEmpty() && current().isFinishing()) {
            ActivityController<? extends Activity> done = mStack.remove(mStack.size() - 1);
            ShadowActivity.IntentForResult asked = mAskedFor.remove(done.get());
            done.pause().stop().destroy();
            if (!mStack.isEmpty()) {
                ActivityController<? extends Activity> top = mStack.get(mStack.size() - 1);
                if (asked != null) {
                    ShadowActivity finished = shadowOf(done.get());
                    shadowOf(top.get()).receiveResult(asked.intent, finished.getResultCode(), finished.getResultIntent());
                }
                top.restart().resume();
            }
        }
    }

    /** Starts the app's service that answers the intent's action, and runs it once. */
    private void startService(Intent intent) {
        ResolveInfo info = mApp.getPackageManager().resolveService(intent.setPackage(mApp.getPackageName()), 0);
        try {
            Class<? extends Service> service = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
            Robolectric.buildService(service, intent).create().startCommand(0, 1).destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Once a second: the push messages for this app's token, from the push stand-in, each handed to the app. */
    private void fetchPushes() {
        if (System.currentTimeMillis() < mNextPushCheck) {
            return;
        }
        mNextPushCheck = System.currentTimeMillis() + 1000;
        try {
            String url = PushServer.messagesUrl(FirebaseInstanceId.getInstance().getToken());
            JSONArray messages = new JSONArray(HTTP.send(HttpRequest.newBuilder(URI.create(url)).build(),
                    HttpResponse.BodyHandlers.ofString()).body());
            for (int i = 0; i < messages.length(); i++) {
                JSONObject message = messages.getJSONObject(i);
                startService(new Intent("com.google.firebase.MESSAGING_EVENT")
                        .putExtra("gcm.notification.title", message.getString("title"))
                        .putExtra("gcm.notification.body", message.getString("body"))
                        .putExtra("data", message.getString("data")));
            }
        } catch (IOException | JSONException e) {
            // No push stand-in runs on this machine: no pushes.
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The next screen started by a screen of the stack (startActivities starts several at once). */
    private ShadowActivity.IntentForResult nextStarted() {
        for (int i = mStack.size() - 1; i >= 0; i--) {
            ShadowActivity.IntentForResult next = shadowOf(mStack.get(i).get()).getNextStartedActivityForResult();
            if (next != null) {
                return next;
            }
        }
        if (current() != null) {
            return null;
        }
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    private void start(Intent intent, ShadowActivity.IntentForResult asked) {
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishFrom(0);
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < mStack.size(); i++) {
                if (mStack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    finishFrom(i);
                    break;
                }
            }
        }
        if (!mStack.isEmpty()) {
            mStack.get(mStack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
            shadowOf(controller.get()).setIsTaskRoot(mStack.isEmpty()); // Robolectric makes every activity a task root
            controller.setup();
            mStack.add(controller);
            if (asked != null) {
                mAskedFor.put(controller.get(), asked);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void finishFrom(int index) {
        boolean top = true;
        while (mStack.size() > index) {
            ActivityController<? extends Activity> done = mStack.remove(mStack.size() - 1);
            done.get().finish();
            if (top) {
                done.pause().stop();
                top = false;
            }
            done.destroy();
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
