/*
 * Checks the grid without a network. It shows only images the pager cached for the same category
 * and offers retry when there are none. A retry either loads online or returns to the offline
 * state. An empty server answer falls back to the cache, or to a maintenance image.
 */
package brinoria.com.frontelevation.Acivity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import brinoria.com.frontelevation.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfflineTest extends AppTest {

    @Test
    public void offlineGridShowsImagesThePagerCached() throws Exception {
        GridviewAcivity online = open("Villas", "1");
        // Position 3 in newest order is 124, so the pager opens and caches it.
        tap(online, 3);
        ViewPager viewPager = Robolectric.buildActivity(ViewPagerOnlineAcivity.class,
                shadowOf(online).getNextStartedActivity()).setup().get().findViewById(R.id.viewpager);
        // Paging to 4 caches 123; paging back to 3 adds nothing, since 124 is already stored.
        viewPager.setCurrentItem(4);
        viewPager.setCurrentItem(3);
        // A row in category 2 must not appear in the Villas grid.
        cacheRow("201", "2");

        offline(true);
        GridviewAcivity activity = open("Villas", "1");
        // Only the two Villas rows are shown, 124 then 123, and the sort bar is hidden.
        assertEquals(Arrays.asList("124", "123"), shownIds());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.linearLayout.getVisibility());
        tap(activity, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("key1"));
        ViewPagerOnlineAcivity pager = Robolectric.buildActivity(ViewPagerOnlineAcivity.class, intent).setup().get();
        // The pager reads data, which now holds the cached list, so page 1 is 123.
        assertEquals("123", pager.images.get(((ViewPager) pager.findViewById(R.id.viewpager)).getCurrentItem()).getId());
    }

    @Test
    public void offlineWithoutCacheOffersRetry() {
        offline(true);
        GridviewAcivity activity = open("Villas", "1");
        // With no cached rows, retry and the no-internet image are shown along with this toast.
        assertEquals(View.VISIBLE, activity.retry.getVisibility());
        assertEquals(View.VISIBLE, activity.nointernet.getVisibility());
        assertEquals("Image Not Found In Cache For This Category", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void retryLoadsOnlineOrComesBackOffline() {
        offline(true);
        GridviewAcivity activity = open("Villas", "1");
        activity.retry.performClick();
        assertEquals(View.VISIBLE, activity.progressBar1.getVisibility());
        assertEquals(View.GONE, activity.retry.getVisibility());
        // Within 200 ms the progress bar goes away and the offline controls return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, activity.progressBar1.getVisibility());
        assertEquals(View.VISIBLE, activity.nointernet.getVisibility());
        assertEquals(View.VISIBLE, activity.retry.getVisibility());

        offline(false);
        // Online, the same retry loads the full category and shows the sort bar.
        activity.retry.performClick();
        await(activity);
        assertEquals(villasNewestFirst(), shownIds());
        assertEquals(View.VISIBLE, activity.linearLayout.getVisibility());
        assertEquals(View.GONE, activity.nointernet.getVisibility());
    }

    @Test
    public void emptyAnswerFallsBackToCacheThenMaintenance() throws Exception {
        GridviewAcivity activity = open("Empty", "9");
        // Category 9 answers with nothing, so the maintenance image is shown and retry stays
        // hidden.
        assertEquals(View.VISIBLE, activity.nointernet.getVisibility());
        assertEquals(View.GONE, activity.retry.getVisibility());
        assertEquals(R.drawable.maintenance, resId(activity.nointernet.getDrawable()));

        // With a cached row for category 9, the empty answer falls back to it.
        cacheRow("901", "9");
        activity = open("Empty", "9");
        assertEquals(Arrays.asList("901"), shownIds());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.recyclerView.getChildCount() > 0);
    }
}
