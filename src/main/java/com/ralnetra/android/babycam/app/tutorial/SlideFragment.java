/*
 * Builds one tutorial slide: create stores the page number in the arguments, onCreate reads it
 * back, and onCreateView inflates that page's layout and colors key phrases in its description. On
 * the power supply page it also starts an endless loop: the plug image slides up while the battery
 * fades in, then after a pause the plug slides down and the battery fades out. Each end callback
 * starts the other animation. mAnimator holds the current plug animation so clearAnimation can
 * detach its listener and cancel it, which ends the loop when the fragment is destroyed.
 */
package com.ralnetra.android.babycam.app.tutorial;

import android.animation.Animator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseFragment;
import com.ralnetra.android.util.DisplayUtils;
import com.ralnetra.android.util.TextViewHighlighter;

/** Fragment for a single tutorial slide. */
public class SlideFragment extends BaseFragment {

  /**
   * Page numbers are used directly as pager positions, so they run from 0 to SLIDE_COUNT - 1 in
   * slide order.
   */
  public static final int SLIDE_WELCOME = 0;

  public static final int SLIDE_SELECT_DEVICES = 1;

  public static final int SLIDE_PAIR_DEVICES = 2;

  public static final int SLIDE_POWER_SUPPLY = 3;

  public static final int SLIDE_MONITOR = 4;

  public static final int SLIDE_COUNT = 5;

  /**
   * Both the delay before the plug moves up and the length of every plug move.
   */
  private static final int ANIMATION_DURATION_MILLIS = 500;

  /**
   * The battery fade-in starts 400 ms into the 500 ms plug move, so both end together.
   */
  private static final int ANIMATION_BATTERY_DURATION_MILLIS = 100;

  /**
   * Pause with the plug up before it slides back down.
   */
  private static final int ANIMATION_PLUGGED_DURATION_MILLIS = 2000;

  /**
   * The battery fade-out starts 500 ms into the downward move, once the plug is down.
   */
  private static final int ANIMATION_UNPLUGGED_DURATION_MILLIS = 500;

  private static final String ARG_PAGE = "page";

  private static final int ANIMATION_TRAVEL_DISTANCE_PX = DisplayUtils.convertDpToPx(27);

  /**
   * Used only for the plug's starting offset in onCreateView.
   */
  private static final int ANIMATION_BATT_PLUG_HEIGHT_PX = DisplayUtils.convertDpToPx(122);

  private int mPage;

  /**
   * Both image fields are set only on the power supply page; the animation methods need them
   * non-null.
   */
  private View mBatteryView;

  private View mPlugView;

  private ViewPropertyAnimator mAnimator;

  /** Creates a new slide fragment for the given page. */
  public static SlideFragment create(int page) {
    SlideFragment self = new SlideFragment();

    Bundle arguments = new Bundle();
    arguments.putInt(ARG_PAGE, page);
    self.setArguments(arguments);
    return self;
  }

