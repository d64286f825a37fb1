/*
 * Test base class for the list screens. startWithCopies writes an altered copy of the platform
 * data and starts an AppRun on it. The helpers then open activities under Robolectric controllers,
 * tap, pick filter items, search and drag lists, and wait through run.await for the screens' loads
 * to land. Every controller that open creates is kept in screens, so tearDown can destroy it
 * before the run closes. After each input the main looper is idled, so the work that input posted
 * runs before the next check.
 */
package com.garnera.lewei;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.util.AppState;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps of the list screens' job tests, as a user takes them: the platform stand-in with more
 * rows, taps, the drop-down filters, searches, finger drags over a list, and the rows it shows.
 */
public abstract class ScreenSteps {
    /**
     * Set by startWithCopies. tearDown calls run.close unconditionally, so every test must have
     * started a run before it ends.
     */
    protected AppRun run;
    /**
     * Keyed by the activity so that open can register each controller and a test can later drive
     * that screen's lifecycle, as the pause and resume in pagedSearchComesBackToItsFirstPage does.
     */
    protected final Map<Activity, ActivityController<Activity>> screens = new HashMap<>();

    @After
    public void tearDown() {
        // The user leaves every screen opened, as closing the app would.
        for (ActivityController<Activity> screen : screens.values()) {
            // Destroying every opened screen runs each activity's teardown lifecycle before the
            // run they used is closed.
            screen.destroy();
        }
        run.close();
    }

