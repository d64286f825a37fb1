package com.garnera.lewei.ui.loanmgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.base.BaseAppActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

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

/** Issue 13: loan management (J34, J35) against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LoanJobsTest {
    private AppRun run;
    private final Map<Activity, ActivityController<Activity>> screens = new HashMap<>();

    @After
    public void tearDown() {
        // The user leaves every screen opened, as closing the app would.
        for (ActivityController<Activity> screen : screens.values()) {
            screen.destroy();
        }
        run.close();
    }

    @Test
    public void loanListFiltersByGroupTypeStatusAndSortOrder() throws Exception {
        Activity loans = follow(home(0), R.id.item_loanmgr);
        RecyclerView list = (RecyclerView) loans.findViewById(R.id.mFilterContentView);
        awaitColumn(list, R.id.tv_chepai, "粤B10001", "粤B10002", "粤B10004", "粤A20001");
        pick(loans, 0, 2);
        awaitColumn(list, R.id.tv_chepai, "粤A20001");
        assertEquals("广州一组", tab(loans, 0).getText().toString());
        pick(loans, 0, 0);
        pick(loans, 1, 5);
        awaitColumn(list, R.id.tv_period, "暂无期数");
        pick(loans, 1, 0);
        pick(loans, 2, 1);
        awaitColumn(list, R.id.tv_backstatu, "还款中", "还款中");
        pick(loans, 3, 2);
        awaitColumn(list, R.id.tv_period, "12期", "30期");
        pick(loans, 3, 1);
        awaitColumn(list, R.id.tv_period, "30期", "12期");
    }

    @Test
    public void loanListFromTheBridgePagesToItsEndAndRefreshesToPageOne() throws Exception {
        BaseAppActivity home = (BaseAppActivity) home(8);
        new WebAppInterface(home, new Handler(Looper.getMainLooper())).goLoanCenter();
        Activity loans = open(run.awaitStarted(home, 5000));
        final RecyclerView list = (RecyclerView) loans.findViewById(R.id.mFilterContentView);
        awaitCount(list, 10);
        swipe(list, 1500, 300);
        awaitCount(list, 12);
        swipe(list, 1500, 300);
        long end = System.currentTimeMillis() + 800;
        run.await(() -> System.currentTimeMillis() > end, 3000);
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        run.await(() -> !list.canScrollVertically(-1), 3000);
        swipe(list, 100, 600);
        awaitCount(list, 10);
    }

    @Test
    public void loanSearchByKeyKeepsItsHistory() throws Exception {
        Activity loans = follow(home(0), R.id.item_loanmgr);
        Activity search = follow(loans, R.id.but_action);
        RecyclerView results = (RecyclerView) search.findViewById(R.id.xrcv);
        tap(search.findViewById(R.id.et_search_cancle));
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        search(search, "张伟");
        awaitColumn(results, R.id.tv_chepai, "粤B10001");
        search(search, "粤A");
        awaitColumn(results, R.id.tv_chepai, "粤A20001");
        search(search, "无此人");
        RecyclerView history = (RecyclerView) search.findViewById(R.id.rcv_item_list);
        awaitColumn(history, R.id.item_title, "无此人", "粤A", "张伟");
        assertEquals("无相关记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        for (String key : new String[]{"粤B", "李娜", "刘洋", "李娜"}) {
            search(search, key);
            awaitCount(results, key.equals("粤B") ? 3 : 1);
        }
        Activity again = follow(loans, R.id.but_action);
        history = (RecyclerView) again.findViewById(R.id.rcv_item_list);
        awaitColumn(history, R.id.item_title, "刘洋", "李娜", "粤B", "无此人", "粤A");
        tap(history.getChildAt(4).findViewById(R.id.item_jin));
        awaitColumn((RecyclerView) again.findViewById(R.id.xrcv), R.id.tv_chepai, "粤A20001");
    }

    // ---- helpers

    /** The stand-in (with copies of the first loan added), a login, and the home screen. */
    private Activity home(int extraLoans) throws Exception {
        JsonObject data;
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/server/platform.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        JsonArray loans = data.getAsJsonArray("loans");
        for (int i = 0; i < extraLoans; i++) {
            loans.add(loans.get(0).deepCopy());
        }
        File file = File.createTempFile("platform", ".json");
        file.deleteOnExit();
        try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            out.write(data.toString());
        }
        System.setProperty("lewei.data", file.getPath());
        try {
            run = new AppRun();
        } finally {
            System.clearProperty("lewei.data");
        }
        run.grantPermissions();
        run.login("demo", "123456");
        return open(new Intent(run.app, HomeActivity.class));
    }

    private void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Activity follow(Activity from, int id) throws Exception {
        tap(from.findViewById(id));
        return open(run.awaitStarted(from, 5000));
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        ActivityController<Activity> c = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screens.put(c.get(), c);
        return c.get();
    }

    private void search(Activity search, String key) {
        ((EditText) search.findViewById(R.id.et_search)).setText(key);
        tap(search.findViewById(R.id.et_search_cancle));
    }

    /** Opens a column of the screen's drop-down filter menu and picks an item in it. */
    private void pick(final Activity a, int column, int item) throws Exception {
        run.await(() -> lists(a.findViewById(R.id.dropDownMenu)).size() > column, 5000);
        tap(tab(a, column));
        lists(a.findViewById(R.id.dropDownMenu)).get(column).performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView tab(Activity a, int column) {
        List<TextView> views = new ArrayList<>();
        collect(a.findViewById(R.id.dropDownMenu), TextView.class, views);
        return views.get(column);
    }

    /** A finger drag over the list, from one height to another (pixels). */
    private void swipe(final View v, float fromY, float toY) throws Exception {
        run.await(() -> ((ViewGroup) v).getChildCount() > 0, 5000);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int s = 1; s <= 5; s++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 20, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * s / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void awaitCount(final RecyclerView list, final int count) throws Exception {
        run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 5000);
    }

    /** Waits until the laid-out rows show these texts in the view of the id, in order. */
    private void awaitColumn(final RecyclerView list, final int id, String... expected) throws Exception {
        final List<String> want = Arrays.asList(expected);
        try {
            run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == want.size()
                    && column(list, id).equals(want), 5000);
        } catch (AssertionError e) {
            assertEquals(want, column(list, id));
        }
    }

    private static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private static List<AbsListView> lists(View v) {
        List<AbsListView> out = new ArrayList<>();
        collect(v, AbsListView.class, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup && !(v instanceof AbsListView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }
}