  /** Gets the layout id for the given page. */
  @LayoutRes
  private int getLayoutId(int page) {
    switch (page) {
      case SLIDE_POWER_SUPPLY:
        return R.layout.fragment_tutorial_power_supply;
      case SLIDE_WELCOME:
        return R.layout.fragment_tutorial_welcome;
      case SLIDE_SELECT_DEVICES:
        return R.layout.fragment_tutorial_select_devices;
      case SLIDE_PAIR_DEVICES:
        return R.layout.fragment_tutorial_pair_devices;
      case SLIDE_MONITOR:
        return R.layout.fragment_tutorial_monitor;
      default:
        throw new IllegalArgumentException("Bad page number.");
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mPage = getArguments().getInt(ARG_PAGE);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(getLayoutId(mPage), container, false);
    // Each highlighter takes a description string, gets phrase and color pairs, and then is
    // applied to that slide's description view.
    TextViewHighlighter highlighter;
    switch (mPage) {
      case SLIDE_SELECT_DEVICES:
        highlighter = new TextViewHighlighter(getContext(), R.string.tutorial_select_devices_description);
        highlighter.addHighlight(R.string.tutorial_highlight_baby_station, R.color.blue);
        highlighter.addHighlight(R.string.tutorial_highlight_parent_device, R.color.red_light);
        highlighter.apply(rootView.findViewById(R.id.tutorial_select_devices_description));
        break;

      case SLIDE_PAIR_DEVICES:
        highlighter = new TextViewHighlighter(getContext(), R.string.tutorial_pair_devices_description);
        highlighter.addHighlight(R.string.tutorial_highlight_baby_station, R.color.blue);
        highlighter.addHighlight(R.string.tutorial_highlight_parent_device, R.color.red_light);
        highlighter.apply(rootView.findViewById(R.id.tutorial_pair_devices_description));
        break;

      case SLIDE_POWER_SUPPLY:
        highlighter = new TextViewHighlighter(getContext(), R.string.tutorial_power_supply_description);
        highlighter.addHighlight(R.string.tutorial_highlight_baby_station, R.color.blue);
        highlighter.apply(rootView.findViewById(R.id.tutorial_power_supply_description));

        mBatteryView = rootView.findViewById(R.id.tutorial_power_battery_img);
        mPlugView = rootView.findViewById(R.id.tutorial_plug_img);
        // The plug starts 95 dp below its layout position, 122 dp minus 27 dp, and swings between
        // 95 and 68 dp below as it moves up and down by 27 dp.
        mPlugView.setTranslationY(
            mPlugView.getTranslationY() + ANIMATION_BATT_PLUG_HEIGHT_PX - ANIMATION_TRAVEL_DISTANCE_PX);
        runPlugAnimation();
        break;

      case SLIDE_WELCOME:
      default:
        break;
    }
    return rootView;
  }

  /**
   * Without this cancel, the end callbacks would keep restarting the plug loop after the fragment
   * is gone.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    clearAnimation();
  }

  /** Animate the plug moving up and showing the battery. */
  public void runPlugAnimation() {
    // Cancels any running plug move first, so calling this directly does not start a second loop.
    clearAnimation();

    mAnimator =
        mPlugView
            .animate()
            .translationYBy(ANIMATION_TRAVEL_DISTANCE_PX * -1)
            .setStartDelay(ANIMATION_DURATION_MILLIS)
            .setDuration(ANIMATION_DURATION_MILLIS)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .setListener(
                new Animator.AnimatorListener() {
                  @Override
                  public void onAnimationStart(Animator animation) {
                    // The battery fade runs on its own animator, which mAnimator does not hold.
                    mBatteryView
                        .animate()
                        .setStartDelay(ANIMATION_DURATION_MILLIS - ANIMATION_BATTERY_DURATION_MILLIS)
                        .setDuration(ANIMATION_BATTERY_DURATION_MILLIS)
                        .alpha(1f)
                        .start();
                  }

                  @Override
                  public void onAnimationEnd(Animator animation) {
                    runUnplugAnimation();
                  }

                  @Override
                  public void onAnimationCancel(Animator animation) {}

                  @Override
                  public void onAnimationRepeat(Animator animation) {}
                });
    mAnimator.start();
  }

  /** Reverse animation for plug. */
  public void runUnplugAnimation() {
    // The plug stays up for 2000 ms, then moves back down over 500 ms.
    clearAnimation();

    mAnimator =
        mPlugView
            .animate()
            .translationYBy(ANIMATION_TRAVEL_DISTANCE_PX)
            .setDuration(ANIMATION_DURATION_MILLIS)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .setStartDelay(ANIMATION_PLUGGED_DURATION_MILLIS)
            .setListener(
                new Animator.AnimatorListener() {
                  @Override
                  public void onAnimationStart(Animator animation) {
                    mBatteryView
                        .animate()
                        .setStartDelay(ANIMATION_UNPLUGGED_DURATION_MILLIS)
                        .setDuration(ANIMATION_BATTERY_DURATION_MILLIS)
                        .alpha(0f)
                        .start();
                  }

                  @Override
                  public void onAnimationEnd(Animator animation) {
                    runPlugAnimation();
                  }

                  @Override
                  public void onAnimationCancel(Animator animation) {}

                  @Override
                  public void onAnimationRepeat(Animator animation) {}
                });
    mAnimator.start();
  }

  private void clearAnimation() {
    if (mAnimator != null) {
      // The listener is removed before cancel because cancelling also calls onAnimationEnd, which
      // would otherwise start the next animation.
      mAnimator.setListener(null);
      mAnimator.cancel();
    }
  }
}
