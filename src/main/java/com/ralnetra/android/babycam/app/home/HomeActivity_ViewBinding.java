/*
 * Connects HomeActivity's layout to the activity with ButterKnife. The constructor assigns the
 * toolbar and the two permission warning views to the activity's fields, then attaches a click
 * listener to each of five buttons that forwards to the matching handler. The button views are
 * kept here only so unbind can detach their listeners. unbind also nulls the activity's view
 * fields and can run once per binding.
 */
package com.ralnetra.android.babycam.app.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Held only for unbind; the activity has no fields for these buttons.
   */
  private View cameraPermissionButton;
  private View microphonePermissionButton;
  private View parentStationButton;
  private View babyStationButton;
  private View tutorialButton;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a toolbar of another type, throws at bind time with the quoted name in the
    // message, rather than failing later with a null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCameraPermissionMessageView = Utils.findRequiredView(source, R.id.permission_message_camera, "field 'mCameraPermissionMessageView'");
    target.mMicrophonePermissionMessageView = Utils.findRequiredView(source, R.id.permission_message_microphone, "field 'mMicrophonePermissionMessageView'");
    view = Utils.findRequiredView(source, R.id.permission_message_camera_button, "method 'onCameraPermissionButtonClicked'");
    cameraPermissionButton = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCameraPermissionButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_message_microphone_button, "method 'onMicrophonePermissionMessageButtonClicked'");
    microphonePermissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMicrophonePermissionMessageButtonClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_parent_station_btn, "method 'onParentButtonClick'");
    parentStationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParentButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_baby_station_btn, "method 'onBabyButtonClick'");
    babyStationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBabyButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_tutorial_btn, "method 'onTutorialButtonClick'");
    tutorialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTutorialButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds the target already null and throws; on the first call the target is
    // nulled before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mCameraPermissionMessageView = null;
    target.mMicrophonePermissionMessageView = null;

    cameraPermissionButton.setOnClickListener(null);
    cameraPermissionButton = null;
    microphonePermissionButton.setOnClickListener(null);
    microphonePermissionButton = null;
    parentStationButton.setOnClickListener(null);
    parentStationButton = null;
    babyStationButton.setOnClickListener(null);
    babyStationButton = null;
    tutorialButton.setOnClickListener(null);
    tutorialButton = null;
  }
}