    /**
     * The stand-in from a copy of its data file with copies of the first item of an array added
     * (each under a new id when asked), then a login.
     */
    protected void startWithCopies(String array, int copies, boolean newIds) throws Exception {
        // The data file is read fresh and only the temporary copy is written, so the file under
        // stubs stays the same for every test.
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/platform.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray items = data.getAsJsonArray(array);
        // Example: with copies 2 and newIds true, the array gains two copies of its first item,
        // with ids "x0" and "x1". With newIds false, both copies keep the first item's id.
        for (int i = 0; i < copies; i++) {
            // The deep copy keeps each added item independent, so setting one copy's id leaves the
            // first item and the other copies alone.
            JsonObject copy = items.get(0).getAsJsonObject().deepCopy();
            if (newIds) {
                copy.addProperty("id", "x" + i);
            }
            items.add(copy);
        }
        // The temporary copy is removed when the JVM exits.
        File file = File.createTempFile("platform", ".json");
        file.deleteOnExit();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(data.toString());
        }
        // The property is set only around the AppRun constructor. The finally block clears it even
        // if that constructor throws, so the path does not outlast this call.
        System.setProperty("lewei.data", file.getPath());
        try {
            run = new AppRun();
        } finally {
            System.clearProperty("lewei.data");
        }
        run.grantPermissions();
        run.login("demo", "123456");
    }

    /** Home, once it has the menu codes that its tiles check. */
    protected Activity home() throws Exception {
        Activity home = open(new Intent(run.app, HomeActivity.class));
        // Waits up to 5000 ms for a non-empty menu code list, because the home tiles check those
        // codes when tapped.
        run.await(() -> !AppState.getInstance().getStringListOrEmpty().isEmpty(), 5000);
        return home;
    }

    protected void tap(View v) {
        v.performClick();
        // Idling runs whatever the click posted to the main thread before the caller's next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Activity follow(Activity from, int id) throws Exception {
        tap(from.findViewById(id));
        // Waits up to 5000 ms for the activity that the tap started from the screen, then builds
        // it under its own controller.
        return open(run.awaitStarted(from, 5000));
    }

    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, since the class comes from its class name.
        // setup takes the activity through create, start and resume.
        ActivityController<Activity> c = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    protected void search(Activity search, String key) {
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        // Typing alone does not search here; the tap on et_search_cancle is what sends the typed
        // key.
        tap(search.findViewById(R.id.et_search_cancle));
    }

    /**
     * Opens a column of the screen's drop-down filter menu and picks an item in it, once the screen's
     * requests in flight have come back (a late reply to an earlier load would replace the picked list).
     */
    protected void pick(final Activity a, int column, int item) throws Exception {
        // Waits until the menu holds more than column lists, because get(column) below would
        // otherwise fail.
        run.await(() -> lists(a.findViewById(R.id.dropDownMenu)).size() > column, 5000);
        awaitRequestsBack();
        // Tapping the column's tab opens that column before its list is clicked.
        tap(tab(a, column));
        // The item index is passed as both position and id, with no row view.
        lists(a.findViewById(R.id.dropDownMenu)).get(column).performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no request has been in flight for 300 ms. */
    protected void awaitRequestsBack() throws Exception {
        final Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // A one-element array lets the lambda move the start of the quiet time.
        final long[] quietSince = {System.currentTimeMillis()};
        run.await(() -> {
            // Any running call restarts the 300 ms count. Example: if a call is seen running at
            // 1000 ms, the wait ends only after 1300 ms with none seen since. The whole wait is
            // capped at 5000 ms.
            if (calls.runningCallsCount() > 0) {
                quietSince[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quietSince[0] > 300;
        }, 5000);
    }

    protected static TextView tab(Activity a, int column) {
        List<TextView> views = new ArrayList<>();
        // Takes the column-th TextView found depth-first under the menu. collect does not walk
        // into list views, so list rows never shift the count.
        collect(a.findViewById(R.id.dropDownMenu), TextView.class, views);
        return views.get(column);
    }

    /** A finger drag over the list, from one height to another (pixels). */
    protected void swipe(final View v, float fromY, float toY) throws Exception {
        // Waits for at least one laid-out child, so the drag acts on content.
        run.await(() -> ((ViewGroup) v).getChildCount() > 0, 5000);
        long t = SystemClock.uptimeMillis();
        // The drag runs at x 100 in five even steps, 20 ms apart. Example: 1500 to 300 moves
        // through 1260, 1020, 780, 540 and 300, with the finger up at 120 ms.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int s = 1; s <= 5; s++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * s / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A list of 12 rows in pages of 10: dragging up at its end loads page 2, then nothing more;
     * pulling down at its top loads page 1 again.
     */
    protected void pagesToItsEndAndRefreshesToPageOne(final RecyclerView list) throws Exception {
        secondPageLoads(list);
        swipe(list, 1500, 300);
        // Waits 800 ms of wall time, so that a third page, if one were loaded, would have arrived
        // before the count of 12 is checked.
        long end = System.currentTimeMillis() + 800;
        run.await(() -> System.currentTimeMillis() > end, 3000);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        // The pull-down only refreshes from the very top, so this waits until the list can no
        // longer scroll up.
        run.await(() -> !list.canScrollVertically(-1), 3000);
        swipe(list, 100, 600);
        awaitCount(list, 10);
    }

    /**
     * A search for 粤 in pages of 10 loads its second page; the screen, left and come back to, shows
     * its first page again.
     */
    protected void pagedSearchComesBackToItsFirstPage(Activity search) throws Exception {
        RecyclerView results = search.findViewById(R.id.xrcv);
        search(search, "粤");
        secondPageLoads(results);
        // Pausing and resuming stands for leaving the screen and coming back to it.
        screens.get(search).pause().resume();
        awaitCount(results, 10);
    }

    /** The list's first page of 10 has come; dragging up at its end loads the 2 rows of page 2. */
    private void secondPageLoads(RecyclerView list) throws Exception {
        awaitCount(list, 10);
        // A screen may ask for page 1 twice as it opens: a late first page would replace page 2.
        awaitRequestsBack();
        swipe(list, 1500, 300);
        awaitCount(list, 12);
    }

    protected void awaitCount(final RecyclerView list, final int count) throws Exception {
        // The adapter is null until the screen sets one, so the count is read only after it
        // exists.
        run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 5000);
    }

    /** Waits until the laid-out rows show these texts in the view of the id, in order. */
    protected void awaitColumn(final RecyclerView list, final int id, String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        try {
            run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == want.size()
                    && column(list, id).equals(want), 5000);
        } catch (AssertionError e) {
            assertEquals(want, column(list, id));
        }
    }

    protected static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads only laid-out children, not every adapter item. Each child must hold a TextView
        // with the id.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    protected static List<AbsListView> lists(View v) {
        List<AbsListView> out = new ArrayList<>();
        collect(v, AbsListView.class, out);
        return out;
    }

    protected static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        // Matches inside a list view's rows are never collected, but the list view itself is. This
        // keeps tab() counting only the menu's own TextViews.
        if (v instanceof ViewGroup && !(v instanceof AbsListView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
