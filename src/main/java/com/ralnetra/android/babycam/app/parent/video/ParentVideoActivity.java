/*
 * Shows a parent the live picture and sound from one paired child device and keeps the WebRTC
 * session for it running. onCreate checks the stored parent session and child device id and
 * registers for bus events. onResume calls connectTo, which loads ICE servers and then asks the
 * parent socket for a connection. A ReadyEvent builds a PeerManager for the room it names.
 * Exchange events reach that peer only when their room matches, and an added stream is drawn
 * through the proxy renderer. Every listen, talk, watch and notify change goes through setMedia,
 * which keeps the stored settings, the peer, the analytics and the views in step.
 */
package com.ralnetra.android.babycam.app.parent.video;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD;
import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
import static android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.settings.SettingsActivity;
import com.ralnetra.android.babycam.audio.SpeakerPhoneManager;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.ralnetra.android.babycam.connectivity.ConnectivityChangeListener;
import com.ralnetra.android.babycam.connectivity.ConnectivityService;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.mixpanel.MixpanelClient;
import com.ralnetra.android.babycam.permission.PermissionController;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.rtc.IceServerProvider;
import com.ralnetra.android.babycam.rtc.MediaFactory;
import com.ralnetra.android.babycam.rtc.PeerManager;
import com.ralnetra.android.babycam.rtc.PeerManagerFactory;
import com.ralnetra.android.babycam.rtc.ProxyRenderer;
import com.ralnetra.android.babycam.rtc.RoomConnectionParameters;
import com.ralnetra.android.babycam.rtc.event.WebRTCAddStreamEvent;
import com.ralnetra.android.babycam.rtc.event.WebRTCConnectedEvent;
import com.ralnetra.android.babycam.rtc.event.WebRTCDisconnectedEvent;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.PairedDevicesSocketClient;
import com.ralnetra.android.babycam.socket.ParentSocketClient;
import com.ralnetra.android.babycam.socket.SignalingClient;
import com.ralnetra.android.babycam.socket.events.PairedDevicesProvidedEvent;
import com.ralnetra.android.babycam.socket.events.ReadyEvent;
import com.ralnetra.android.babycam.socket.events.exchange.AnswerEvent;
import com.ralnetra.android.babycam.socket.events.exchange.BatteryInfoEvent;
import com.ralnetra.android.babycam.socket.events.exchange.CandidateEvent;
import com.ralnetra.android.babycam.socket.events.exchange.ExchangeEvent;
import com.ralnetra.android.babycam.socket.events.exchange.NoiseDetectedEvent;
import com.ralnetra.android.babycam.socket.events.exchange.OfferEvent;
import com.ralnetra.android.babycam.socket.structures.ChildDevice;
import com.ralnetra.android.babycam.socket.structures.Media;
import com.ralnetra.android.babycam.socket.structures.ParentSession;
import com.ralnetra.android.util.PermissionUtils;
import com.ralnetra.android.util.TextViewHighlighter;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.PeerConnection;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoRenderer;
import org.webrtc.VideoTrack;

public class ParentVideoActivity extends BaseActivity {

    /**
     * Intent extras. The session id extra is read as an int and compared with the stored session
     * id. start() never sets it, so an activity opened through start() only needs a stored session
     * to exist.
     */
    public static final String EXTRA_CHILD_DEVICE_ID = "child_device_id";
    public static final String EXTRA_PARENT_SESSION_ID = "parent_session_id";
    public static final String EXTRA_FROM_PAIRING = "from_pairing";

    private static final String PROXY_RENDERER_NAME = "remote";
    /**
     * Request code passed to the permission controller and matched in onRequestPermissionsResult,
     * so results from other requests are ignored.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 0;

    /**
     * Each half of the noise pulse lasts 1000 ms. The show half goes from alpha 0.0 to 0.6 and
     * from scale 0.7 to 1.0, and the hide half goes back again, so one full pulse takes 2 seconds.
     */
    private static final long NOISE_ANIMATION_DURATION = TimeUnit.SECONDS.toMillis(1);
    private static final float NOISE_ANIMATION_ALPHA_START = 0.0f;
    private static final float NOISE_ANIMATION_ALPHA_END = 0.6f;
    private static final float NOISE_ANIMATION_SCALE_START = 0.7f;
    private static final float NOISE_ANIMATION_SCALE_END = 1.0f;

