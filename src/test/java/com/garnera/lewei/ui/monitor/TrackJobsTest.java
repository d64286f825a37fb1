/*
 * Tests the screens opened from the monitor's car panel for car 1's default device: in-app
 * navigation, live tracking with its countdown and screening filter, and track playback. fromPanel
 * logs in, opens the monitor, taps car 1's marker, waits for its imei, presses a panel button and
 * returns the started intent, which each test launches itself. edit changes the served data
 * mid-test by writing a new file, pointing lewei.data at it, resetting the server and logging in
 * again. idle here advances the main looper in 100 ms steps with short real sleeps, so replies
 * handled on other threads can post back between steps; the timer-driven checks rely on this.
 */
package com.garnera.lewei.ui.monitor;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.activity.BDInnerNaviActivity;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.monitor.activity.TrackActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.widget.ConfirmDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Navigation, live tracking and track playback, from the monitor's car panel. */
@RunWith(RobolectricTestRunner.class)
public class TrackJobsTest {
    private static final String IMEI = "860000000000001"; // car 1's default device, at 22.5431,114.0579
    private AppRun run;
    private MonitorActivity monitor;

    @Before
    public void start() {
        // A new run before every test, so close can always close it.
        run = new AppRun();
    }

    @After
    public void close() {
        System.clearProperty("lewei.data");
        run.close();
    }

