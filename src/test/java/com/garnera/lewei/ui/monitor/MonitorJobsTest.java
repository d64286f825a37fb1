/*
 * Drives the fleet monitoring screen end to end under Robolectric. Each test logs into an AppRun,
 * optionally points the lewei.data system property at an edited copy of the platform JSON, and
 * opens the monitor from the home screen's monitor tile. It then checks the screen's markers,
 * status bar counts, filters, search, car panel and map controls. The open helper returns only
 * once the expected number of markers is loaded and the status bar titles carry counts, so every
 * test starts from a settled map. The run, the monitor activity and its BaiduMap are shared by the
 * helpers within one test, and close resets them for the next test.
 */
package com.garnera.lewei.ui.monitor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.util.AppState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Fleet map monitoring, from the home tile against the platform stand-in. Native graphics: as on a phone,
 * the opened screen gives the first focus to a view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonitorJobsTest {
    /**
     * Set by open, or directly by a test; it stays null if a test fails before that, which close
     * allows for.
     */
    private AppRun run;
    private MonitorActivity monitor;
    /**
     * Taken from the monitor's MapView in open; the overlay, map status and map type assertions
     * all read it.
     */
    private BaiduMap map;

    @After
    public void close() {
        // Cleared first and unconditionally, so a data file chosen by one test never carries into
        // the next, even when the run was never created.
        System.clearProperty("lewei.data");
        if (run != null) {
            run.close();
        }
    }

    @Test
    public void monitorShowsTheFirstGroupsCarsByStateWithCountsAndFilter() throws Exception {
        // 5 is the marker count open waits for: the first group's cars under the default data.
        open(null, 5);
        // the screen opens on the map, not on the search list
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.layout_default).getVisibility());
        assertEquals(View.GONE, monitor.findViewById(R.id.list_carNo).getVisibility());
        // focusing the search box, as a tap does, shows the car list; 取消 goes back to the map
        monitor.findViewById(R.id.et_search).requestFocus();
        idle(200); // the keyboard comes up 100 ms later
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.list_carNo).getVisibility());
        tap(R.id.et_search_cancle);
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.layout_default).getVisibility());
        assertEquals(View.GONE, monitor.findViewById(R.id.list_carNo).getVisibility());
        // group 1, month 202405: cars 1-5, one of each state; cars 6 and 7 (group 2) are not shown
        assertEquals("[1 行驶, 2 停车, 3 怠速, 4 报警, 5 离线]", states().toString());
        // Same order as the states in the expected list, where car n has the n-th state, so
        // icons[car - 1] is car n's expected icon.
        int[] icons = {R.drawable.img_xingshi, R.drawable.img_tingche, R.drawable.img_jiasu, R.drawable.img_baojing, R.drawable.img_lixian};
        for (int car = 1; car <= 5; car++) {
            // sameAs compares pixels, because a descriptor built again from the same resource is a
            // different object from the marker's.
            assertTrue(marker(car).getMarker().getIcon().getBitmap()
                    .sameAs(BitmapDescriptorFactory.fromResource(icons[car - 1]).getBitmap()));
        }
        // One overlay per marker, so the second group's cars add none.
        assertEquals(5, map.getOverlays().size());
        String titles = "";
        // The bar has seven items (全部, 关注 and five states); a(i) gives item i's title with its
        // count in brackets.
        for (int i = 0; i < 7; i++) {
            titles += monitor.slideBarSource.a(i) + " ";
        }
        assertEquals("全部[5] 关注[2] 行驶[1] 怠速[1] 报警[1] 停车[1] 离线[1] ", titles);
        LatLng centre = map.getMapStatus().target;
        // Only a range is checked, so the test does not depend on exactly how the centre is
        // computed from the cars' positions.
        assertTrue(centre.latitude > 22.53 && centre.latitude < 22.61 && centre.longitude > 113.86 && centre.longitude < 114.11);

        // slide uses the bar's item index, not the order of the expected states list, so 4 is 报警
        // here.
        slide(4); // 报警
        assertEquals(Arrays.asList(4), visibleCars());
        slide(1); // 关注: the followed cars 1 and 3
        assertEquals(Arrays.asList(1, 3), visibleCars());
        slide(0);
        // All five count as visible again: the filter hides markers rather than removing them,
        // because visibleCars reads isVisible on every car's marker.
        assertEquals(5, visibleCars().size());
    }

    @Test
    public void filterPageResultShowsThatGroupsCars() throws Exception {
        open(null, 5);
        // Tapping the title starts the filter web page; the started intent is taken from the
        // shadow rather than launched by Robolectric.
        tap(R.id.head);
        Intent page = shadowOf(monitor).getNextStartedActivity();
        assertEquals("view/monitor/filter.html", page.getStringExtra("url"));
        Activity other = run.launch(page);
        // find digs the WebView out of the page's decor view; its "app" JavaScript interface is
        // what the page itself would call.
        WebAppInterface app = (WebAppInterface) shadowOf((WebView) find(other.getWindow().getDecorView(), WebView.class))
                .getJavascriptInterface("app");
        // Called as the page would call it, choosing the second group with cars 6 and 7; the page
        // activity then finishes with a result.
        app.backMonitor("token", "{\"cars\":[6,7],\"groupName\":\"广州一组\",\"groupId\":2,\"date\":\"2024-06\",\"dateStr\":\"2024-06\"}");
        assertTrue(other.isFinishing());
        // Robolectric does not pass results between separately launched activities, so the page's
        // result is handed to the monitor by hand.
        shadowOf(monitor).receiveResult(page, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        // Markers reload asynchronously, so the test waits for the new count instead of idling a
        // fixed time.
        run.await(() -> monitor.markers.size() == 2, 10000);
        assertEquals("[6 停车, 7 行驶]", states().toString());
        assertEquals(2, map.getOverlays().size());
        assertEquals("广州一组", text(R.id.head));

        // a page left without a group keeps the map and the title
        shadowOf(monitor).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("groupInfo", "undefined"));
        // Nothing should change here, so a fixed idle gives any reload time to happen before the
        // unchanged count and title are checked.
        idle(500);
        assertEquals(2, monitor.markers.size());
        assertEquals("广州一组", text(R.id.head));
    }

    @Test
    public void searchFindsCarsByPlateOrOwnerAndPickingOneCentresOnIt() throws Exception {
        open(null, 5);
        EditText search = monitor.findViewById(R.id.et_search);
        search.requestFocus();
        // Setting the text starts the query; carList fills asynchronously, so the count is
        // awaited.
        search.setText("李娜");
        run.await(() -> monitor.carList.size() == 1, 10000);
        ListView list = monitor.findViewById(R.id.list_carNo);
        // A null convertView makes the adapter build a fresh row, whose label shows what the list
        // displays.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("粤B10002 李娜", ((TextView) row.findViewById(R.id.licenseNum)).getText().toString());
        // Picking the row empties the box, replaces the map's markers with that car alone, centres
        // on it and opens the panel, as the checks below show.
        list.performItemClick(row, 0, 0);
        run.await(() -> "粤B10002".equals(text(R.id.temp_duration)), 10000);
        assertEquals("", search.getText().toString());
        assertEquals(1, map.getOverlays().size());
        LatLng car = monitor.markers.get(0).getMarker().getPosition();
        assertEquals(22.5449, car.latitude, 1e-9);
        assertEquals(114.1095, car.longitude, 1e-9);
        assertEquals(car.latitude, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(car.longitude, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.carInfo).getVisibility());

        // by plate: all five 粤B cars; then an unknown text empties the list
        search.setText("粤B");
        // Under the default data, five cars match the prefix.
        run.await(() -> monitor.carList.size() == 5, 10000);
        search.setText("粤Z");
        run.await(() -> monitor.carList.isEmpty(), 10000);
    }

    @Test
    public void markerTapOpensTheCarAndDevicePanelAndItsButtons() throws Exception {
        open(null, 5);
        // The click must be handled for the panel to open; it then queries the car and looks up an
        // address.
        assertTrue(map.performMarkerClick(marker(1).getMarker()));
        // imei becomes the car's default device; the location line fills only after the address
        // lookup, so both are awaited together.
        run.await(() -> "860000000000001".equals(monitor.imei)
                && text(R.id.menu_location).startsWith("北京市东城区"), 10000);
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.carInfo).getVisibility());
        assertEquals("粤B10001 张伟 大众 13711110001", text(R.id.temp_duration) + " " + text(R.id.tv_duration)
                + " " + text(R.id.menu_brand) + " " + text(R.id.menu_masterPhone));
        assertEquals("当前车辆状态：行驶 在线 100% ACC开", text(R.id.menu_carStatus_t) + text(R.id.menu_carStatus)
                + " " + text(R.id.menu_status) + " " + text(R.id.tv_electricValue) + " " + text(R.id.txt_acc));
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.iv_electricLever).getVisibility());
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.iv_gsmLever).getVisibility());
        GridView devices = monitor.findViewById(R.id.menu_eqs);
        // The car has two devices; each grid item is the imei, a newline and the device kind.
        assertEquals(2, devices.getAdapter().getCount());
        assertEquals("860000000000002\n无线", devices.getAdapter().getItem(1));
        // Selecting item 1 switches imei to the second device, which every screen opened below
        // must receive.
        devices.performItemClick(null, 1, 1);
        assertEquals("860000000000002", monitor.imei);
        assertTrue(monitor.findViewById(R.id.btn_shezhi).isEnabled());

        // screens and buttons are paired by index.
        String[] screens = {"TrackActivity", "PlayBackActivity", "MsgDataActivity", "AdvOptionActivity", "BDInnerNaviActivity"};
        int[] buttons = {R.id.btn_genzong, R.id.btn_huifang, R.id.btn_baojing, R.id.btn_shezhi, R.id.startNavi};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            Intent next = shadowOf(monitor).getNextStartedActivity();
            // Strips everything up to the last dot, leaving the simple class name.
            assertEquals(screens[i], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            assertEquals("860000000000002", next.getStringExtra("imei"));
        }
    }

    @Test
    public void cityPickerLocateMeSatelliteAndStreetView() throws Exception {
        open(null, 5);
        tap(R.id.but_right);
        // The city picker is the latest dialog; 确定 accepts its initial selection.
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.getWindow().getDecorView(), "确定"); // the first entry of address.txt: 北京市 北京市 东城区
        run.await(() -> text(R.id.but_right).startsWith("东城区"), 5000);
        assertEquals(39.9087, map.getMapStatus().target.latitude, 1e-9);

        // Locate-me is taken as done once zoom reaches 17; the title then shows the city instead
        // of the district.
        tap(R.id.getloc);
        run.await(() -> map.getMapStatus().zoom == 17f, 5000);
        assertEquals(116.3975, map.getMapStatus().target.longitude, 1e-9);
        assertTrue(text(R.id.but_right).startsWith("北京市"));

        // Each tap toggles between the satellite and normal map types.
        tap(R.id.qiehuan);
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());
        tap(R.id.qiehuan);
        assertEquals(BaiduMap.MAP_TYPE_NORMAL, map.getMapType());

        // quanjing shows a centre pin; tapping the pin starts a street view lookup, which finds
        // nothing here and reports it by toast.
        tap(R.id.quanjing);
        assertEquals(View.VISIBLE, monitor.findViewById(R.id.ding_center).getVisibility());
        tap(R.id.ding_center);
        run.await(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void markerStateRulesAndTheAllCarsGroup() throws Exception {
        // The copy adds a group with id -1 holding every car, changes one device's carStatus and
        // marks car 5's alarm active.
        File data = data(state -> {
            // a group with id -1 among the groups: every car, with no month
            JsonObject all = new JsonObject();
            all.addProperty("groupId", -1);
            all.addProperty("groupName", "全部");
            all.add("months", JsonParser.parseString("[\"202406\"]"));
            state.getAsJsonArray("groups").add(all);
            device(state, "860000000000003").addProperty("carStatus", "4"); // online, unknown status: 离线
            state.getAsJsonArray("alarms").get(2).getAsJsonObject().addProperty("status", "1"); // offline car 5 alarms
        });
        // The -1 group brings in all seven cars, 6 and 7 included.
        open(data, 7);
        // Car 5 shows 报警 even though it is offline, and car 2 shows 离线 for the unknown status.
        assertEquals("[1 行驶, 2 离线, 3 怠速, 4 报警, 5 报警, 6 停车, 7 行驶]", states().toString());
    }

    @Test
    public void failedAndEmptyReplies() throws Exception {
        File data = data(state -> {
            // deepCopy keeps car 1 unchanged in the data; the copy gets a new id, plate and group,
            // and no device names carId 8.
            JsonObject car = state.getAsJsonArray("cars").get(0).getAsJsonObject().deepCopy();
            car.addProperty("carId", 8);
            car.addProperty("licenseNum", "粤B10008");
            car.addProperty("groupId", 9);
            state.getAsJsonArray("cars").add(car); // a car without devices
        });
        open(data, 5);
        EditText search = monitor.findViewById(R.id.et_search);
        search.requestFocus();
        search.setText("粤B10008");
        run.await(() -> monitor.carList.size() == 1, 10000);
        ListView list = monitor.findViewById(R.id.list_carNo);
        // Only the position is given; no row view is passed.
        list.performItemClick(null, 0, 0);
        run.await(() -> "该车辆没有设备".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // With no device, the car is reported by toast and the map is left with no markers at all.
        assertTrue(monitor.markers.isEmpty());
        assertTrue(map.getOverlays().isEmpty());

        search.setText("粤B");
        // Six now: the five default cars plus the added one.
        run.await(() -> monitor.carList.size() == 6, 10000);
        search.setText(""); // an emptied box clears the list without a query
        // Checked without awaiting, so clearing on an empty box must happen synchronously with the
        // text change.
        assertTrue(monitor.carList.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void noGroupForTheMonthLeavesAnEmptyMapWithoutAnError() throws Exception {
        // An empty groups array leaves no group for any month.
        System.setProperty("lewei.data", data(state -> state.add("groups", new JsonArray())).getPath());
        run = new AppRun();
        run.grantPermissions();
        run.login("demo", "123456");
        // Opened directly, without going through the home tile.
        monitor = Robolectric.buildActivity(MonitorActivity.class).setup().get();
        // Loading is taken as finished once no progress dialog is still showing.
        run.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false; // the attention list and the group months still on their way
                }
            }
            return true;
        }, 10000);
        // The extra idle gives a late error toast time to appear before asserting that there is
        // none.
        idle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(monitor.markers.isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Starts the stand-in (on the given data, or the default), logs in and opens the monitor from the home tile. */
    private void open(File data, final int cars) throws Exception {
        // With null data the property stays unset, because close clears it, and the default data
        // is used.
        if (data != null) {
            System.setProperty("lewei.data", data.getPath());
        }
        run = new AppRun();
        run.grantPermissions();
        run.login("demo", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The tile is tapped only once AppState's string list contains "1100".
        run.await(() -> AppState.getInstance().getStringListOrEmpty().contains("1100"), 10000);
        home.findViewById(R.id.item_monitor).performClick();
        // awaitStarted yields the intent the home screen started, and launch creates the monitor
        // from it.
        monitor = run.launch(run.awaitStarted(home, 5000));
        map = ((MapView) monitor.findViewById(R.id.bmapView)).getMap();
        // Both conditions are awaited because markers and status bar counts arrive separately;
        // tests rely on both.
        run.await(() -> monitor.markers.size() == cars && monitor.slideBarSource.a(0).startsWith("全部["), 15000);
    }

    /** A copy of the stand-in's data file, changed by the edit. */
    private static File data(java.util.function.Consumer<JsonObject> edit) throws Exception {
        // Always starts from stubs/server/platform.json, whatever lewei.data currently names, so
        // edits never stack across calls.
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/platform.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(state);
        // A temp file deleted when the JVM exits; its path is what open puts in lewei.data.
        File file = File.createTempFile("platform", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static JsonObject device(JsonObject state, String imei) {
        for (JsonElement d : state.getAsJsonArray("devices")) {
            if (imei.equals(d.getAsJsonObject().get("imei").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        // Fails with the imei in the message, so a mistyped device stops the test while its data
        // is being built.
        throw new AssertionError(imei);
    }

    private List<String> states() {
        List<String> states = new ArrayList<>();
        // Scans car ids 1 to 8, skips ids with no marker and gives "id state" strings in id order.
        for (int car = 1; car <= 8; car++) {
            MarkerBean m = marker(car);
            if (m != null) {
                states.add(car + " " + m.getZhuangtai());
            }
        }
        return states;
    }

    private MarkerBean marker(int carId) {
        for (MarkerBean m : monitor.markers) {
            if (m.getCarId() == carId) {
                return m;
            }
        }
        // null when the map has no marker for that car.
        return null;
    }

    private List<Integer> visibleCars() {
        List<Integer> cars = new ArrayList<>();
        for (int car = 1; car <= 5; car++) {
            // Checks cars 1 to 5 only, and each one must have a marker.
            if (marker(car).getMarker().isVisible()) {
                cars.add(car);
            }
        }
        return cars;
    }

    /** A tap on the status bar's item i. */
    private void slide(int i) {
        View bar = monitor.findViewById(R.id.sb_zhuangtai);
        // Native graphics gives the bar a real width; with zero width every touch would land at x
        // 0.
        assertTrue(bar.getWidth() > 0);
        // x is the middle of item i among seven equal slots: with width 700 and i 4, 700 × 4.5 / 7
        // = 450. Only an ACTION_UP event is sent, at y 5.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() * (i + 0.5f) / 7, 5, 0));
    }

    private void tap(int id) {
        monitor.findViewById(id).performClick();
        // The idle runs work the click posts to the main looper before the caller asserts.
        idle(100);
    }

    private String text(int id) {
        return ((TextView) monitor.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock, running every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Depth-first search that returns the first match in child order, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches views whose text contains the label, ignoring case; the first match is
        // clicked and one must exist.
        view.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        found.get(0).performClick();
    }
}
