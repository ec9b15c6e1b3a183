/*
 * Checks the online grid for the stub category Villas. It covers the initial order and highlight,
 * the theme chosen from saved preferences, banner loading, sorting by views and back, and a sort
 * request that replaces one still in flight. It also covers the rotating shuffle, the intent a tap
 * sends, offline sort taps and a recreated screen. Each test opens the grid through AppTest and
 * reads the shown order from data.
 */
package brinoria.com.frontelevation.Acivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import brinoria.com.frontelevation.Check.data;
import brinoria.com.frontelevation.R;
import brinoria.com.frontelevation.model.ModelImage;
import imageserver.ImageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GridTest extends AppTest {

    @Test
    public void opensCategoryNewestFirstWithLatestHighlighted() {
        GridviewAcivity activity = open("Villas", "1");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Villas", toolbar.getTitle());
        assertNotNull(toolbar.getNavigationIcon());
        // Opening a category shows ids 127 down to 101, all 27, in a two-column grid.
        assertEquals(villasNewestFirst(), shownIds());
        assertEquals(27, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        assertTrue(activity.recyclerView.getChildCount() > 0);
        // roundconner1 with white text marks the selected sort button, and roundconner with black
        // text marks the other.
        assertEquals(R.drawable.roundconner1, resId(activity.latest.getBackground()));
        assertEquals(R.drawable.roundconner, resId(activity.populor.getBackground()));
        assertEquals(Color.WHITE, activity.latesttext.getCurrentTextColor());
        assertEquals(Color.BLACK, activity.populortext.getCurrentTextColor());
    }

    @Test
    public void savedThemePicksStyleAndUnknownKeepsAppTheme() {
        // A stored "0" selects a theme whose primary colour is Black, which getcolor also reports.
        theme("0");
        GridviewAcivity black = open("Villas", "1");
        assertEquals(black.getColor(R.color.Black), colorPrimary(black));
        assertEquals(R.color.Black, black.getcolor());

        // An unrecognised value leaves the activity on AppTheme.
        theme("99");
        GridviewAcivity unknown = open("Villas", "1");
        assertEquals(R.style.AppTheme, (int) shadowOf(unknown).callGetThemeResId());
    }

    @Test
    public void bannerIsShownAndLoaded() {
        AdView adView = open("Villas", "1").findViewById(R.id.adView);
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertTrue(adView.isLoaded());
    }

    @Test
    public void popularThenLatestResortAndSwapHighlights() {
        GridviewAcivity activity = open("Villas", "1");
        activity.populor.performClick();
        await(activity);
        List<String> byViews = shownIds();
        assertEquals(27, byViews.size());
        // Views strictly decrease along the list, so no two items tie and none is out of order.
        for (int i = 1; i < 27; i++) {
            assertTrue(views(i - 1) > views(i));
        }
        TextView count = activity.recyclerView.getChildAt(0).findViewById(R.id.itemviews);
        assertEquals(View.VISIBLE, count.getVisibility());
        // In popular order the first cell shows its views count text, matching the model.
        assertEquals(shown().get(0).getViews(), count.getText().toString());
        assertEquals(R.drawable.roundconner1, resId(activity.populor.getBackground()));
        assertEquals(Color.WHITE, activity.populortext.getCurrentTextColor());
        assertEquals(Color.BLACK, activity.latesttext.getCurrentTextColor());
        assertEquals(R.drawable.ic_remove_red_eye_black_24dp1, resId(activity.popularimage.getDrawable()));

        activity.latest.performClick();
        await(activity);
        assertEquals(villasNewestFirst(), shownIds());
        count = activity.recyclerView.getChildAt(0).findViewById(R.id.itemviews);
        // Back in latest order the count is hidden again.
        assertEquals(View.GONE, count.getVisibility());
        assertEquals(R.drawable.roundconner1, resId(activity.latest.getBackground()));
        assertEquals(R.drawable.roundconner, resId(activity.populor.getBackground()));
        assertEquals(R.drawable.ic_fiber_new_black_24dp1, resId(activity.latestiamge.getDrawable()));
        assertEquals(R.drawable.ic_remove_red_eye_black_24dp, resId(activity.popularimage.getDrawable()));
    }

    @Test
    public void sortTapWhileFirstAnswerIsOnItsWayShowsOnlyTheNewOrder() {
        // The latch makes the stub server hold its first answer until it is released.
        ImageServer.hold = new CountDownLatch(1);
        GridviewAcivity activity = Robolectric.buildActivity(GridviewAcivity.class, grid("Villas", "1")).setup().get();
        // Popular is tapped while the initial request is still pending.
        activity.populor.performClick();
        ImageServer.hold.countDown();
        ImageServer.hold = null;
        await(activity);
        // Only the popular answer is shown: 27 items, not the latest list or both joined.
        assertEquals(27, shownIds().size());
        for (int i = 1; i < 27; i++) {
            assertTrue(views(i - 1) > views(i));
        }
    }

    @Test
    public void shuffleRotatesByTenAndTapOpensTheShownItem() {
        GridviewAcivity activity = open("Villas", "1");
        List<String> newest = villasNewestFirst();
        // Each shuffle shows the newest order rotated by the given start. Start 10 gives ids
        // 117..101 followed by 127..118, and after 20 the third tap is back at 10.
        for (int start : new int[] {10, 20, 10}) {
            activity.shufel.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> rotated = new ArrayList<>(newest.subList(start, 27));
            rotated.addAll(newest.subList(0, start));
            assertEquals(rotated, shownIds());
            assertEquals(27, activity.recyclerView.getAdapter().getItemCount());
        }
        // activity.modelImages keeps newest order, with 117 at index 10, while data holds the
        // rotated list.
        assertEquals("117", activity.modelImages.get(10).getId());
        tap(activity, 1);
        // The intent carries the tapped position, 1, as text; with rotation 10 the pager will read
        // 116 at that index from data.
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("key1"));
        assertEquals("116", shown().get(1).getId());
    }

    @Test
    public void sortTapsOfflineOnlyToast() {
        GridviewAcivity activity = open("Villas", "1");
        offline(true);
        activity.populor.performClick();
        // Offline, the popular tap shows this toast.
        assertEquals("On Internet Connectivity", ShadowToast.getTextOfLatestToast());
        activity.latest.performClick();
        // The latest tap still leaves newest order, with latest highlighted and popular's text
        // black.
        assertEquals(villasNewestFirst(), shownIds());
        assertEquals(R.drawable.roundconner1, resId(activity.latest.getBackground()));
        assertEquals(Color.BLACK, activity.populortext.getCurrentTextColor());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void recreatedScreenKeepsCategory() {
        ActivityController<GridviewAcivity> controller = launch("Villas", "1");
        // recreate builds a new activity from the same intent, so name and id survive.
        controller.recreate();
        GridviewAcivity activity = controller.get();
        await(activity);
        assertEquals("Villas", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        assertEquals(villasNewestFirst(), shownIds());
    }

    static void theme(String value) {
        // Writes the key the grid reads for its theme, before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("CurrDateFormat", Context.MODE_PRIVATE).edit()
                .putString("CheckDateFormat", value).commit();
    }

    static int colorPrimary(GridviewAcivity activity) {
        // Resolves colorPrimary from the activity's theme; the TypedArray must be recycled after
        // use.
        TypedArray a = activity.obtainStyledAttributes(new int[] {android.support.v7.appcompat.R.attr.colorPrimary});
        int color = a.getColor(0, 0);
        a.recycle();
        return color;
    }

    static int views(int i) {
        // views is stored as text, so it is parsed to compare counts.
        return Integer.parseInt(shown().get(i).getViews());
    }

    static List<ModelImage> shown() {
        return data.getModelImages();
    }
}
