/*
 * Connects a ParentVideoActivity to the views in its layout and wires four of those views' clicks
 * to handler methods on the activity. Construction looks up every view by id under a root view and
 * stores it in the activity's fields. It also keeps its own reference to each clickable view.
 * unbind reverses all of this exactly once: it clears the activity fields, removes the listeners,
 * and drops the stored references.
 */
package com.ralnetra.android.babycam.app.parent.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

import org.webrtc.SurfaceViewRenderer;

/**
 * The instance is valid from construction until unbind. After unbind, target is null and a second
 * unbind throws.
 */
public class ParentVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live. unbind uses null here as its already-cleared
   * marker.
   */
  private ParentVideoActivity target;

  /**
   * The clickable views are held separately from the activity's fields so that unbind can detach
   * their listeners even after those fields are nulled.
   */
  private View parentMicrophoneButton;

  private View childCameraButton;

  private View childMicrophoneButton;

  private View microphonePermissionButton;

  @UiThread
  public ParentVideoActivity_ViewBinding(ParentVideoActivity target) {
    // With no root given, the search covers the whole window through its decor view. This only
    // works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public ParentVideoActivity_ViewBinding(final ParentVideoActivity target, View source) {
    this.target = target;

    // One local variable is reused for every clickable view, so each view is found, cast and given
    // its listener before the next lookup overwrites it.
    View view;
    // A required lookup throws if the id is missing under source or has the wrong type. A layout
    // that lacks any of these ids therefore fails here, not later on first use.
    target.mBatteryStatusText = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'mBatteryStatusText'", TextView.class);
    // The description string is only used in the exception message if the lookup fails. It names
    // both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.parent_video_parent_microphone, "field 'mParentMicrophoneButton' and method 'onClickParentMicrophone'");
    target.mParentMicrophoneButton = Utils.castView(view, R.id.parent_video_parent_microphone, "field 'mParentMicrophoneButton'", ImageView.class);
    // The raw View is kept apart from the typed field so that unbind can reach it after the field
    // is cleared.
    parentMicrophoneButton = view;
    // DebouncingOnClickListener calls doClick only for a click it does not debounce, so rapid
    // repeat taps do not reach the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked View to the parameter type the handler declares, and
        // throws if the view is of another type.
        target.onClickParentMicrophone(Utils.castParam(p0, "doClick", 0, "onClickParentMicrophone", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_video_child_camera, "field 'mChildCameraButton' and method 'onClickChildCamera'");
    target.mChildCameraButton = Utils.castView(view, R.id.parent_video_child_camera, "field 'mChildCameraButton'", ImageView.class);
    childCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChildCamera(Utils.castParam(p0, "doClick", 0, "onClickChildCamera", 0, ImageButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_video_child_microphone, "field 'mChildMicrophoneButton' and method 'onClickChildMicrophone'");
    target.mChildMicrophoneButton = Utils.castView(view, R.id.parent_video_child_microphone, "field 'mChildMicrophoneButton'", ImageView.class);
    childMicrophoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChildMicrophone(Utils.castParam(p0, "doClick", 0, "onClickChildMicrophone", 0, ImageButton.class));
      }
    });
    // The remaining views are found and stored but get no listener, so unbind only has to null
    // their fields.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mParentVideo = Utils.findRequiredViewAsType(source, R.id.video_view_parent, "field 'mParentVideo'", SurfaceViewRenderer.class);
    // Some fields use findRequiredView without a type because the activity stores them as plain
    // View, so no cast is needed.
    target.mParentVideoContent = Utils.findRequiredView(source, R.id.parent_video_content, "field 'mParentVideoContent'");
    target.mParentVideoMessage = Utils.findRequiredViewAsType(source, R.id.parent_video_message, "field 'mParentVideoMessage'", TextView.class);
    target.mSleepingBackground = Utils.findRequiredView(source, R.id.parent_video_bg_sleeping, "field 'mSleepingBackground'");
    target.mSleepingBackgroundStripes = Utils.findRequiredView(source, R.id.parent_video_bg_sleeping_stripes, "field 'mSleepingBackgroundStripes'");
    target.mCryingBackground = Utils.findRequiredView(source, R.id.parent_video_bg_crying, "field 'mCryingBackground'");
    target.mCryingBackgroundStripes = Utils.findRequiredView(source, R.id.parent_video_bg_crying_stripes, "field 'mCryingBackgroundStripes'");
    target.mNoVideoContent = Utils.findRequiredView(source, R.id.parent_video_no_video_content, "field 'mNoVideoContent'");
    target.mNoVideoFace = Utils.findRequiredViewAsType(source, R.id.parent_video_no_video_face, "field 'mNoVideoFace'", ImageView.class);
    target.mNoVideoDescription = Utils.findRequiredViewAsType(source, R.id.parent_video_no_video_description, "field 'mNoVideoDescription'", TextView.class);
    target.mNoiseAnimation = Utils.findRequiredView(source, R.id.parent_video_noise_animation, "field 'mNoiseAnimation'");
    target.mSleepingStars = Utils.findRequiredView(source, R.id.parent_video_stars, "field 'mSleepingStars'");
    target.mTryAgainMessage = Utils.findRequiredView(source, R.id.try_again_message, "field 'mTryAgainMessage'");
    target.mMicrophonePermissionMessageView = Utils.findRequiredView(source, R.id.permission_message_microphone, "field 'mMicrophonePermissionMessageView'");
    target.mConnectionLost = Utils.findRequiredView(source, R.id.parent_video_connection_lost, "field 'mConnectionLost'");
    // This view is bound only for its click. No activity field receives it, so
    // microphonePermissionButton is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.permission_message_microphone_button, "method 'onMicrophonePermissionMessageButtonClicked'");
    microphonePermissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes a plain View here, so the clicked view is passed on without a cast.
        target.onMicrophonePermissionMessageButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentVideoActivity target = this.target;
    // A second call fails fast instead of hitting a NullPointerException on the already-nulled
    // click views further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are reset, so a call to unbind during that reset would
    // see the bindings as already cleared.
    this.target = null;

    // Nulling every view field keeps the activity from holding views after unbind. Any code that
    // reads these fields after unbind gets null.
    target.mBatteryStatusText = null;
    target.mParentMicrophoneButton = null;
    target.mChildCameraButton = null;
    target.mChildMicrophoneButton = null;
    target.mToolbar = null;
    target.mParentVideo = null;
    target.mParentVideoContent = null;
    target.mParentVideoMessage = null;
    target.mSleepingBackground = null;
    target.mSleepingBackgroundStripes = null;
    target.mCryingBackground = null;
    target.mCryingBackgroundStripes = null;
    target.mNoVideoContent = null;
    target.mNoVideoFace = null;
    target.mNoVideoDescription = null;
    target.mNoiseAnimation = null;
    target.mSleepingStars = null;
    target.mTryAgainMessage = null;
    target.mMicrophonePermissionMessageView = null;
    target.mConnectionLost = null;

    // Removing each listener also drops the anonymous listener's captured reference to the
    // activity. Nulling the stored view then releases the binding's own hold on it.
    parentMicrophoneButton.setOnClickListener(null);
    parentMicrophoneButton = null;
    childCameraButton.setOnClickListener(null);
    childCameraButton = null;
    childMicrophoneButton.setOnClickListener(null);
    childMicrophoneButton = null;
    microphonePermissionButton.setOnClickListener(null);
    microphonePermissionButton = null;
  }
}