    /**
     * Filled by the application component's inject call in onCreate; every injected field is null
     * until then.
     */
    @Inject
    MediaFactory mMediaFactory;

    @Inject
    PeerManagerFactory mPeerManagerFactory;

    @Inject
    EventBus mEventBus;

    @Inject
    Settings mSettings;

    @Inject
    SpeakerPhoneManager mSpeakerPhoneManager;

    @Inject
    IceServerProvider mIceServerProvider;

    @Inject
    SignalingClient mSignalingClient;

    @Inject
    PairedDevicesSocketClient mPairedDevicesSocketClient;

    @Inject
    PermissionController mPermissionController;

    @Inject
    ParentSocketClient mParentSocketClient;

    @Inject
    ConnectivityService mConnectivityService;

    /**
     * Bound by ButterKnife.bind in onCreate, which must run after setContentView.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.parent_video_content)
    View mParentVideoContent;
    @BindView(R.id.parent_video_message)
    TextView mParentVideoMessage;
    @BindView(R.id.video_view_parent)
    SurfaceViewRenderer mParentVideo;
    @BindView(R.id.parent_video_child_camera)
    ImageView mChildCameraButton;
    @BindView(R.id.parent_video_bg_sleeping)
    View mSleepingBackground;
    @BindView(R.id.parent_video_bg_sleeping_stripes)
    View mSleepingBackgroundStripes;
    @BindView(R.id.parent_video_stars)
    View mSleepingStars;
    @BindView(R.id.parent_video_bg_crying)
    View mCryingBackground;
    @BindView(R.id.parent_video_bg_crying_stripes)
    View mCryingBackgroundStripes;
    @BindView(R.id.parent_video_no_video_face)
    ImageView mNoVideoFace;
    @BindView(R.id.parent_video_no_video_description)
    TextView mNoVideoDescription;
    @BindView(R.id.parent_video_no_video_content)
    View mNoVideoContent;
    @BindView(R.id.parent_video_child_microphone)
    ImageView mChildMicrophoneButton;
    @BindView(R.id.parent_video_parent_microphone)
    ImageView mParentMicrophoneButton;
    @BindView(R.id.battery_status)
    TextView mBatteryStatusText;
    @BindView(R.id.parent_video_noise_animation)
    View mNoiseAnimation;
    @BindView(R.id.try_again_message)
    View mTryAgainMessage;
    @BindView(R.id.permission_message_microphone)
    View mMicrophonePermissionMessageView;
    @BindView(R.id.parent_video_connection_lost)
    View mConnectionLost;

    /**
     * Set in the connectTo callback just before the connect request is sent, so a ReadyEvent that
     * answers that request finds the servers in place.
     */
    private List<PeerConnection.IceServer> mIceServers;
    /**
     * Null means there is no active session: exchange events are dropped, and onResume opens a new
     * connection.
     */
    private PeerManager mPeerManager;
    /**
     * Room id, parent id and token from the latest ReadyEvent, reused when confirming noise
     * messages to the signaling client.
     */
    private RoomConnectionParameters mConnectionParameters;
    /**
     * Lives as long as the activity. Its target switches between the surface view and null, so
     * frames can be cut off from the view before the view is released.
     */
    private final ProxyRenderer mProxyRenderer = new ProxyRenderer(PROXY_RENDERER_NAME);

    /**
     * The renderer is non-null only while the track is attached. The track is kept across a pause
     * that keeps the connection, so onResume can attach it again.
     */
    private VideoRenderer mVideoRenderer;
    private VideoTrack mVideoTrack;

    private ParentSession mParentSession;
    private String mChildDeviceId;

    /**
     * The running half of the noise pulse, or null when no pulse is running.
     */
    private ViewPropertyAnimator mAnimator;

    /**
     * Both flags start false, so the screen shows the quiet state until the first noise event
     * arrives.
     */
    private NoiseDetectedEvent.Noise mNoise = new NoiseDetectedEvent.Noise(false, false);
    private boolean mPermissionResult;

    /**
     * Makes the listener reconnect only on a change from offline to online, not on every connected
     * callback, such as one sent right after registering.
     */
    private boolean mWasDisconnected =  false;

