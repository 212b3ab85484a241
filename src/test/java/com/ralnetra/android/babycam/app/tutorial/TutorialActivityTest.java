/*
 * Runs the tutorial that shows over the home screen on first open. After servers are started and
 * reset, a new Host launch lands on TutorialActivity with a five-page ViewPager. Next and previous
 * taps move the page, and each button hides at its end. Start returns home. A second Host goes
 * straight home and reaches the tutorial only through its button, where the skip menu closes it.
 */
package com.ralnetra.android.babycam.app.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ralnetra.android.babycam.app.home.HomeActivity;
import com.ralnetra.host.Host;
import com.ralnetra.host.HostRunner;
import com.ralnetra.standin.StandInServers;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The tutorial over the home screen on the first open: five slides, previous, next, start and skip. */
@RunWith(HostRunner.class)
public class TutorialActivityTest {
    @Test
    public void theFiveSlidesArePagedAndStartOrSkipCloseTheTutorial() {
        // Starting and resetting the servers gives a first-open state in which the tutorial shows
        // by itself.
        Host.startServers();
        StandInServers.reset();
        Host host = new Host();
        host.launch();
        host.await(TutorialActivity.class, 2000);
        ViewPager slides = (ViewPager) host.view("tutorial_slides");
        assertEquals(5, slides.getAdapter().getCount());
        assertEquals(View.VISIBLE, host.view("tutorial_indicator").getVisibility());
        // On the first slide there is no previous slide, so the button is gone.
        assertEquals(View.GONE, host.view("tutorial_prev_btn").getVisibility());
        // Four next taps move from page 0 to pages 1, 2, 3 and 4 in turn.
        for (int slide = 1; slide < 5; slide++) {
            host.tap("tutorial_next_btn");
            assertEquals(slide, slides.getCurrentItem());
        }
        // On page 4, the last of five, next is hidden.
        assertEquals(View.GONE, host.view("tutorial_next_btn").getVisibility());
        host.tap("tutorial_prev_btn");
        assertEquals(3, slides.getCurrentItem());
        assertEquals(View.VISIBLE, host.view("tutorial_next_btn").getVisibility());
        // Back on page 4, where start is tapped.
        host.tap("tutorial_next_btn");
        host.tap("tutorial_start_btn");
        host.await(HomeActivity.class, 2000);

        Host again = new Host(); // only the first open shows it by itself
        again.launch();
        // Checked right after launch without waiting, so no tutorial came first.
        assertTrue(again.current() instanceof HomeActivity);
        again.tap("home_tutorial_btn");
        again.await(TutorialActivity.class, 2000);
        again.menu("menu_skip");
        again.await(HomeActivity.class, 2000);
    }
}
