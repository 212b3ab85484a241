/*
 * Runs the child-side baby station: it streams the local camera and microphone over WebRTC to one
 * or more parent rooms, each tracked by a PeerManager keyed by room id. A ReadyEvent from the
 * socket creates a PeerManager, replaces any manager of the same parent session, and loads ICE
 * servers; the callback then connects it. Answer, offer, candidate and media events are routed by
 * room to the matching active manager. Noise results go to every active room, and where the parent
 * asked for notifications a pending Message plus a delayed check turn an unconfirmed report into a
 * push notification. Three timers drive a heartbeat, battery reports and a screensaver, and
 * everything is started in onResume and torn down in onPause.
 */
package com.ralnetra.android.babycam.app.child.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.audio.SpeakerPhoneManager;
import com.ralnetra.android.babycam.audio.audiodata.MicrophoneObserver;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.device.battery.BatteryInfoProvider;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.noise.DecibelLevelEvent;
import com.ralnetra.android.babycam.noise.NoiseProcessedEvent;
import com.ralnetra.android.babycam.noise.NoiseProcessor;
import com.ralnetra.android.babycam.rtc.IceServerProvider;
import com.ralnetra.android.babycam.rtc.MediaFactory;
import com.ralnetra.android.babycam.rtc.PeerManager;
import com.ralnetra.android.babycam.rtc.PeerManagerFactory;
import com.ralnetra.android.babycam.rtc.ProxyRenderer;
import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;
import com.ralnetra.android.babycam.rtc.event.WebRTCConnectedEvent;
import com.ralnetra.android.babycam.rtc.event.WebRTCDisconnectedEvent;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.ChildSocketClient;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.SignalingClient;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.android.babycam.socket.events.PairingConfirmedEvent;
import com.ralnetra.android.babycam.socket.events.ReadyEvent;
import com.ralnetra.android.babycam.socket.events.exchange.AnswerEvent;
import com.ralnetra.android.babycam.socket.events.exchange.CandidateEvent;
import com.ralnetra.android.babycam.socket.events.exchange.ConfirmNoiseDetectedEvent;
import com.ralnetra.android.babycam.socket.events.exchange.OfferEvent;
import com.ralnetra.android.babycam.socket.events.exchange.SetMediaEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import io.socket.client.Socket;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;
import org.webrtc.voiceengine.WebRtcAudioRecord;

public class ChildVideoActivity extends BaseActivity {

    /**
     * Milliseconds ResponseCheckRunnable waits after a notified noise report; if the parent has
     * not confirmed the message id by then, a notification is sent instead.
     */
    private static final int NOISE_RESPONSE_CHECK_TIMEOUT = 1500;

    private static final String BATTERY_TIMER_NAME = "battery_timer";

    private static final String EXTRA_CHILD_DEVICE_ID = "child_device_id";
    private static final String EXTRA_CHILD_DEVICE_NAME = "child_device_name";
    private static final String EXTRA_CONFIRM_PAIRING = "confirm_pairing";
    private static final String EXTRA_PARENT_SESSION_ID = "parent_session_id";
    private static final String EXTRA_PIN = "pin";

    private static final String HEARTBEAT_TIMER_NAME = "heartbeat_timer";

    private static final String HIDE_VIDEO_TIMER_NAME = "hide_video_timer";

    /**
     * 5 s = 5000 ms between heartbeats; the first one is sent immediately because the timer is
     * scheduled with zero delay.
     */
    private static final long HEARTBEAT_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(5);

    /**
     * 5 min = 300000 ms between battery reports, also first sent with zero delay.
     */
    private static final long BATTERY_STATUS_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Notification types sent by ResponseCheckRunnable; when a message is both crying and noise,
     * crying wins.
     */
    private static final String NOTIFICATION_CRYING = "crying";
    private static final String NOTIFICATION_NOISE = "noise";
    private static final String PROXY_RENDERER_NAME = "local";

    @Inject
    BatteryInfoProvider mBatteryInfoProvider;

    @Inject
    EventBus mEventBus;

    @Inject
    MediaFactory mMediaFactory;

    @Inject
    ChildSocketClient mChildSocketClient;

    @Inject
    MicrophoneObserver mMicrophoneObserver;

