/*
 * Base class the Robolectric tests extend. It starts the stub image server once per class,
 * launches GridviewAcivity with the extras the launcher sends, and drives the main looper until
 * the grid's background image request finishes. Helpers read the shown list from data, toggle
 * connectivity, add cache rows directly through the DAO and tap grid items with synthetic touch
 * events.
 */
package brinoria.com.frontelevation.Acivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import brinoria.com.frontelevation.Check.data;
import brinoria.com.frontelevation.data.DatabaseHelper;
import brinoria.com.frontelevation.data.UrlDetails;
import brinoria.com.frontelevation.model.ModelImage;
import imageserver.ImageServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps: the stub image server, launching the grid as the launcher does, tapping items. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Ids in the stub server's data: category 1 "Villas" holds 101..127, newest (highest) first. */
    static List<String> villasNewestFirst() {
        List<String> ids = new ArrayList<>();
        // Counts down from 127 to 101, giving 27 ids.
        for (int id = 127; id >= 101; id--) ids.add("" + id);
        return ids;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        ImageServer.start();
    }


    /** The grid keeps its cache helper open; a new test gets a new database. */
    @After
    public void closeCache() {
        OpenHelperManager.setHelper(null);
    }

    /** The grid's intent, as the launcher sends it. */
    static Intent grid(String name, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), GridviewAcivity.class)
                .putExtra("name", name).putExtra("id", id);
    }

    static ActivityController<GridviewAcivity> launch(String name, String id) {
        // setup runs create, start and resume, which starts the image request; await then lets it
        // complete.
        ActivityController<GridviewAcivity> controller = Robolectric.buildActivity(GridviewAcivity.class, grid(name, id)).setup();
        await(controller.get());
        return controller;
    }

    static GridviewAcivity open(String name, String id) {
        return launch(name, id).get();
    }

    /** Runs the main looper until the activity's image request, if any, has been delivered. */
    static void await(GridviewAcivity activity) {
        // A ten-second cap stops the loop if the task never finishes.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the AsyncTask's worker thread time to run between idles.
            SystemClock.sleep(5);
        } while (activity.getImages != null && activity.getImages.getStatus() != AsyncTask.Status.FINISHED
                && System.currentTimeMillis() < end);
        // One last idle runs anything still queued when the loop ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void offline(boolean offline) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline; otherwise a connected Wi-Fi network is reported.
        shadowOf(cm).setActiveNetworkInfo(offline ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The ids of the list the grid shows, as the pager will read them. */
    static List<String> shownIds() {
        List<String> ids = new ArrayList<>();
        for (ModelImage image : data.getModelImages()) ids.add(image.getId());
        return ids;
    }

    static int resId(Drawable drawable) {
        // Returns the resource id the drawable was inflated from, so backgrounds can be compared
        // with R.drawable values.
        return shadowOf(drawable).getCreatedFromResId();
    }

    static void cacheRow(String id, String child2) throws Exception {
        UrlDetails row = new UrlDetails();
        row.id = id;
        row.imageurl = "http://images.example/new/files/villa.png";
        row.child1 = "Cached";
        row.child2 = child2;
        // create inserts directly, without the pager's if-not-exists check, and the helper is
        // released right away so its use count returns to where it was.
        OpenHelperManager.getHelper(RuntimeEnvironment.getApplication(), DatabaseHelper.class).geUrlDao().create(row);
        OpenHelperManager.releaseHelper();
    }

    /** Scrolls the grid to the adapter position and taps the middle of its item. */
    static void tap(GridviewAcivity activity, int position) {
        RecyclerView grid = activity.recyclerView;
        // Scrolling first makes sure the item is laid out, so findViewByPosition finds it.
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        View item = grid.getLayoutManager().findViewByPosition(position);
        assertTrue("item " + position + " is laid out", item != null);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart are read as a single tap, well under the long-press delay.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
