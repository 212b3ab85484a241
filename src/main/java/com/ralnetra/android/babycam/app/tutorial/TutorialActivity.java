/*
 * Hosts the tutorial slides in a ViewPager whose adapter creates one SlideFragment per position,
 * with a page indicator following the pager. A page change listener shows or hides the navigation
 * buttons and the welcome images by position. The next and previous buttons move one page within
 * bounds, and the start button or the skip menu item closes the activity.
 */
package com.ralnetra.android.babycam.app.tutorial;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.base.BaseActivity;
import com.rd.PageIndicatorView;

/** Shows a slideshow introducing the user to the app. */
public class TutorialActivity extends BaseActivity {

  @BindView(R.id.tutorial_next_btn)
  Button mNextButton;

  @BindView(R.id.tutorial_prev_btn)
  Button mPrevButton;

  @BindView(R.id.tutorial_start_btn)
  Button mStartButton;

  @BindView(R.id.tutorial_slides)
  ViewPager mSlides;

  @BindView(R.id.tutorial_baby_img)
  View mBabyImage;

  @BindView(R.id.tutorial_footer_img)
  View mFooterImage;

  @BindView(R.id.tutorial_indicator)
  PageIndicatorView mPageIndicatorView;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  private SlidePagerAdapter mAdapter;

  @Override
  @Nullable
  protected String getOpenEventName() {
    return "tutorial";
  }

  /** Starts the tutorial activity. */
  public static void start(Activity activity) {
    Intent startIntent = new Intent(activity, TutorialActivity.class);
    activity.startActivity(startIntent);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    ButterKnife.bind(this);

    // The toolbar must be installed before getSupportActionBar can return it.
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    mAdapter = new SlidePagerAdapter(getSupportFragmentManager());
    mSlides.setAdapter(mAdapter);
    // This runs only when the page changes, so the controls for the first page come from the
    // layout.
    mSlides.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            // Example with five slides: page 0 hides Previous and shows the baby and footer
            // images, and page 4 hides Next and shows Start.
            mPrevButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            mBabyImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            mFooterImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            boolean isLastPosition = position == mAdapter.getCount() - 1;
            mNextButton.setVisibility(isLastPosition ? View.GONE : View.VISIBLE);
            mStartButton.setVisibility(isLastPosition ? View.VISIBLE : View.GONE);
          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

          @Override
          public void onPageScrollStateChanged(int state) {}
        });

    mPageIndicatorView.setViewPager(mSlides);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_tutorial, menu);
    return true;
  }

  @OnClick(R.id.tutorial_next_btn)
  public void onNextClick(View view) {
    int currentItem = mSlides.getCurrentItem();
    // Clamped so Next on the last page stays there; true animates the scroll.
    mSlides.setCurrentItem(Math.min(mAdapter.getCount() - 1, currentItem + 1), true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.menu_skip:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.tutorial_prev_btn)
  public void onPrevClick(View view) {
    int currentItem = mSlides.getCurrentItem();
    // Clamped at 0 so Previous on the first page does nothing.
    mSlides.setCurrentItem(Math.max(0, currentItem - 1), true);
  }

  @OnClick(R.id.tutorial_start_btn)
  public void onStartClick(View view) {
    finish();
  }

  /** Adapter for tutorial slides. */
  private class SlidePagerAdapter extends FragmentStatePagerAdapter {

    SlidePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // The position is passed as the slide page, so pager positions must match the slide
      // constants.
      return SlideFragment.create(position);
    }

    @Override
    public int getCount() {
      return SlideFragment.SLIDE_COUNT;
    }
  }
}
