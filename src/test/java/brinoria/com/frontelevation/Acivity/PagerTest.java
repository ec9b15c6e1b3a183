/*
 * Checks the path from a grid tap to the pager. The intent's key1 opens the tapped image, and a
 * swipe moves to the next one. A tap at position 22 goes through a loaded interstitial before the
 * pager opens. The toolbar's up button finishes the grid.
 */
package brinoria.com.frontelevation.Acivity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import brinoria.com.frontelevation.Check.CheckArraylist;
import brinoria.com.frontelevation.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PagerTest extends AppTest {

    @Test
    public void tapOpensPagerAtImageAndSwipeShowsNext() throws Exception {
        GridviewAcivity activity = open("Villas", "1");
        tap(activity, 3);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewPagerOnlineAcivity.class.getName(), intent.getComponent().getClassName());
        ViewPagerOnlineAcivity pager = Robolectric.buildActivity(ViewPagerOnlineAcivity.class, intent).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(3, viewPager.getCurrentItem());
        // Page 3 of the newest-first list is id 124.
        assertEquals("124", pager.images.get(viewPager.getCurrentItem()).getId());

        viewPager.beginFakeDrag();
        // Dragging left by 60% of the width settles on the next page, 4, which is 123.
        viewPager.fakeDragBy(-viewPager.getWidth() * 0.6f);
        viewPager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, viewPager.getCurrentItem());
        assertEquals("123", pager.images.get(viewPager.getCurrentItem()).getId());
    }

    @Test
    public void everyTwentySecondTapShowsLoadedAdThenPager() {
        GridviewAcivity activity = open("Villas", "1");
        tap(activity, 22);
        // With an ad loaded, tap 22 shows this toast and stores 22 in CheckArraylist instead of
        // starting the pager.
        assertEquals("AD Loading", ShadowToast.getTextOfLatestToast());
        assertEquals(22, CheckArraylist.getClick());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the ad closes, the pager is started with the stored position and another ad is
        // requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals("22", shadowOf(activity).getNextStartedActivity().getStringExtra("key1"));
        assertTrue("a new ad is requested", activity.loadInterstitialAd.isLoaded());

        // A fresh, never-loaded ad sends taps straight to the pager, 22 included.
        activity.loadInterstitialAd = new InterstitialAd(activity);
        tap(activity, 0);
        assertEquals("0", shadowOf(activity).getNextStartedActivity().getStringExtra("key1"));
        tap(activity, 22);
        assertEquals("22", shadowOf(activity).getNextStartedActivity().getStringExtra("key1"));
    }

    @Test
    public void upArrowFinishesScreen() {
        GridviewAcivity activity = open("Villas", "1");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the clickable toolbar child with a content description.
            if (child.getContentDescription() != null && child.isClickable()) child.performClick();
        }
        assertTrue(activity.isFinishing());
    }
}
