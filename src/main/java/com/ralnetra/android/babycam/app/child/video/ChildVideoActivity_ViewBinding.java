/*
 * Binds ChildVideoActivity's video renderer, toolbar, screensaver, content layout, retry message
 * and camera-switch button from its views. The screensaver click goes to onScreenSaverClick, and
 * the switch button's click goes to switchCamera. unbind sets every field to null and removes both
 * listeners, and it can run only once.
 */
package com.ralnetra.android.babycam.app.child.video;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;

import org.webrtc.SurfaceViewRenderer;

public class ChildVideoActivity_ViewBinding implements Unbinder {
  private ChildVideoActivity target;

  private View screenSaverView;

  private View switchCameraButton;

  @UiThread
  public ChildVideoActivity_ViewBinding(ChildVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildVideoActivity_ViewBinding(final ChildVideoActivity target, View source) {
    this.target = target;

    target.mChildVideo = Utils.findRequiredViewAsType(source, R.id.video_view_child, "field 'mChildVideo'", SurfaceViewRenderer.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click method. castView then checks that the view is
    // a TextView.
    target.mScreenSaver = Utils.castView(view = Utils.findRequiredView(source, R.id.child_video_screensaver, "field 'mScreenSaver' and method 'onScreenSaverClick'"), R.id.child_video_screensaver, "field 'mScreenSaver'", TextView.class);
    // This is kept apart from the field so unbind can still remove the listener after the field is
    // set to null.
    screenSaverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onScreenSaverClick(clickedView);
      }
    });
    target.mContent = Utils.findRequiredViewAsType(source, R.id.child_video_content, "field 'mContent'", RelativeLayout.class);
    // mTryAgainMessage receives a plain View with no type check.
    target.mTryAgainMessage = Utils.findRequiredView(source, R.id.try_again_message, "field 'mTryAgainMessage'");
    // The switch button's view is stored both on the activity and here, so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.child_video_switch_camera, "field 'mSwitchCameraButton' and method 'switchCamera'");
    target.mSwitchCameraButton = view;
    switchCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam turns the clicked view into an ImageButton for switchCamera and throws if it
        // is another type.
        target.switchCamera(Utils.castParam(clickedView, "doClick", 0, "switchCamera", 0, ImageButton.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChildVideo = null;
    target.mToolbar = null;
    target.mScreenSaver = null;
    target.mContent = null;
    target.mTryAgainMessage = null;
    target.mSwitchCameraButton = null;

    // Both listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    screenSaverView.setOnClickListener(null);
    screenSaverView = null;
    switchCameraButton.setOnClickListener(null);
    switchCameraButton = null;
  }
}
