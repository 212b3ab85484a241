package com.ralnetra.android.babycam.app.parent.pairing;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.android.babycam.app.login.LoginActivity;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.base.SinglePaneActivity;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.Settings;
import com.ralnetra.android.babycam.socket.ParentSocketClient;
import com.ralnetra.android.babycam.socket.events.ApplicationErrorEvent;
import com.ralnetra.android.babycam.socket.events.PairWithResponseEvent;
import com.ralnetra.android.babycam.socket.events.PairingConfirmedEvent;
import com.ralnetra.android.babycam.socket.events.PairingDeclinedEvent;
import com.ralnetra.android.babycam.socket.events.PinNotFoundEvent;
import com.ralnetra.android.babycam.socket.events.TooManyFailedPairingsAttemptedEvent;
import com.ralnetra.android.babycam.socket.structures.ParentSession;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentPairingActivity extends SinglePaneActivity {

    private static final int PAIR_WITH_TIMEOUT_MILLIS = 3000;

    @Inject Settings mSettings;
    @Inject ParentSocketClient mParentSocketClient;
    @Inject EventBus mBus;

    @SuppressWarnings("unused") @BindView(R.id.toolbar) Toolbar mToolbar;

    private EnterPinFragment mEnterPinFragment;
    private ErrorFragment mErrorFragment;
    private PairingDeclinedFragment mPairingDeclinedFragment;
    private WaitingForConfirmationFragment mWaitingForConfirmationFragment;
    private Timer mPairWithTimeoutTimer;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_single_pane_with_toolbar;
    }

    @SuppressWarnings("WeakerAccess")
    public static void start(Activity activity) {
        activity.finishAffinity();

        Intent[] intents = new Intent[] {
                new Intent(activity, HomeActivity.class),
                new Intent(activity, ParentPairingActivity.class)
        };

        activity.startActivities(intents);
    }

    @Override
    protected Fragment createFragment() {
        return getEnterPinFragment(false);
    }

    public EnterPinFragment getEnterPinFragment(boolean showNotFound) {
        // A new one each time: the last one may still be fading out (a quick "pin not found"), and
        // the fragment library fails when such a fragment is added back.
        mEnterPinFragment = new EnterPinFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(EnterPinFragment.ARGUMENT_SHOW_NOT_FOUND, showNotFound);
        mEnterPinFragment.setArguments(bundle);

        return mEnterPinFragment;
    }

    public ErrorFragment getErrorFragment(String errorMessage) {
        if (mErrorFragment == null) {
            mErrorFragment = new ErrorFragment();
        }

        Bundle bundle = new Bundle();
        bundle.putString(ErrorFragment.ARGUMENT_MESSAGE, errorMessage);
        mErrorFragment.setArguments(bundle);

        return mErrorFragment;
    }

    public PairingDeclinedFragment getPairingDeclinedFragment() {
        if (mPairingDeclinedFragment == null) {
            mPairingDeclinedFragment = new PairingDeclinedFragment();
        }
        return mPairingDeclinedFragment;
    }

    public WaitingForConfirmationFragment getWaitingForConfirmationFragment() {
        if (mWaitingForConfirmationFragment == null) {
            mWaitingForConfirmationFragment = new WaitingForConfirmationFragment();
        }
        return mWaitingForConfirmationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        BabyCamApplication.get(this).getComponent().inject(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> onBack());

        checkLoggedIn();

        getMixpanelClient().trackParentPairingStarted();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        onBack();
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBack();
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        checkLoggedIn();
        mBus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelPairWithTimeoutTimer();
        mBus.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairWithResponse(PairWithResponseEvent event) {
        cancelPairWithTimeoutTimer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPinNotFound(PinNotFoundEvent event) {
        cancelPairWithTimeoutTimer();
        showEnterPin(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairingConfirmed(PairingConfirmedEvent event) {
        getMixpanelClient().trackParentPairingSuccess();
        ParentVideoActivity.start(this, event.getChildDevice().getId(), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPairingDeclined(PairingDeclinedEvent event) {
        showPairingDeclined();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTooManyFailedPairingsAttempted(TooManyFailedPairingsAttemptedEvent event) {
        cancelPairWithTimeoutTimer();
        showTooManyFailedAttempts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationErrorEvent(ApplicationErrorEvent event) {
        cancelPairWithTimeoutTimer();
        ErrorFragment errorFragment = getErrorFragment(getString(R.string.try_again_message));
        showFragment(errorFragment);
    }


    private void checkLoggedIn() {
        if (mSettings.getParentSession() == null) {
            finish();
            LoginActivity.start(this);
        }
    }

    private void cancelPairWithTimeoutTimer() {
        if (mPairWithTimeoutTimer != null) {
            mPairWithTimeoutTimer.cancel();
            mPairWithTimeoutTimer = null;
        }
    }

    public void pairWith(String pin) {
        if (getCurrentFragment() != getWaitingForConfirmationFragment()) {
            showWaitingForConfirmation();
        }

        Login.Session parentSessionFromLogin = mSettings.getParentSession();
        ParentSession parentSession = new ParentSession(parentSessionFromLogin.getId(), parentSessionFromLogin.getToken());

        mParentSocketClient.pairWith(parentSession, Build.MODEL, mSettings.getNotificationToken(), pin);

        mPairWithTimeoutTimer = new Timer();
        mPairWithTimeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread; the fragment is swapped on the UI thread.
                runOnUiThread(() -> showFragment(getErrorFragment(getString(R.string.no_internet_connection_message))));
            }
        }, PAIR_WITH_TIMEOUT_MILLIS);
    }

    @Override
    @Nullable
    protected String getOpenEventName() {
        return "pair-parent";
    }

    public void showEnterPin() {
        showEnterPin(false);
    }

    public void showEnterPin(boolean showNotFound) {
        showFragment(getEnterPinFragment(showNotFound));
    }

    public void showPairingDeclined() {
        showFragment(getPairingDeclinedFragment());
    }

    public void showTooManyFailedAttempts(){
        showFragment(getErrorFragment(getString(R.string.parent_pairing_too_many_failed_attempts)));
    }

    public void showWaitingForConfirmation() {
        showFragment(getWaitingForConfirmationFragment());
    }

    private void onBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