    @Test
    public void naviRefreshesTheCarEvery25sUntilClosed() throws Exception {
        // The navigation button toasts and starts navigation with the device, car id and the car's
        // position as the end point.
        Intent intent = fromPanel(R.id.startNavi);
        assertEquals("正在进入导航", ShadowToast.getTextOfLatestToast());
        assertEquals(IMEI + " 1 22.5431,114.0579", intent.getStringExtra("imei") + " " + intent.getStringExtra("carId")
                + " " + intent.getStringExtra("endLL"));
        ActivityController<BDInnerNaviActivity> navi = Robolectric.buildActivity(BDInnerNaviActivity.class, intent).setup();
        // The guide text is the content view's first child; its text ends with the target
        // formatted to six decimals.
        TextView guide = (TextView) ((ViewGroup) navi.get().findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(guide.getText().toString().endsWith("→ 22.543100,114.057900"));
        // The first query runs at start; the 25 s period counts from it.
        idle(1000);

        edit(state -> device(state, IMEI).addProperty("latitude", "22.5631")); // the car moves 2.2 km
        // 1 s plus 23 s puts the clock at 24 s, short of the next refresh.
        idle(23000);
        assertNull(confirmDialog()); // the next refresh is due 25 s after the first
        // Within 3 more seconds the refresh sees the car 2.2 km from the target and asks to change
        // it; the dialog's text rounds this to 2km.
        run.await(() -> confirmDialog() != null, 3000);
        assertTrue(((TextView) confirmDialog().findViewById(R.id.txt_content)).getText().toString().contains("2km"));
        // Confirming moves the target to the car's new position.
        confirmDialog().findViewById(R.id.confirm).performClick();
        assertTrue(guide.getText().toString().endsWith("→ 22.563100,114.057900"));

        edit(state -> device(state, IMEI).addProperty("carId", 0)); // the device leaves the car: a failed reply
        ShadowToast.reset();
        // 26 s covers one full 25 s period, so the next refresh must report the failure.
        run.await(() -> "该车辆没有此设备".equals(ShadowToast.getTextOfLatestToast()), 26000);

        navi.pause().stop().destroy();
        ShadowToast.reset();
        // 60 s is more than two periods; no toast shows that refreshing stopped with the activity.
        idle(60000);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void naviClosedWhileTheCarIsQueriedShowsNothingLater() throws Exception {
        run.grantPermissions();
        run.login("demo", "123456");
        // The end point lies 2.2 km from the car, so a reply arriving here would open the confirm
        // dialog.
        Intent intent = new Intent(run.app, BDInnerNaviActivity.class).putExtra("imei", IMEI).putExtra("carId", "1")
                .putExtra("endLL", "22.5631,114.0579"); // 2.2 km from the car
        // OkGo's dispatcher lists running calls; requests are tagged with the activity that sent
        // them.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Holding the server's lock keeps the reply back until the activity is destroyed.
        synchronized (run.server) { // the platform holds its reply
            ActivityController<BDInnerNaviActivity> navi = Robolectric.buildActivity(BDInnerNaviActivity.class, intent).setup();
            // Waits until a call tagged with this activity is in flight.
            run.await(() -> calls.runningCalls().stream().anyMatch(c -> c.request().tag() == navi.get()), 3000);
            navi.pause().stop().destroy();
        }
        // The held reply is handled now, after destruction, and must not open the dialog.
        idle(2000);
        assertNull(confirmDialog());
    }

    @Test
    public void trackFollowsTheCarWithItsPlacesAndPopups() throws Exception {
        TrackActivity track = run.launch(fromPanel(R.id.btn_genzong));
        MapView mapView = track.findViewById(R.id.bmapView);
        BaiduMap map = mapView.getMap();
        // Waits for both the title and the two stop markers, since they come from separate
        // replies.
        run.await(() -> "粤B10001 实时跟踪".equals(text(track, R.id.head)) && marked(map, "stop").size() == 2, 10000);
        assertEquals("粤B10001 张伟 行驶", text(mapView, R.id.temp_duration) + " " + text(mapView, R.id.tv_duration)
                + " " + text(mapView, R.id.menu_status));
        // The home marker is at the car's position.
        assertEquals(22.5431, marked(map, "home").get(0).getPosition().latitude, 1e-9);
        assertEquals(22.5485, marked(map, "work").get(0).getPosition().latitude, 1e-9);
        // Alarm markers are off by default.
        assertTrue(marked(map, "alerm").isEmpty());

        // Clicking a home or stop marker fills the map's popup with that place's details.
        map.performMarkerClick(marked(map, "home").get(0));
        assertEquals("深圳市福田区福华路1号 朗逸", text(mapView, R.id.menu_location) + " " + text(mapView, R.id.menu_brand));
        map.performMarkerClick(marked(map, "stop").get(0));
        assertEquals("深圳市福田区福华路1号 12次", text(mapView, R.id.menu_location) + " " + text(mapView, R.id.tv_loc));

        edit(state -> {
            device(state, IMEI).addProperty("latitude", "22.5500");
            device(state, IMEI).addProperty("longitude", "114.0600");
        });
        // The live marker, tagged shishi, moves to the new position within one refresh.
        run.await(() -> marked(map, "shishi").get(0).getPosition().latitude == 22.55, 15000);
        boolean trail = false;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Polyline) {
                List<LatLng> line = ((Polyline) o).getPoints();
                // |= accepts any polyline on the map that runs from the start point to the new
                // position.
                trail |= line.get(0).latitude == 22.5431 && line.get(1).latitude == 22.55 && line.get(1).longitude == 114.06;
            }
        }
        assertTrue(trail);

        map.performMarkerClick(marked(map, "shishi").get(0));
        // The popup's navigation uses the live marker's current position as the end point.
        mapView.findViewById(R.id.btn_startNavi).performClick();
        Intent navi = shadowOf(track).getNextStartedActivity();
        assertEquals(BDInnerNaviActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(IMEI + " 22.55,114.06", navi.getStringExtra("imei") + " " + navi.getStringExtra("endLL"));
    }

    @Test
    public void trackCountdownRefreshesOnceASecondAndStopsWhilePaused() throws Exception {
        // Built with a controller rather than launched, so the test can pause, resume and destroy
        // it.
        ActivityController<TrackActivity> track = Robolectric.buildActivity(TrackActivity.class, fromPanel(R.id.btn_genzong)).setup();
        BaiduMap map = ((MapView) track.get().findViewById(R.id.bmapView)).getMap();
        run.await(() -> "10 秒后刷新".equals(timer(track)), 10000);
        idle(1000);
        assertEquals("9 秒后刷新", timer(track));
        map.performMarkerClick(marked(map, "shishi").get(0)); // the car's popup again: still one countdown
        idle(1000);
        assertEquals("8 秒后刷新", timer(track));
        // Eight more seconds run the countdown down to 0, which shows the refreshing text until
        // the reply resets it to 10.
        idle(8000);
        assertEquals("正在刷新...", timer(track));
        run.await(() -> "10 秒后刷新".equals(timer(track)), 10000);

        track.pause();
        idle(15000);
        // While paused the countdown stays frozen at 10.
        assertEquals("10 秒后刷新", timer(track));
        track.resume();
        idle(100);
        // Resuming refreshes at once rather than restarting the count.
        assertEquals("正在刷新...", timer(track));
        run.await(() -> "10 秒后刷新".equals(timer(track)), 10000);
        track.pause().stop().destroy();
        idle(15000);
    }

    @Test
    public void screeningFilterSwapsStopsForAlarms() throws Exception {
        TrackActivity track = run.launch(fromPanel(R.id.btn_genzong));
        MapView mapView = track.findViewById(R.id.bmapView);
        BaiduMap map = mapView.getMap();
        run.await(() -> marked(map, "stop").size() == 2, 10000);
        assertTrue(marked(map, "alerm").isEmpty());

        for (int pass = 0; pass < 2; pass++) {
            // but_right starts the screening screen; the request is taken from the shadow and
            // launched by the test.
            track.findViewById(R.id.but_right).performClick();
            idle(100);
            Intent request = shadowOf(track).getNextStartedActivity();
            Activity screening = run.launch(request);
            CheckBox stops = screening.findViewById(R.id.check_address);
            CheckBox alarms = screening.findViewById(R.id.item_check);
            // The first pass shows the defaults, stops on and alarms off; the second shows the
            // choice made in the first pass.
            assertEquals(pass == 0 ? "true false" : "false true", stops.isChecked() + " " + alarms.isChecked());
            stops.setChecked(false);
            alarms.setChecked(true);
            // Back press sets the screen's result, which is then handed to the track by hand.
            screening.onBackPressed();
            shadowOf(track).receiveResult(request, shadowOf(screening).getResultCode(), shadowOf(screening).getResultIntent());
            assertEquals(0, marked(map, "stop").size());
            assertEquals(1, marked(map, "alerm").size()); // accepted again: not doubled
        }
        // The single alarm's popup shows its type and the car's state and speed.
        Marker alarm = marked(map, "alerm").get(0);
        assertEquals(22.5402, alarm.getPosition().latitude, 1e-9);
        map.performMarkerClick(alarm);
        assertEquals("外部断电报警 行驶,速度：35km/h", text(mapView, R.id.tv_loc) + " " + text(mapView, R.id.menu_stutu));
    }

    @Test
    public void playbackDrawsTheRangesPathAndAnEmptyRangeClearsIt() throws Exception {
        Activity playback = run.launch(fromPanel(R.id.btn_huifang));
        BaiduMap map = ((MapView) playback.findViewById(R.id.bmapView)).getMap();
        assertEquals("粤B10001 轨迹回放", text(playback, R.id.head));
        run.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000); // the first query (00:00 to now) is done
        // The query is widened to the whole day.
        pickTime(playback, R.id.tv_begin, 0, 0);
        pickTime(playback, R.id.tv_end, 23, 59);
        playback.findViewById(R.id.btn_query).performClick();
        // Two overlays: the path polyline first, then the car's marker.
        run.await(() -> map.getOverlays().size() == 2, 10000);
        List<LatLng> path = ((Polyline) map.getOverlays().get(0)).getPoints();
        assertEquals(5, path.size());
        assertEquals(22.5331, path.get(0).latitude, 1e-9);
        LatLng car = ((Marker) map.getOverlays().get(1)).getPosition();
        // Compared as joined strings, so both coordinates must match exactly.
        assertEquals(22.5431 + "," + 114.0579, car.latitude + "," + car.longitude);

        pickTime(playback, R.id.tv_begin, 9, 0); // no point after 08:20
        ShadowToast.reset();
        playback.findViewById(R.id.btn_query).performClick();
        run.await(() -> "该时段没有轨迹".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // An empty range removes the earlier path and marker.
        assertTrue(map.getOverlays().isEmpty());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in, opens the monitor from the home tile, taps car 1's marker and then the panel's button. */
    private Intent fromPanel(int button) throws Exception {
        run.grantPermissions();
        run.login("demo", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run.await(() -> AppState.getInstance().getStringListOrEmpty().contains("1100"), 10000);
        home.findViewById(R.id.item_monitor).performClick();
        monitor = run.launch(run.awaitStarted(home, 5000));
        run.await(() -> monitor.markers.size() == 5, 15000);
        // Clicks car 1's marker, which starts the panel's queries.
        for (MarkerBean m : monitor.markers) {
            if (m.getCarId() == 1) {
                ((MapView) monitor.findViewById(R.id.bmapView)).getMap().performMarkerClick(m.getMarker());
            }
        }
        // imei is set once the panel has loaded the car.
        run.await(() -> IMEI.equals(monitor.imei), 10000);
        monitor.findViewById(button).performClick();
        idle(100);
        // The intent is returned without starting the activity; callers launch it themselves.
        return shadowOf(monitor).getNextStartedActivity();
    }

    /** The stand-in's data changed by the edit, from now on (a new login, as its sessions are dropped). */
    private void edit(Consumer<JsonObject> edit) throws Exception {
        Thread.sleep(300); // a reply still on its way lands first
        // Runs whatever that reply posted before the data changes.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the current file, so successive edits within one test stack.
        File current = new File(System.getProperty("lewei.data", "stubs/server/platform.json"));
        JsonObject state = JsonParser.parseString(new String(Files.readAllBytes(current.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        edit.accept(state);
        File file = File.createTempFile("platform", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), state.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("lewei.data", file.getPath());
        // The reset drops sessions, so the login after it is needed before the next query.
        run.server.reset();
        run.login("demo", "123456");
    }

    private static JsonObject device(JsonObject state, String imei) {
        for (JsonElement d : state.getAsJsonArray("devices")) {
            if (imei.equals(d.getAsJsonObject().get("imei").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        throw new AssertionError(imei);
    }

    /** The markers on the map whose "info" is the kind (home, work, stop, alerm, shishi). */
    private static List<Marker> marked(BaiduMap map, String kind) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            // Overlays without extra info are skipped; a matching overlay is assumed to be a
            // Marker.
            if (o.getExtraInfo() != null && kind.equals(o.getExtraInfo().getString("info"))) {
                markers.add((Marker) o);
            }
        }
        return markers;
    }

    private static ConfirmDialog confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // null unless the latest dialog is a ConfirmDialog still showing; earlier dialogs are
        // never checked.
        return dialog instanceof ConfirmDialog && dialog.isShowing() ? (ConfirmDialog) dialog : null;
    }

    private static void pickTime(Activity activity, int field, int hour, int minute) {
        activity.findViewById(field).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming must close the picker and put the time into the field.
        assertFalse(dialog.isShowing());
    }

    private static String timer(ActivityController<TrackActivity> track) {
        return text(track.get(), R.id.tv_timer);
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) throws InterruptedException {
        // For example 23000 ms runs 230 steps of 100 ms with about 1.15 s of real sleep in total.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(5);
        }
    }
}