    /**
     * While offline, onCreateOptionsMenu inflates nothing, so each change rebuilds the menu.
     * Coming back online also opens a fresh connection to the same child device.
     */
    private ConnectivityChangeListener mConnectivityChangeListener = new ConnectivityChangeListener() {
        @Override
        public void onConnectivityChange(boolean isConnected) {
            if (isConnected) {
                if (mWasDisconnected) {
                    mConnectionLost.setVisibility(GONE);
                    connectTo(mChildDeviceId);
                    supportInvalidateOptionsMenu();
                    mWasDisconnected = false;
                }
            } else {
                mConnectionLost.setVisibility(View.VISIBLE);
                supportInvalidateOptionsMenu();
                mWasDisconnected = true;
            }
        }
    };

    @Nullable
    @Override
    protected String getOpenEventName() {
        return "parent-video";
    }

    /**
     * Puts only the child id and the pairing flag in the intent; the session id extra is left out.
     */
    public static void start(Activity context, String childDeviceId, boolean fromPairing) {
        Intent intent = new Intent(context, ParentVideoActivity.class);
        intent.putExtra(EXTRA_CHILD_DEVICE_ID, childDeviceId);
        intent.putExtra(EXTRA_FROM_PAIRING, fromPairing);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Babies.WEB_RTC.d("create parent video activity");

        // These flags wake the screen, show the activity over the lock screen and keep the display
        // on while watching.
        final Window window = getWindow();
        window.addFlags(FLAG_TURN_SCREEN_ON);
        window.addFlags(FLAG_DISMISS_KEYGUARD);
        window.addFlags(FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(FLAG_KEEP_SCREEN_ON);

        // Must come before isParentSessionOk, which reads the injected settings.
        BabyCamApplication.get(this).getComponent().inject(this);

        setContentView(R.layout.activity_parent_video);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // On a bad session the activity finishes and opens login, returning before any connection
        // work or bus registration.
        if (!isParentSessionOk(getIntent())) {
            goToLogin();
            return;
        }

        final Login.Session session = mSettings.getParentSession();
        if (session != null) {
            mParentSession = new ParentSession(session.getId(), session.getToken());
        }

        // The activity has no way to connect without a child device, so a missing extra is treated
        // as a programming error.
        loadChildDeviceId(getIntent());
        if (mChildDeviceId == null) {
            throw new IllegalStateException("Activity cannot be created without child device id.");
        }

        // Content stays hidden behind this message until a stream is added.
        showMessage(getString(R.string.parent_video_waiting_for_baby_station));

        // Registered only after the views are bound, because the MAIN-thread handlers update them
        // straight away.
        mEventBus.register(this);

        // After pairing, the paired-device list is requested; the reply arrives as
        // PairedDevicesProvidedEvent.
        if (getIntent().getBooleanExtra(EXTRA_FROM_PAIRING, false)) {
            trackPairedDevicesCounts();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // While offline it returns true with an empty menu, so the notification and settings
        // actions are hidden until the connectivity listener rebuilds it.
        if (!mConnectivityService.isConnected()) {
            return true;
        }

        getMenuInflater().inflate(R.menu.menu_parent, menu);
        MenuItem notificationsItem = menu.findItem(R.id.menu_notifications);
        // The title names the action the item will perform. With notify on, for example, the icon
        // is notifications_on and the title is the disable text.
        if (mSettings.getMedia().isNotify()) {
            notificationsItem.setIcon(R.drawable.notifications_on);
            notificationsItem.setTitle(R.string.parent_video_disable_notifications);
        } else {
            notificationsItem.setIcon(R.drawable.notifications_off);
            notificationsItem.setTitle(R.string.parent_video_enable_notifications);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Babies.WEB_RTC.d("destroy parent video activity");

        // Rendering is stopped before the media factory is released and the peer is disconnected,
        // so no frame is drawn into a torn-down view.
        stopRenderVideo();

        mMediaFactory.release();
        mSpeakerPhoneManager.stop();
        mEventBus.unregister(this);

        mVideoTrack = null;
        if (mPeerManager != null) {
            mPeerManager.disconnect();
            mPeerManager = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_notifications:
                toggleNotifications();
                return true;
            case R.id.menu_settings:
                SettingsActivity.start(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (!isParentSessionOk(intent)) {
            goToLogin();
            return;
        }

        loadChildDeviceId(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mConnectivityService.unregisterFromConnectivityChanges(mConnectivityChangeListener);

        Babies.WEB_RTC.d("pause parent video activity");

        // The connection is kept only when the peer's media has listen or talk on. A watch-only
        // session is torn down while the screen is not visible.
        boolean keepConnection = mPeerManager != null && mPeerManager.getMedia() != null
                && (mPeerManager.getMedia().isListen() || mPeerManager.getMedia().isTalk());

        // Video is never drawn while paused, whichever way the connection goes.
        stopRenderVideo();

        // The track is dropped so onResume does not try to attach a track from the closed session.
        if (!keepConnection) {
            mVideoTrack = null;
            disconnectPeerManager();
        }

        // Disable video if parent is not using it
        if (keepConnection && mPeerManager.getMedia().isWatch()) {
            final Media media = mSettings.getMedia();
            mPeerManager.setMedia(new Media(media.isListen(), media.isTalk(), false, media.isNotify()));
        }

        cancelAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Babies.WEB_RTC.d("resume parent video activity");

        // Restores the pulse and the permission banner for the current state, and listens for
        // connectivity again after onPause unregistered it.
        updateAnimations();
        updatePermissionMessages();
        registerForConnectivityChanges();

        // A new connection starts only when there is no peer, meaning on the first resume or after
        // onPause disconnected it.
        if (mPeerManager == null) {
            connectTo(mChildDeviceId);
        }
        // A track kept from an audio-only pause is drawn again.
        if (mVideoTrack != null) {
            renderVideo(mVideoTrack);
        }
        // Reverses onPause's removal of watch when the stored media still wants video. If watch is
        // off, the peer's media is left unchanged.
        final Media media = mSettings.getMedia();
        if (mPeerManager != null && media.isWatch()) {
            mPeerManager.setMedia(media);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Babies.WEB_RTC.d("start parent video activity");

        mMediaFactory.startMedia(false, true);
        mSpeakerPhoneManager.start(this);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, home is opened first, so back does not leave
        // the app.
        if (isTaskRoot()) {
            HomeActivity.start(this);
        }
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // A granted result carries on with the talk toggle that the microphone click asked for.
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            mPermissionResult = mPermissionController.onRequestParentPermissionsResult(this, permissions, grantResults);
            updatePermissionMessagesFromResult();
            if (mPermissionResult) {
                handleParentMicrophoneClick();
            }
        }
    }

    private void loadChildDeviceId(Intent intent) {
        // May store null when the extra is missing; onCreate checks for that, but onNewIntent does
        // not.
        mChildDeviceId = intent.getStringExtra(EXTRA_CHILD_DEVICE_ID);

        Babies.WEB_RTC.d("load child device id " + mChildDeviceId);
    }

    // Connection Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReady(ReadyEvent readyEvent) {
        // Any earlier peer is closed first, so only one session exists at a time. The room and
        // media come from the event, and the credentials from the stored parent session.
        disconnectPeerManager();
        showMessage(getString(R.string.parent_video_connecting));

        Babies.WEB_RTC.d("ready " + readyEvent.getRoom());

        mConnectionParameters =
                new RoomConnectionParameters(
                        readyEvent.getRoom(),
                        mSettings.getParentSession().getId(),
                        mSettings.getParentSession().getToken()
                );
        mPeerManager = mPeerManagerFactory.createPeerManager(mConnectionParameters);
        mPeerManager.connect(mIceServers, readyEvent.getMedia());

        getMixpanelClient().trackEnterParent();
    }

    /**
     * Session descriptions and ICE candidates are handled on the main thread too, where onPause,
     * onReady and disconnects replace or clear the peer manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteOfferDescription(OfferEvent offerEvent) {
        if (!isExchangeValid(offerEvent)) {
            return;
        }

        mPeerManager.updateSessionDescription(offerEvent.getSessionDescription());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteAnswerDescription(AnswerEvent answerEvent) {
        if (!isExchangeValid(answerEvent)) {
            return;
        }

        mPeerManager.setRemoteDescription(answerEvent.getSessionDescription());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteIceCandidate(CandidateEvent candidateEvent) {
        if (!isExchangeValid(candidateEvent)) {
            return;
        }

        mPeerManager.addIceCandidate(candidateEvent.getIceCandidate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoiseDetected(NoiseDetectedEvent event) {
        if (!isExchangeValid(event)) {
            return;
        }

        // A message id means the child side wants a receipt, which is sent with the current
        // connection parameters.
        if (event.getMessageId() != null) {
            mSignalingClient.confirmNoiseDetected(mConnectionParameters, event.getMessageId());
        }
        // The new noise state replaces the old one, then the background, the buttons and the pulse
        // are redrawn from it.
        mNoise = event.getNoise();
        updateVideoStyles();
        updateButtonStyle();
        updateAnimations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoEvent(BatteryInfoEvent exchangeBatteryInfoEvent) {
        if (!isExchangeValid(exchangeBatteryInfoEvent)) {
            return;
        }

        // Percentage and charging state drive both the text and the icon chosen in
        // setBatteryStatus.
        setBatteryStatus(
                exchangeBatteryInfoEvent.getBatteryInfo().getPercentage(),
                exchangeBatteryInfoEvent.getBatteryInfo().isPlugged()
        );
    }

    /**
     * Runs on a background thread because it only reports counts to analytics and touches no
     * views.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPairedDevicesProvided(PairedDevicesProvidedEvent event) {
        getMixpanelClient().trackPairedDevicesCounts(event.getPairedDevices());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDisconnected(WebRTCDisconnectedEvent event) {
        // Reconnect cycle: the message is shown, the menu rebuilt and the peer dropped, then
        // connectTo loads ICE servers again and sends a new connect request.
        showMessage(getString(R.string.parent_video_baby_station_disconnected));
        invalidateOptionsMenu();
        disconnectPeerManager();
        connectTo(mChildDeviceId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnected(WebRTCConnectedEvent event) {
        // Refreshes the button states and the menu once the peer reports a connection.
        updateButtonStyle();
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddStream(WebRTCAddStreamEvent event) {
        // Rendering starts whatever the watch setting is; updateVideoStyles hides the video view
        // when watch is off. A stream with zero or several video tracks is not drawn.
        hideMessage();
        updateVideoStyles();

        Babies.WEB_RTC.d("add stream");

        List<VideoTrack> videoTracks = event.getMediaStream().videoTracks;
        if (videoTracks.size() == 1) {
            renderVideo(videoTracks.get(0));
        }
    }

    // Helpers

    private boolean isExchangeValid(ExchangeEvent exchangeEvent) {
        // An event counts only when a peer exists and the peer's room id equals the event's room.
        // Events that arrive before ready or belong to an older room are ignored.
        if (mPeerManager == null || (mPeerManager != null && !mPeerManager.getRoomConnectionParameters().getRoomId().equals(exchangeEvent.getRoom()))) {
            return false;
        }

        return true;
    }

    /**
     * No stored session gives false. With the extra present, the ids must match, and a missing
     * value reads as -1. For example, an extra of 7 against stored 7 is true, and against stored 9
     * is false. Without the extra the result is true.
     */
    private boolean isParentSessionOk(Intent intent) {
        final Login.Session session = mSettings.getParentSession();

        if (session == null) {
            return false;
        } else if (intent.hasExtra(EXTRA_PARENT_SESSION_ID)) {
            final int intentSessionId = intent.getIntExtra(EXTRA_PARENT_SESSION_ID, -1);
            return intentSessionId == session.getId();
        } else {
            return true;
        }
    }

    private void goToLogin() {
        // Finishes first, so back from login does not return to this screen.
        finish();
        LoginActivity.start(this);
    }

    @OnClick(R.id.parent_video_parent_microphone)
    protected void onClickParentMicrophone(ImageButton view) {
        if (!mPermissionController.checkPermissionsGranted(PermissionController.Role.PARENT)) {
            mPermissionController.checkPermissionsGranted(PermissionController.Role.PARENT, this, PERMISSIONS_REQUEST_CODE);
        } else {
            handleParentMicrophoneClick();
        }
    }

    @OnClick(R.id.parent_video_child_camera)
    protected void onClickChildCamera(ImageButton view) {
        final Media media = mSettings.getMedia();
        setMedia(new Media(media.isListen(), media.isTalk(), !media.isWatch(), media.isNotify()));
    }

    @OnClick(R.id.parent_video_child_microphone)
    protected void onClickChildMicrophone(ImageButton view) {
        final Media media = mSettings.getMedia();
        setMedia(new Media(!media.isListen(), media.isTalk(), media.isWatch(), media.isNotify()));
    }

    /**
     * Any earlier renderer is detached first. The proxy target is set before the renderer is
     * added, so frames that arrive right after addRenderer reach the view.
     */
    private void renderVideo(VideoTrack videoTrack) {
        stopRenderVideo();

        Babies.WEB_RTC.d("render video");

        mVideoRenderer = new VideoRenderer(mProxyRenderer);
        mVideoTrack = videoTrack;
        mMediaFactory.initView(mParentVideo);

        mProxyRenderer.setTarget(mParentVideo);
        mVideoTrack.addRenderer(mVideoRenderer);
    }

    /**
     * The one path for media changes. The old media must be read before it is stored, or the
     * analytics diff and the watch transitions would be lost. Watch going from true to false stops
     * drawing. Watch going from false to true draws the kept track, if there is one.
     */
    private void setMedia(Media media) {
        final Media oldMedia = mSettings.getMedia();
        trackSetMedia(oldMedia, media);

        if (oldMedia.isWatch() && !media.isWatch()) {
            stopRenderVideo();
        }
        if (mVideoTrack != null && !oldMedia.isWatch() && media.isWatch()) {
            renderVideo(mVideoTrack);
        }

        mSettings.setMedia(media);

        if (mPeerManager != null) {
            mPeerManager.setMedia(media);
        }

        updateVideoStyles();
        updateButtonStyle();
        updateAnimations();
    }

    private void handleParentMicrophoneClick() {
        // Toggles talk only; reached from a click when permissions are already held, or from a
        // granted permission result.
        final Media media = mSettings.getMedia();
        setMedia(new Media(media.isListen(), !media.isTalk(), media.isWatch(), media.isNotify()));
    }

    private void toggleNotifications() {
        // The menu is rebuilt so the notification icon and title follow the new flag.
        final Media media = mSettings.getMedia();
        setMedia(new Media(media.isListen(), media.isTalk(), media.isWatch(), !media.isNotify()));
        invalidateOptionsMenu();
    }

    @OnClick(R.id.permission_message_microphone)
    void onMicrophonePermissionMessageButtonClicked(View view) {
        startSettingsActivity();
    }

    private void trackPairedDevicesCounts() {
        // Reads the stored parent session without a null check; onCreate only calls this after
        // isParentSessionOk found a session.
        final ChildDevice device = new ChildDevice(mSettings.getUid());
        final Login.Session parentSession = mSettings.getParentSession();
        final ParentSession session = new ParentSession(parentSession.getId(), parentSession.getToken());
        mPairedDevicesSocketClient.requestPairedDevices(device, session);
    }

    /**
     * Crying and other noise both count as noise for styling and for the pulse.
     */
    private boolean isNoise() {
        return mNoise.isCrying() || mNoise.isNoise();
    }

    private void disconnectPeerManager() {
        // The leave event is reported only when a peer existed, so repeated calls record one leave
        // per session.
        if (mPeerManager != null) {
            mPeerManager.disconnect();
            mPeerManager = null;
            getMixpanelClient().trackLeaveParent();
        }
    }

    private void startSettingsActivity() {
        // Builds a package URI for this app so the settings screen opens on its details page;
        // NEW_TASK starts it in its own task.
        Intent i = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        i.setData(uri);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(i);
    }

    private void updatePermissionMessagesFromResult() {
        // The banner is hidden when RECORD_AUDIO is held or the last permission request reported
        // success, and shown otherwise.
        boolean showAudioMessage = PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO) || mPermissionResult;

        mMicrophonePermissionMessageView.setVisibility(showAudioMessage ? GONE : VISIBLE);
    }

    private void updatePermissionMessages() {
        // This path only hides the banner when the permission is held and never shows it; showing
        // is left to the result path.
        boolean showAudioMessage = PermissionUtils.checkPermission(this, Manifest.permission.RECORD_AUDIO);

        if (showAudioMessage) {
            mMicrophonePermissionMessageView.setVisibility(GONE);
        }
    }

    private void registerForConnectivityChanges() {
        mConnectivityService.registerForConnectivityChanges(mConnectivityChangeListener);
    }

    private void connectTo(String deviceId) {
        // Loading is asynchronous. A null list shows the try-again message and sends no request. A
        // list hides the message, is stored for onReady, and is followed by the connect request
        // with the child device, parent session and stored media.
        mIceServerProvider.loadIceServers(iceServers -> {
            if (iceServers == null) {
                mTryAgainMessage.setVisibility(VISIBLE);
                return;
            }
            mTryAgainMessage.setVisibility(GONE);
            mIceServers = iceServers;

            Babies.WEB_RTC.d("connect to " + deviceId);

            mParentSocketClient.connectTo(null, new ChildDevice(deviceId), mParentSession, mSettings.getMedia());
        });
    }

    private void runShowAnimation() {
        // Clearing the previous animator first means its end callback cannot start another half
        // alongside this one.
        cancelAnimation();

        mAnimator = mNoiseAnimation.animate();
        mAnimator
                .alpha(NOISE_ANIMATION_ALPHA_END)
                .scaleX(NOISE_ANIMATION_SCALE_END)
                .scaleY(NOISE_ANIMATION_SCALE_END)
                .setDuration(NOISE_ANIMATION_DURATION)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // The end of each half starts the other half, so show and hide loop until
                        // cancelAnimation breaks the chain.
                        runHideAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
    }

    private void runHideAnimation() {
        cancelAnimation();

        mAnimator = mNoiseAnimation.animate();
        mAnimator
                .alpha(NOISE_ANIMATION_ALPHA_START)
                .scaleX(NOISE_ANIMATION_SCALE_START)
                .scaleY(NOISE_ANIMATION_SCALE_START)
                .setDuration(NOISE_ANIMATION_DURATION)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        runShowAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();
    }

    private void startAnimation() {
        // Resets the view to the hidden start values, so every pulse begins small and transparent,
        // even mid-animation.
        mNoiseAnimation.setAlpha(NOISE_ANIMATION_ALPHA_START);
        mNoiseAnimation.setScaleX(NOISE_ANIMATION_SCALE_START);
        mNoiseAnimation.setScaleY(NOISE_ANIMATION_SCALE_START);

        runShowAnimation();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            // The listener is cleared before cancel because a cancelled animator also reports its
            // end, and that end callback would start the next half.
            mAnimator.setListener(null);
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void updateAnimations() {
        // Called on each noise event and on resume. A noisy state restarts the pulse from its
        // start values; a quiet state hides the view and stops the loop.
        if (isNoise()) {
            startAnimation();
            mNoiseAnimation.setVisibility(VISIBLE);
        } else {
            mNoiseAnimation.setVisibility(GONE);
            cancelAnimation();
        }
    }

    private void hideMessage() {
        // The message and the video content are shown one at a time: hideMessage shows content and
        // showMessage hides it.
        mParentVideoMessage.setVisibility(GONE);
        mParentVideoContent.setVisibility(VISIBLE);
    }

    private void showMessage(String message) {
        mParentVideoMessage.setText(message);
        mParentVideoMessage.setVisibility(VISIBLE);
        mParentVideoContent.setVisibility(GONE);
    }

    private void setBatteryStatus(int percentage, boolean plugged) {
        // Locale.ENGLISH keeps the digit format fixed; for example, 55 becomes "55 %".
        mBatteryStatusText.setText(String.format(Locale.ENGLISH, "%d %%", percentage));

        int drawable = R.drawable.battery;
        // Charging takes priority over level. Otherwise the bounds are inclusive: 20 or less uses
        // battery_20, 21 to 40 uses battery_40, and so on up to 80. Above 80 the plain battery
        // icon stays. For example, 55 unplugged picks battery_60.
        if (plugged) {
            drawable = R.drawable.battery_charging;
        } else if (percentage <= 20) {
            drawable = R.drawable.battery_20;
        } else if (percentage <= 40) {
            drawable = R.drawable.battery_40;
        } else if (percentage <= 60) {
            drawable = R.drawable.battery_60;
        } else if (percentage <= 80) {
            drawable = R.drawable.battery_80;
        }

        mBatteryStatusText.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(this, drawable),
                null,
                null,
                null
        );
    }

    private void stopRenderVideo() {
        // Runs only while both the track and the renderer are set. The proxy target is cleared
        // before the renderer is removed, so no frame reaches the surface during release. The
        // track itself is kept so it can be drawn again.
        if (mVideoTrack != null && mVideoRenderer != null) {
            Babies.WEB_RTC.d("stop render video");

            mProxyRenderer.setTarget(null);
            mVideoTrack.removeRenderer(mVideoRenderer);
            mVideoRenderer.dispose();
            mParentVideo.release();
            mParentVideo.clearImage();

            mVideoRenderer = null;
        }
    }

    private Drawable getButtonBackground() {
        // Built fresh for each button, because one Drawable instance used as the background of
        // several views would share its state.
        return ContextCompat.getDrawable(this, isNoise() ? R.drawable.media_video_button_noise : R.drawable.media_video_button);
    }

    // Styles

    private void updateButtonStyle() {
        // Each button's selected state mirrors one flag of the stored media: the parent microphone
        // for talk, the camera for watch and the child microphone for listen.
        final Media media = mSettings.getMedia();

        mParentMicrophoneButton.setBackground(getButtonBackground());
        mChildCameraButton.setBackground(getButtonBackground());
        mChildMicrophoneButton.setBackground(getButtonBackground());

        mParentMicrophoneButton.setSelected(media.isTalk());
        mChildCameraButton.setSelected(media.isWatch());
        mChildMicrophoneButton.setSelected(media.isListen());
    }

    private void updateVideoStyles() {
        // With watch on, the video is shown and every sleeping and crying layer is hidden. With
        // watch off, noise picks the crying layers and face, and quiet picks the sleeping ones.
        final Media media = mSettings.getMedia();

        mParentVideo.setVisibility(media.isWatch() ? VISIBLE : GONE);
        mNoVideoContent.setVisibility(media.isWatch() ? GONE : VISIBLE);

        if (media.isWatch()) {
            mSleepingStars.setVisibility(GONE);
            mSleepingBackground.setVisibility(GONE);
            mSleepingBackgroundStripes.setVisibility(GONE);
            mCryingBackground.setVisibility(GONE);
            mCryingBackgroundStripes.setVisibility(GONE);
        } else {
            if (isNoise()) {
                mSleepingStars.setVisibility(GONE);
                mSleepingBackground.setVisibility(GONE);
                mSleepingBackgroundStripes.setVisibility(GONE);
                mCryingBackground.setVisibility(VISIBLE);
                mCryingBackgroundStripes.setVisibility(VISIBLE);
                mNoVideoFace.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baby_crying));
                // Crying gets the highlighted crying text in red; other noise gets plain noise
                // text.
                if (mNoise.isCrying()) {
                    final TextViewHighlighter textViewHighlighter =
                            new TextViewHighlighter(getApplicationContext(),
                                                    R.string.parent_video_crying_description);
                    textViewHighlighter.addHighlight(R.string.parent_video_crying_description_highlight, R.color.red_light);
                    textViewHighlighter.apply(mNoVideoDescription);
                } else {
                    mNoVideoDescription.setText(R.string.parent_video_noise_description);
                }
            } else {
                mSleepingStars.setVisibility(VISIBLE);
                mSleepingBackground.setVisibility(VISIBLE);
                mSleepingBackgroundStripes.setVisibility(VISIBLE);
                mCryingBackground.setVisibility(GONE);
                mCryingBackgroundStripes.setVisibility(GONE);
                mNoVideoFace.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.baby_sleeping));
                mNoVideoDescription.setText(getString(R.string.parent_video_sleeping_description));

                // The highlighter rebuilds the sleeping text with its highlight part in blue,
                // replacing the plain text set just above.
                final TextViewHighlighter textViewHighlighter =
                        new TextViewHighlighter(getApplicationContext(),
                                                R.string.parent_video_sleeping_description);

                textViewHighlighter.addHighlight(R.string.parent_video_sleeping_description_highlight, R.color.blue);
                textViewHighlighter.apply(mNoVideoDescription);
            }
        }
    }

    public void trackSetMedia(Media oldMedia, Media newMedia) {
        // Each of the four flags reports on or off only when it changes between old and new. For
        // example, talk going from false to true with the rest unchanged sends only the talk-on
        // event, and identical media sends nothing.
        MixpanelClient mixpanel = getMixpanelClient();

        if (!oldMedia.isTalk() && newMedia.isTalk()) {
            mixpanel.trackTalkOn();
        }
        if (oldMedia.isTalk() && !newMedia.isTalk()) {
            mixpanel.trackTalkOff();
        }
        if (!oldMedia.isWatch() && newMedia.isWatch()) {
            mixpanel.trackVideoOn();
        }
        if (oldMedia.isWatch() && !newMedia.isWatch()) {
            mixpanel.trackVideoOff();
        }
        if (!oldMedia.isListen() && newMedia.isListen()) {
            mixpanel.trackListenOn();
        }
        if (oldMedia.isListen() && !newMedia.isListen()) {
            mixpanel.trackListenOff();
        }
        if (!oldMedia.isNotify() && newMedia.isNotify()) {
            mixpanel.trackNotificationsOn();
        }
        if (oldMedia.isNotify() && !newMedia.isNotify()) {
            mixpanel.trackNotificationsOff();
        }
    }

}
