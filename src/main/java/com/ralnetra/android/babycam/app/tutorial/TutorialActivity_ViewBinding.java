/*
 * Binds a TutorialActivity's views and click handlers from a view tree and clears them again on
 * unbind. The two-argument constructor looks up each required view by id and writes it into the
 * activity's fields. For the previous, next and start buttons it also sets listeners that forward
 * clicks to onPrevClick, onNextClick and onStartClick. Those three button views are kept here so
 * unbind can detach their listeners. unbind may run once per binding.
 */
package com.ralnetra.android.babycam.app.tutorial;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnetra.android.babycam.R;
import com.rd.PageIndicatorView;

public class TutorialActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value means the bindings were already
     * cleared.
     */
    private TutorialActivity target;

    /**
     * Kept only so unbind can remove this button's click listener; the same holds for the next and
     * start button fields.
     */
    private View prevButtonView;

    private View nextButtonView;

    private View startButtonView;

    @UiThread
    public TutorialActivity_ViewBinding(TutorialActivity target) {
        // The window's decor view is the root searched for every id, so the activity's content
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is not found in
        // the tree.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSlides = Utils.findRequiredViewAsType(source, R.id.tutorial_slides, "field 'mSlides'", ViewPager.class);
        target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.tutorial_indicator, "field 'mPageIndicatorView'", PageIndicatorView.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.tutorial_prev_btn, "field 'mPrevButton' and method 'onPrevClick'");
        target.mPrevButton = Utils.castView(view, R.id.tutorial_prev_btn, "field 'mPrevButton'", Button.class);
        prevButtonView = view;
        // Butterknife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPrevClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tutorial_next_btn, "field 'mNextButton' and method 'onNextClick'");
        target.mNextButton = Utils.castView(view, R.id.tutorial_next_btn, "field 'mNextButton'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tutorial_start_btn, "field 'mStartButton' and method 'onStartClick'");
        target.mStartButton = Utils.castView(view, R.id.tutorial_start_btn, "field 'mStartButton'", Button.class);
        startButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClick(v);
            }
        });
        // Bound as plain View with no cast, so any view type with this id is accepted.
        target.mBabyImage = Utils.findRequiredView(source, R.id.tutorial_baby_img, "field 'mBabyImage'");
        target.mFooterImage = Utils.findRequiredView(source, R.id.tutorial_footer_img, "field 'mFooterImage'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorialActivity target = this.target;
        // A second unbind on the same binding fails here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer refers to the activity.
        this.target = null;

        target.mToolbar = null;
        target.mSlides = null;
        target.mPageIndicatorView = null;
        target.mPrevButton = null;
        target.mNextButton = null;
        target.mStartButton = null;
        target.mBabyImage = null;
        target.mFooterImage = null;

        // The anonymous listeners capture the activity, so removing them drops the views'
        // references to it.
        prevButtonView.setOnClickListener(null);
        prevButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}