    @Inject
    NoiseProcessor mNoiseProcessor;

    @Inject
    PairedDevicesSocketClient mPairedDevicesSocketClient;

    @Inject
    PeerManagerFactory mPeerManagerFactory;

    @Inject
    IceServerProvider mIceServerProvider;

    @Inject
    Settings mSettings;

    @Inject
    SignalingClient mSignalingClient;

    @Inject
    Socket mSocket;

    @Inject
    SpeakerPhoneManager mSpeakerPhoneManager;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.video_view_child)
    SurfaceViewRenderer mChildVideo;

    @BindView(R.id.child_video_content)
    RelativeLayout mContent;

    @BindView(R.id.child_video_screensaver)
    TextView mScreenSaver;

    /**
     * Id for the next notified noise message, matched against ConfirmNoiseDetectedEvent message
     * ids. It grows once per notifying room, not once per noise event.
     */
    private int mNoiseMessageCounter = 0;

    /**
     * Copy-on-write because it is modified by a background EventBus subscriber and by main-thread
     * runnables, and iterating it never throws on concurrent change.
     */
    private List<Message> mMessages = new CopyOnWriteArrayList<>();

    private ChildDevice mChildDevice;

    /**
     * Guarded by this activity's monitor: onDecibelLevel appends under the lock and
     * onStartHeartbeat swaps it out under the same lock.
     */
    private LinkedList<DecibelLevelEvent> mDecibelLevelEvents = new LinkedList<>();

    /**
     * Room id to PeerManager; onReady keeps at most one entry per parent session. Concurrent
     * because main and background subscribers read it.
     */
    private ConcurrentHashMap<String, PeerManager> mPeerManagerMap = new ConcurrentHashMap<>();

    /**
     * Each timer is null while not running; the cancel helpers reset it to null so it can be
     * created again.
     */
    private Timer mHeartbeatTimer;

    private Timer mHideVideoTimer;

    private Timer mBatteryStatusTimer;

    @BindView(R.id.try_again_message) View mTryAgainMessage;

    @BindView(R.id.child_video_switch_camera) View mSwitchCameraButton;

    private VideoRenderer mVideoRenderer;

    private VideoTrack mVideoTrack;

    /**
     * Created on the thread that builds the activity, so delayed ResponseCheckRunnables run on
     * that thread's looper.
     */
    private Handler mResponseCheckHandler = new Handler();

    /**
     * The video track renders into this proxy; its target is the surface view between
     * initChildVideoView and releaseChildVideoView, and null otherwise.
     */
    private final ProxyRenderer mProxyRenderer = new ProxyRenderer(PROXY_RENDERER_NAME);


    /**
     * Nulling the field matters: startSendingBatteryStatus returns early while it is non-null, so
     * a stale cancelled timer would block reports after the next resume.
     */
    private void cancelBatteryTimer() {
        if (mBatteryStatusTimer == null) {
            return;
        }
        mBatteryStatusTimer.cancel();
        mBatteryStatusTimer = null;
    }

    private void cancelHeartbeatTimer() {
        if (mHeartbeatTimer == null) {
            return;
        }
        mHeartbeatTimer.cancel();
        mHeartbeatTimer = null;
    }

    /**
     * Only acts when the intent carries the confirm flag set to true; the plain start() sets it to
     * false. A missing parent session id reads as 0.
     */
    private void confirmPairing(Intent intent) {

        boolean confirmPairing = intent.getBooleanExtra(EXTRA_CONFIRM_PAIRING, false);

        if (!confirmPairing) {
            return;
        }

        // The paired flag is stored before the server answers the confirmation.
        mSettings.setIsPairedWithParent(true);

        String childDeviceId = intent.getStringExtra(EXTRA_CHILD_DEVICE_ID);
        String childDeviceName = intent.getStringExtra(EXTRA_CHILD_DEVICE_NAME);
        ChildDevice childDevice = new ChildDevice(childDeviceId, childDeviceName);

        long parentSessionId = intent.getLongExtra(EXTRA_PARENT_SESSION_ID, 0);
        ParentSession parentSession = new ParentSession(parentSessionId);

        String pin = intent.getStringExtra(EXTRA_PIN);

        // Registered before asking: "pairing confirmed" may come back before onResume.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
        mChildSocketClient.confirmPairing(childDevice, parentSession, pin);
    }

    /**
     * push() inserts at the front, so the names come out in reverse map iteration order; with no
     * active manager the result is an empty array.
     */
    private String[] getActiveRoomNames() {
        LinkedList<String> roomNames = new LinkedList<>();
        for (PeerManager p : mPeerManagerMap.values()) {
            if (p.isActive()) {
                roomNames.push(p.getRoomConnectionParameters().getRoomId());
            }
        }
        String[] arr = new String[roomNames.size()];
        roomNames.toArray(arr);
        return arr;
    }

    private void initChildVideoView() {
        mMediaFactory.initView(mChildVideo);
        mProxyRenderer.setTarget(mChildVideo);
    }

    private void releaseChildVideoView() {
        mProxyRenderer.setTarget(null);
        mChildVideo.release();
    }

    /**
     * Runs on the battery timer thread and on the main thread from onConnected; the battery info
     * is read once for each active room.
     */
    private void sendBatteryStatus() {
        for (PeerManager p : mPeerManagerMap.values()) {
            if (p.isActive()) {
                mSignalingClient.sendBatteryStatus(
                        p.getRoomConnectionParameters(),
                        mBatteryInfoProvider.getBatteryInfo());
            }
        }
    }

    /**
     * A room counts as notified only when its media has notify on and the result is noise or
     * crying; only then is a message id sent, otherwise null. Example: counter 7 and two notifying
     * rooms send id 7 to one and 8 to the other and leave the counter at 9.
     */
    private void sendNoiseExchange(boolean isNoise, boolean isCrying) {
        for (PeerManager p : mPeerManagerMap.values()) {
            RoomConnectionParameters roomConnectionParameters = p.getRoomConnectionParameters();
            boolean isNotified = p.getMedia().isNotify() && (isNoise || isCrying);
            if (p.isActive()) {
                mSignalingClient.sendNoiseAndCrying(
                        isNotified ? mNoiseMessageCounter : null,
                        isNoise,
                        isCrying,
                        roomConnectionParameters);
            }
            // The pending message is queued whenever the room is notified, whether or not its
            // manager is active.
            if (isNotified) {
                // require confirmation that noise was processed by parent
                mMessages.add(new Message(
                        mNoiseMessageCounter,
                        roomConnectionParameters.getRoomId(),
                        isNoise,
                        isCrying));
                // If onConfirmNoiseDetected has not removed the message within the timeout, this
                // runnable sends the notification.
                mResponseCheckHandler.postDelayed(
                        new ResponseCheckRunnable(this, mNoiseMessageCounter),
                        NOISE_RESPONSE_CHECK_TIMEOUT);
                mNoiseMessageCounter++;
            }
        }
    }

    /**
     * Creates a timer without checking for an existing one, so it is paired with
     * cancelHeartbeatTimer in onPause.
     */
    private void startHeartbeat() {
        mHeartbeatTimer = new Timer(HEARTBEAT_TIMER_NAME);
        mHeartbeatTimer.schedule(new StartHeartbeatTimerTask(this), 0, HEARTBEAT_INTERVAL_MILLIS);
    }

    /**
     * Each call builds a new track and renderer; stopRenderingVideo disposes them, so the two must
     * alternate.
     */
    private void startRenderingVideo() {
        mVideoRenderer = new VideoRenderer(mProxyRenderer);
        mVideoTrack = mMediaFactory.createVideoTrack();
        mVideoTrack.addRenderer(mVideoRenderer);
    }

    /**
     * Idempotent: a second call while the timer runs does nothing.
     */
    private void startSendingBatteryStatus() {
        if (mBatteryStatusTimer != null) {
            return;
        }
        mBatteryStatusTimer = new Timer(BATTERY_TIMER_NAME);
        mBatteryStatusTimer.schedule(
                new SendBatteryStatusTimerTask(this), 0, BATTERY_STATUS_INTERVAL_MILLIS);
    }

    /**
     * Detaches the renderer from the track before disposing both, and only when both exist, so
     * repeated calls are harmless.
     */
    private void stopRenderingVideo() {
        if (mVideoTrack != null && mVideoRenderer != null) {
            mVideoTrack.removeRenderer(mVideoRenderer);
            mVideoRenderer.dispose();
            mVideoTrack.dispose();
            mVideoRenderer = null;
            mVideoTrack = null;
        }
    }


    /**
     * Removing the message makes the pending ResponseCheckRunnable find nothing and send no
     * notification. An unknown or already timed-out id changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConfirmNoiseDetected(ConfirmNoiseDetectedEvent event) {
        Message messageToRemove = null;
        for (Message m : mMessages) {
            if (m.getId() == event.getMessageId()) {
                messageToRemove = m;
            }
        }
        if (messageToRemove != null) {
            mMessages.remove(messageToRemove);
        }
    }

    /**
     * Restarts the screensaver countdown and sends battery status to every active room at once
     * instead of waiting for the next timer tick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnected(WebRTCConnectedEvent event) {
        scheduleHideVideo();
        sendBatteryStatus();
    }

    /**
     * synchronized so an append cannot interleave with the list swap in onStartHeartbeat.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public synchronized void onDecibelLevel(DecibelLevelEvent event) {
        mDecibelLevelEvents.add(event);
    }

    /**
     * The manager is disconnected but stays in the map until onReady replaces it for the same
     * parent session or onDestroy clears the map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisconnected(WebRTCDisconnectedEvent event) {
        String roomName = event.getRoomConnectionParameters().getRoomId();
        PeerManager peerManager = mPeerManagerMap.get(roomName);
        if (peerManager != null) {
            peerManager.disconnect();
        }
        Toast.makeText(this, getString(R.string.child_video_parent_disconnected), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_settings:
                SettingsActivity.start(this);
                return true;

            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Answers the requestPairedDevices call made in onPairingConfirmed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPairedDevicesProvided(PairedDevicesProvidedEvent event) {
        getMixpanelClient().trackPairedDevicesCounts(event.getPairedDevices());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPairingConfirmed(PairingConfirmedEvent event) {

        // The paired-devices request uses a ChildDevice built from the confirmed device's id
        // alone.
        getMixpanelClient().trackChildPairingSuccess();

        // Retrieve paired devices using new paired device
        ChildDevice childDevice = new ChildDevice(event.getChildDevice().getId());
        mPairedDevicesSocketClient.requestPairedDevices(childDevice, event.getParentSession());
    }

    /**
     * The long parent session id is cast to int for the connection parameters. Example: ready for
     * room R2 from session 5 while room R1 of session 5 is stored: R1 is removed and disconnected,
     * R2 is stored, and R2 connects once ICE servers load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReady(ReadyEvent event) {

        String room = event.getRoom();
        Babies.WEB_RTC.d(String.format(Locale.ENGLISH, "child ready %s", room));

        RoomConnectionParameters roomConnectionParameters = new RoomConnectionParameters(
                room,
                mSettings.getUid(),
                (int) event.getParentSession().getId());

        PeerManager peerManager = mPeerManagerFactory.createPeerManager(roomConnectionParameters);

        // Replace an existing room of the same parent session with the new one
        int parentSessionId = peerManager.getRoomConnectionParameters().getParentSessionId();
        PeerManager activePeerManager = null;
        // The loop stops at the first match, which is enough while the map holds one manager per
        // session.
        for (PeerManager p : mPeerManagerMap.values()) {
            if (p.getRoomConnectionParameters().getParentSessionId() == parentSessionId) {
                activePeerManager = p;
                break;
            }
        }
        if (activePeerManager != null) {
            mPeerManagerMap.remove(activePeerManager.getRoomConnectionParameters().getRoomId());
            activePeerManager.disconnect();
        }

        // Track active connections
        mPeerManagerMap.put(room, peerManager);

        IceServerProvider.IceServersLoadedListener listener =
                new IceServersLoadedCallback(this, event);

        // Loading is asynchronous; the callback looks the room up again, so a manager replaced in
        // the meantime is not connected.
        mIceServerProvider.loadIceServers(listener);
    }

    /**
     * Signalling for an unknown room or an inactive manager is dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRemoteAnswerDescription(AnswerEvent event) {
        PeerManager peerManager = mPeerManagerMap.get(event.getRoom());
        if (peerManager != null && peerManager.isActive()) {
            peerManager.setRemoteDescription(event.getSessionDescription());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRemoteIceCandidate(CandidateEvent event) {
        PeerManager peerManager = mPeerManagerMap.get(event.getRoom());
        if (peerManager != null && peerManager.isActive()) {
            peerManager.addIceCandidate(event.getIceCandidate());
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRemoteOfferDescription(OfferEvent event) {
        PeerManager peerManager = mPeerManagerMap.get(event.getRoom());
        if (peerManager != null && peerManager.isActive()) {
            peerManager.updateSessionDescription(event.getSessionDescription());
        }
    }

    /**
     * Delivered on the main thread, so the counter and the Handler in sendNoiseExchange are used
     * from one thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoiseProcessed(NoiseProcessedEvent event) {
        sendNoiseExchange(event.isNoise(), event.isCrying());
    }

    /**
     * The media settings set here include the notify flag read by sendNoiseExchange.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetMedia(SetMediaEvent event) {
        PeerManager peerManager = mPeerManagerMap.get(event.getRoom());
        if (peerManager != null && peerManager.isActive()) {
            peerManager.setMedia(event.getMedia());
        }
    }

    /**
     * Runs on the heartbeat timer thread through StartHeartbeatTimerTask.
     */
    public void onStartHeartbeat() {

        // Swap in a fresh list before sending, under the lock that onDecibelLevel holds, so decibel
        // events that arrive during the send go into the next heartbeat rather than being lost or
        // sent twice.
        List<DecibelLevelEvent> decibelLevelEvents;
        synchronized (this) {
            decibelLevelEvents = mDecibelLevelEvents;
            mDecibelLevelEvents = new LinkedList<>();
        }

        // Sized exactly; an empty list yields an empty array, so the heartbeat is still sent.
        DecibelLevelEvent[] eventsToSend =
                decibelLevelEvents.toArray(new DecibelLevelEvent[decibelLevelEvents.size()]);

        // Active rooms are read at send time, so a room that connected since the last tick is
        // included.
        mChildSocketClient.heartbeat(mChildDevice, getActiveRoomNames(), eventsToSend);
    }

    /**
     * Restores system brightness and shows video again, which also restarts the screensaver
     * countdown.
     */
    @OnClick(R.id.child_video_screensaver) public void onScreenSaverClick(View v) {
        resetBrightness();
        showVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Fills the @Inject fields; mSettings, mEventBus and mChildSocketClient must be set before
        // confirmPairing below.
        BabyCamApplication.get(this).getComponent().inject(this);

        setContentView(R.layout.activity_child_video);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BabyCamApplication.get(this).getComponent().inject(this);

        // Retrieve cached Child device information
        mChildDevice = new ChildDevice(mSettings.getUid());

        // Runs after injection and after mChildDevice is set, because confirmPairing uses the
        // injected clients.
        confirmPairing(getIntent());

        // Keeps the screen on while the station runs; the screensaver dims it instead.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // With fewer than two cameras there is nothing to switch to.
        if (mMediaFactory.getCameraCount() < 2) {
            mSwitchCameraButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_default, menu);
        return true;
    }

    /**
     * Managers were already disconnected in onPause; here the map is only emptied.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPeerManagerMap.clear();
        mSpeakerPhoneManager.stop();
        WebRtcAudioRecord.getInstance().stopAudioRecording();
    }

    /**
     * Lets a pairing request reach an instance that is already running.
     */
    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        confirmPairing(intent);
    }

    /**
     * Event and microphone listeners are removed first so no new work starts during teardown;
     * rendering stops before the view is released, and pending response checks are dropped, so no
     * notification is sent while paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        mMicrophoneObserver.unregisterListener(mNoiseProcessor);
        mEventBus.unregister(this);
        mSpeakerPhoneManager.stop();
        mSocket.disconnect();
        stopRenderingVideo();
        releaseChildVideoView();
        resetBrightness();
        cancelHideVideoTimer();
        cancelHeartbeatTimer();
        cancelBatteryTimer();
        mResponseCheckHandler.removeCallbacksAndMessages(null);

        // Managers are disconnected but kept in the map.
        for (PeerManager p : mPeerManagerMap.values()) {
            p.disconnect();
        }
        mMediaFactory.release();
        WebRtcAudioRecord.getInstance().stopAudioRecording();
        getMixpanelClient().trackLeaveBabyStation();
    }

    /**
     * The view target must be set in initChildVideoView before showVideo starts rendering into the
     * proxy.
     */
    @Override
    protected void onResume() {

        super.onResume();

        // Registered in onResume (or already when confirming a pairing) and unregistered in
        // onPause, so socket, noise and WebRTC events are handled only while in the foreground.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }

        mMicrophoneObserver.registerListener(mNoiseProcessor);
        initChildVideoView();

        mMediaFactory.startMedia(true, true);
        mSpeakerPhoneManager.start(this);

        showVideo();
        startHeartbeat();
        startSendingBatteryStatus();
        getMixpanelClient().trackEnterBabyStation();
    }

    @Override
    protected @Nullable String getOpenEventName() {
        return "child-video";
    }

    /**
     * BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
     */
    public void resetBrightness() {
        setBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
    }

    public void cancelHideVideoTimer() {
        if (mHideVideoTimer == null) {
            return;
        }
        mHideVideoTimer.cancel();
        mHideVideoTimer = null;
    }

    /**
     * Dims the window to 0.1, stops rendering and shows the screensaver; it touches views and so
     * must run on the UI thread.
     */
    public void hideVideo() {
        setBrightness(0.1f);
        stopRenderingVideo();
        mContent.setVisibility(View.GONE);
        mScreenSaver.setVisibility(View.VISIBLE);
    }

    /**
     * Called from the hide-video timer thread; posting to the UI thread is needed for the view
     * changes in hideVideo.
     */
    public void onHideVideo() {
        runOnUiThread(ChildVideoActivity.this::hideVideo);
    }

    /**
     * Cancelling first keeps only one countdown alive; the delay comes from a resource integer.
     */
    public void scheduleHideVideo() {
        cancelHideVideoTimer();
        long delay = getResources().getInteger(R.integer.child_video_screensaver_timeout_millis);
        mHideVideoTimer = new Timer(HIDE_VIDEO_TIMER_NAME);
        mHideVideoTimer.schedule(new HideVideoTimerTask(this), delay);
    }

    public void setBrightness(float value) {
        WindowManager.LayoutParams layout = getWindow().getAttributes();
        layout.screenBrightness = value;
        getWindow().setAttributes(layout);
    }

    public void showVideo() {
        mContent.setVisibility(View.VISIBLE);
        mScreenSaver.setVisibility(View.GONE);
        startRenderingVideo();
        scheduleHideVideo();
    }

    /**
     * Holds the activity weakly so a pending delayed post does not keep a finished activity alive.
     */
    private static class ResponseCheckRunnable implements Runnable {

        private WeakReference<ChildVideoActivity> mActivity;
        private final long mMessageId;

        ResponseCheckRunnable(ChildVideoActivity activity, long messageId) {
            mActivity = new WeakReference<>(activity);
            mMessageId = messageId;
        }

        @Override
        public void run() {

            ChildVideoActivity activity = mActivity.get();

            if (activity == null) {
                return;
            }

            // A matched message is sent as a notification and then removed, so each message yields
            // at most one notification.
            Message messageToRemove = null;
            for (Message m : activity.mMessages) {
                if (m.getId() == mMessageId) {
                    if (m.isCrying()) {
                        activity.mChildSocketClient.sendNotification(
                                activity.mChildDevice, m.getRoomId(), NOTIFICATION_CRYING);
                    } else if (m.isNoise()) {
                        activity.mChildSocketClient.sendNotification(
                                activity.mChildDevice, m.getRoomId(), NOTIFICATION_NOISE);
                    }
                    messageToRemove = m;
                }
            }
            if (messageToRemove != null) {
                activity.mMessages.remove(messageToRemove);
            }
        }
    }

    /**
     * A notified noise report waiting for the parent's confirmation, tied to the room it was sent
     * to.
     */
    private static class Message {
        private final long mId;
        private final boolean mIsCrying;
        private final boolean mIsNoise;
        private final String mRoomId;

        public Message(long id, String roomId, boolean isNoise, boolean isCrying) {
            mId = id;
            mRoomId = roomId;
            mIsNoise = isNoise;
            mIsCrying = isCrying;
        }

        public long getId() {
            return mId;
        }

        public String getRoomId() {
            return mRoomId;
        }

        public boolean isCrying() {
            return mIsCrying;
        }

        public boolean isNoise() {
            return mIsNoise;
        }
    }

    /**
     * Runs on the battery Timer thread; a cleared weak reference makes the tick a no-op.
     */
    private static class SendBatteryStatusTimerTask extends TimerTask {

        private WeakReference<ChildVideoActivity> mActivity;

        SendBatteryStatusTimerTask(ChildVideoActivity activity) {
            super();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ChildVideoActivity activity = mActivity.get();
            if (activity != null) {
                activity.sendBatteryStatus();
            }
        }
    }

    /**
     * Runs on the heartbeat Timer thread and calls onStartHeartbeat, not a UI method.
     */
    private static class StartHeartbeatTimerTask extends TimerTask {

        private WeakReference<ChildVideoActivity> mActivity;

        StartHeartbeatTimerTask(ChildVideoActivity activity) {
            super();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ChildVideoActivity activity = mActivity.get();
            if (activity != null) {
                activity.onStartHeartbeat();
            }
        }
    }

    /**
     * Runs on the hide-video Timer thread; onHideVideo moves the work to the UI thread.
     */
    private static class HideVideoTimerTask extends TimerTask {

        private WeakReference<ChildVideoActivity> mActivity;

        HideVideoTimerTask(ChildVideoActivity activity) {
            super();
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            ChildVideoActivity activity = mActivity.get();
            if (activity != null) {
                activity.onHideVideo();
            }
        }
    }

    /**
     * Keeps the ReadyEvent so the room and the requested media are available when the servers
     * arrive.
     */
    private static class IceServersLoadedCallback implements
            IceServerProvider.IceServersLoadedListener {

        private final WeakReference<ChildVideoActivity> mActivity;
        private final ReadyEvent mReadyEvent;

        IceServersLoadedCallback(ChildVideoActivity activity, ReadyEvent event) {
            mActivity = new WeakReference<>(activity);
            mReadyEvent = event;
        }

        @Override
        public void onLoaded(List<PeerConnection.IceServer> iceServers) {

            ChildVideoActivity activity = mActivity.get();

            if (activity == null) {
                return;
            }

            // Failed !!
            if (iceServers == null) {
                activity.mTryAgainMessage.setVisibility(View.VISIBLE);
                return;
            }

            activity.mTryAgainMessage.setVisibility(View.GONE);

            // Looked up again by room, so a manager replaced or removed since onReady is not
            // connected.
            PeerManager peerManager = activity.mPeerManagerMap.get(mReadyEvent.getRoom());
            if (peerManager != null) {
                peerManager.connect(iceServers, mReadyEvent.getMedia());
            }
        }
    }

    /**
     * Sets the confirm flag explicitly to false so confirmPairing returns at once.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChildVideoActivity.class);
        intent.putExtra(EXTRA_CONFIRM_PAIRING, false);
        activity.startActivity(intent);
    }

    // Starts the activity and confirms the pairing with the parent
    public static void start(Activity activity, ChildDevice childDevice, ParentSession
            pairedParentSession, String pin) {
        Intent intent = new Intent(activity, ChildVideoActivity.class);
        intent.putExtra(EXTRA_CONFIRM_PAIRING, true);
        intent.putExtra(EXTRA_CHILD_DEVICE_ID, childDevice.getId());
        intent.putExtra(EXTRA_CHILD_DEVICE_NAME, childDevice.getName());
        // Stored as a long and read back in confirmPairing with a default of 0.
        intent.putExtra(EXTRA_PARENT_SESSION_ID, pairedParentSession.getId());
        intent.putExtra(EXTRA_PIN, pin);
        activity.startActivity(intent);
    }

    /**
     * Only reachable with two or more cameras, since onCreate hides the button otherwise.
     */
    @OnClick(R.id.child_video_switch_camera) protected void switchCamera(
            ImageButton switchCameraButton) {
        getMixpanelClient().trackSwitchCamera();
        mMediaFactory.switchCamera();
    }
}
