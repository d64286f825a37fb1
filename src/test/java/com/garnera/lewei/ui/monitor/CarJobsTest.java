/*
 * Covers the car panel on the monitor map and the screens it leads to, against AppRun's local
 * server under Robolectric. These are alarm messages, command history, default device, arming, oil
 * and power cut, over-speed, instruction settings and followed-car alarms. login() gives a run
 * with permissions granted and an account signed in; "demo" holds the roles these screens need and
 * "newbie" does not. hub() opens the settings hub directly and waits until no progress dialog is
 * showing, and open() taps a hub row by title and returns the Intent it starts. Views are found by
 * walking trees: rows by title, children by row and child id, and dialog pickers and buttons by
 * type and label. Results are checked through toasts, finishing screens and blocking ApiClient
 * reads of what the server stored.
 */
package com.garnera.lewei.ui.monitor;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.CarInfoInstruction;
import com.garnera.lewei.bean.gbean.QueryAttentBean;
import com.garnera.lewei.bean.nbean.MarkerBean;
import com.garnera.lewei.ui.monitor.activity.AdvOptionActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionCSActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionGZActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionMRActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionSFActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionSMSActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionYDActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionZLActivity;
import com.garnera.lewei.ui.monitor.activity.AdvOptionZlListActivity;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.monitor.activity.MsgDataActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgAlarmActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car's messages, commands and settings, from the car panel on the map. */
@RunWith(RobolectricTestRunner.class)
public class CarJobsTest {
    /**
     * Car 1 has two devices; rows label this one 有线 and the next one 无线.
     */
    private static final String WIRED = "860000000000001";
    private static final String WIRELESS = "860000000000002";

    @Test
    public void panelButtonsOpenTheCarsAlarmsAndSettings() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            MonitorActivity map = panel(run);
            // For demo the settings button is enabled; for newbie the same button is disabled.
            assertTrue(map.findViewById(R.id.btn_shezhi).isEnabled());
            click(map.findViewById(R.id.btn_baojing));
            MsgDataActivity msg = run.launch(run.awaitStarted(map, 5000));
            click(msg.findViewById(R.id.ll_baojing));
            Intent alarmIntent = run.awaitStarted(msg, 5000);
            assertEquals(MsgAlarmActivity.class.getName(), alarmIntent.getComponent().getClassName());
            Activity alarms = run.launch(alarmIntent);
            // The alarm screen is titled with the panel car's plate and lists one alarm.
            assertEquals("粤B10001 报警消息", ((TextView) alarms.findViewById(R.id.head)).getText().toString());
            run.await(() -> count(alarms) == 1, 10000);

            click(map.findViewById(R.id.btn_shezhi));
            Intent hub = run.awaitStarted(map, 5000);
            assertEquals(AdvOptionActivity.class.getName(), hub.getComponent().getClassName());
            // The hub gets the car id as an int and the wired device's IMEI, which is what hub()
            // passes when a test skips the map.
            assertEquals(1, hub.getIntExtra("carid", 0));
            assertEquals(WIRED, hub.getStringExtra("imei"));
        }
    }

    @Test
    public void commandHistoryPagesWithPullToRefreshAndLoadMore() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            // Eleven commands saved straight through the API give twelve in all. That makes a
            // first page of 10, a second load reaching 12, and a refresh back to 10.
            for (int i = 0; i < 11; i++) {
                ApiClient.getInstance().saveMonitorSetting(run.app, 301, 1, WIRED, 10 + i, "2", false, 0, "0", "0").toBlocking().first();
            }
            // This screen takes carid as a String, while the hub takes it as an int.
            Intent panel = new Intent(run.app, MsgDataActivity.class).putExtra("style_type", 1)
                    .putExtra("licenseNum", "粤B10001").putExtra("imei", WIRED).putExtra("carid", "1");
            MsgDataActivity msg = Robolectric.buildActivity(MsgDataActivity.class, panel).setup().get();
            click(msg.findViewById(R.id.ll_zhilin));
            AdvOptionZlListActivity history = run.launch(run.awaitStarted(msg, 5000));
            RecyclerView list = history.findViewById(R.id.mFilterContentView);
            run.await(() -> count(history) == 10 && list.getChildCount() > 0, 10000);
            assertEquals("设备号：" + WIRED, ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
            // Scrolling far past the end triggers the load of the next page.
            list.scrollBy(0, 100000);
            run.await(() -> count(history) == 12, 10000);
            // Pull-to-refresh only starts at the top, so the test waits until the list cannot
            // scroll up any further.
            list.scrollToPosition(0);
            run.await(() -> !list.canScrollVertically(-1), 2000);
            // A synthetic drag from y=20 to y=400 pulls the list down by 380 px within 100 ms.
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
            // A refresh returns to the first page of 10, dropping the two loaded by the scroll.
            run.await(() -> count(history) == 10, 10000);
        }
    }

    @Test
    public void settingsHubOpensEachSettingByTheRoles() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionActivity hub = hub(run, 1, WIRED);
            // Each title maps to a class suffix. For example, replace turns AdvOptionActivity into
            // AdvOptionMRActivity.
            String[][] rows = {{"默认设置", "MR"}, {"一键设防", "SF"}, {"超速报警", "CS"}, {"指令设置", "ZL"}, {"关注设置", "GZ"}};
            for (String[] row : rows) {
                Intent to = open(run, hub, row[0]);
                assertEquals(AdvOptionActivity.class.getName().replace("Activity", row[1] + "Activity"), to.getComponent().getClassName());
                // Every setting except 一键设防 receives both devices in eqsBean_list. The 一键设防 Intent
                // has no such extra, which counts as 0.
                assertEquals("SF".equals(row[1]) ? 0 : 2, to.hasExtra("eqsBean_list") ? ((List<?>) to.getSerializableExtra("eqsBean_list")).size() : 0);
            }
            assertEquals("1", open(run, hub, "指令设置").getStringExtra("instructionOpt"));
            // The cut row first starts the SMS check for a result with request code 899. Its
            // Intent is also the next started activity.
            click(row(hub, "断油断电").findViewById(R.id.item_jin));
            assertEquals(899, shadowOf(hub).getNextStartedActivityForResult().requestCode);
            assertEquals(AdvOptionSMSActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // A second run with a fresh AppRun checks that an account without the roles gets a
        // disabled button and a refused cut.
        try (AppRun run = login("newbie", "654321")) {
            assertFalse(panel(run).findViewById(R.id.btn_shezhi).isEnabled());
            AdvOptionActivity hub = hub(run, 1, WIRED);
            click(row(hub, "断油断电").findViewById(R.id.item_jin));
            assertEquals("没有权限", toast());
            assertNull(shadowOf(hub).getNextStartedActivity());
        }
    }

    @Test
    public void defaultDeviceIsQueriedPickedAndSet() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionMRActivity mr = run.launch(open(run, hub(run, 1, WIRED), "默认设置"));
            // The wired device starts out as the default. Unchecking it leaves nothing chosen,
            // which is refused before the wireless one is saved.
            run.await(() -> box(mr, "设备" + WIRED + " 有线").isChecked(), 10000);
            box(mr, "设备" + WIRED + " 有线").setChecked(false);
            click(mr.findViewById(R.id.confirm));
            assertEquals("请选择设备！", toast());
            box(mr, "设备" + WIRELESS + " 无线").setChecked(true);
            click(mr.findViewById(R.id.confirm));
            done(run, mr, "保存成功！");
            // Reopening from a new hub shows the saved choice came back from the server.
            AdvOptionMRActivity again = run.launch(open(run, hub(run, 1, WIRED), "默认设置"));
            run.await(() -> box(again, "设备" + WIRELESS + " 无线").isChecked(), 10000);
        }
    }

    @Test
    public void armAndDisarm() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionSFActivity sf = run.launch(open(run, hub(run, 1, WIRED), "一键设防"));
            click(sf.findViewById(R.id.confirm));
            assertEquals("请选择设防/撤防！", toast());
            box(sf, "设防").setChecked(true);
            click(sf.findViewById(R.id.confirm));
            done(run, sf, "保存成功！");
            // The car's first device reports its instruction status, which now begins with 已设防.
            assertTrue(instructStatus(run).startsWith("已设防"));
        }
    }

    @Test
    public void cutOilAndPowerAfterTheSmsCheck() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionActivity hub = hub(run, 1, WIRED);
            click(row(hub, "断油断电").findViewById(R.id.item_jin));
            Intent smsIntent = shadowOf(hub).getNextStartedActivityForResult().intent;
            AdvOptionSMSActivity sms = run.launch(smsIntent);
            // The phone row shows the account's number, to which the code is sent.
            assertEquals("13800138000", row(sms, "手机号码").<TextView>findViewById(R.id.item_content).getText().toString());
            click(sms.findViewById(R.id.confirm));
            assertEquals("请输入验证码", toast());
            EditText code = row(sms, "短信验证").findViewById(R.id.item_et);
            click(row(sms, "短信验证").findViewById(R.id.item_unit));
            run.await(() -> "验证码已发送到您手机，请注意查收！".equals(toast()), 10000);
            // A made-up seven-digit code is rejected by the server, and the real one is then read
            // from what the server last sent to demo.
            code.setText("1234567");
            click(sms.findViewById(R.id.confirm));
            run.await(() -> "验证码错误，请重新输入".equals(toast()), 10000);
            code.setText(run.server.lastSmsCode("demo"));
            click(sms.findViewById(R.id.confirm));
            run.await(sms::isFinishing, 10000);
            assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());
            // Hands the SMS screen's OK result to the hub, which then starts the oil and power cut
            // screen.
            shadowOf(hub).receiveResult(smsIntent, Activity.RESULT_OK, shadowOf(sms).getResultIntent());

            AdvOptionYDActivity yd = run.launch(run.awaitStarted(hub, 5000));
            click(yd.findViewById(R.id.confirm));
            assertEquals("请选择断油电/恢复！", toast());
            box(yd, "断油断电").setChecked(true);
            click(yd.findViewById(R.id.confirm));
            done(run, yd, "保存成功！");
            // After the cut, the status ends with 已断油电.
            assertTrue(instructStatus(run).endsWith("已断油电"));
        }
    }

    @Test
    public void overSpeedAlarmChecksTheLimitAndSaves() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionCSActivity cs = run.launch(open(run, hub(run, 1, WIRED), "超速报警"));
            EditText limit = row(cs, "超速报警值").findViewById(R.id.item_et);
            // The wired device's stored limit of 120 and its enabled alarm must be loaded before
            // editing.
            run.await(() -> "120".equals(limit.getText().toString()) && box(cs, "开启超速报警").isChecked(), 10000);
            // Text that is not a number is cleared with a toast. The now empty field is then
            // refused as not above 0.
            limit.setText("abc");
            click(cs.findViewById(R.id.confirm));
            assertEquals("请输入正确数值", toast());
            assertEquals("", limit.getText().toString());
            click(cs.findViewById(R.id.confirm));
            assertEquals("超速报警值需大于0", toast());

            // Switching to the wireless device reloads its settings, which start with the alarm
            // off.
            click(row(cs, "选择设备").findViewById(R.id.item_jin));
            pick(WIRELESS + ", 无线");
            run.await(() -> !box(cs, "开启超速报警").isChecked(), 10000);
            limit.setText("80");
            box(cs, "开启超速报警").setChecked(true);
            click(cs.findViewById(R.id.confirm));
            done(run, cs, "设置成功");
            // A hub opened for the wireless device shows the saved 80 with the alarm on.
            AdvOptionCSActivity again = run.launch(open(run, hub(run, 1, WIRELESS), "超速报警"));
            run.await(() -> "80".equals(row(again, "超速报警值").<EditText>findViewById(R.id.item_et).getText().toString())
                    && box(again, "开启超速报警").isChecked(), 10000);
        }
    }

    @Test
    public void wiredInstructionChecksItsRangeAndSaves() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionZLActivity zl = run.launch(open(run, hub(run, 1, WIRED), "指令设置"));
            EditText upload = in(zl, R.id.shangchuan_wire, R.id.item_et);
            // The wired device loads a 30-second interval and needs no SMS check, so that row
            // stays hidden.
            run.await(() -> "30".equals(upload.getText().toString()), 10000);
            assertEquals(View.GONE, zl.findViewById(R.id.msgQueren).getVisibility());
            // An interval of 3 is out of range; it is cleared with a toast and 60 is then
            // accepted.
            upload.setText("3");
            click(zl.findViewById(R.id.confirm));
            assertEquals("请输入正确范围的数值", toast());
            assertEquals("", upload.getText().toString());
            upload.setText("60");
            click(zl.findViewById(R.id.confirm));
            done(run, zl, "保存成功");
            assertEquals(60, instruction(run, WIRED).getUploadTime());
        }
    }

    @Test
    public void wirelessTimedInstructionAfterTheSmsCheckWithTheTimePicker() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionZLActivity zl = run.launch(open(run, hub(run, 1, WIRELESS), "指令设置"));
            // Wireless devices need the SMS check: the code is sent to the shown phone, and a
            // wrong code is refused first.
            assertEquals("13800138000", content(zl, R.id.phone));
            click(in(zl, R.id.msgQueren, R.id.item_unit));
            run.await(() -> "短信已发送".equals(toast()), 10000);
            EditText code = in(zl, R.id.msgQueren, R.id.item_et);
            code.setText("1234567");
            click(zl.findViewById(R.id.confirm));
            run.await(() -> "验证码错误，请您重新输入".equals(toast()), 10000);
            verify(run, zl);
            assertEquals(View.GONE, zl.findViewById(R.id.msgQueren).getVisibility());
            // Before any change, the duration reads 一直持续 and the start time reads 8:30.
            assertEquals("一直持续", content(zl, R.id.chixu));
            assertEquals("8:30", content(zl, R.id.qidong));

            // With a duration of 12 hours, choosing a 24-hour interval (item 5 of the offered
            // list) resets the duration to 一直持续.
            click(in(zl, R.id.chixu, R.id.item_jin));
            pick("12 小时");
            click(in(zl, R.id.shangchuan, R.id.item_jin));
            assertEquals("24 小时", pick("24 小时").get(5));
            assertEquals("一直持续", content(zl, R.id.chixu));
            click(in(zl, R.id.shangchuan, R.id.item_jin));
            pick("12 小时");
            click(in(zl, R.id.chixu, R.id.item_jin));
            pick("24 小时");
            click(in(zl, R.id.qidong, R.id.item_jin));
            // The time dialog has two wheels, hour and minute; the result shows zero-padded as
            // 09:15.
            List<NumberPicker> wheels = all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class);
            wheels.get(0).setValue(9);
            wheels.get(1).setValue(15);
            click(button(ShadowDialog.getLatestDialog(), "确定"));
            assertEquals("09:15", content(zl, R.id.qidong));
            click(zl.findViewById(R.id.confirm));
            // Confirming asks once more in a dialog before saving.
            click(button(ShadowDialog.getLatestDialog(), "确定"));
            done(run, zl, "保存成功");
            CarInfoInstruction.DataBean saved = instruction(run, WIRELESS);
            // Saved values are mode "0" (timed), a 12 h interval of 43200 s, a 24 h duration of
            // 86400 s and a start at 9:15.
            assertEquals(Arrays.asList("0", 43200, 86400, 9, 15), Arrays.<Object>asList(saved.getMonitorType(),
                    saved.getUploadTime(), saved.getDurationTime(), saved.getStartTime(), saved.getStartMinute()));
        }
    }

    @Test
    public void realTimeInstructionAndTheRoleAndVersionRules() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionZLActivity zl = run.launch(open(run, hub(run, 1, WIRELESS), "指令设置"));
            click(in(zl, R.id.msgQueren, R.id.item_unit));
            run.await(() -> "短信已发送".equals(toast()), 10000);
            verify(run, zl);
            CheckBox realTime = in(zl, R.id.shishi_kaiguan, R.id.item_check);
            // Real-time mode shows the GPS row, and its interval list starts at 0.5 分钟.
            realTime.setChecked(true);
            assertEquals(View.VISIBLE, zl.findViewById(R.id.gps).getVisibility());
            click(in(zl, R.id.shangchuan, R.id.item_jin));
            assertEquals("0.5 分钟", pick("1 分钟").get(0));
            // In this mode a duration must be chosen before saving.
            click(zl.findViewById(R.id.confirm));
            assertEquals("请选择持续时间", toast());
            click(in(zl, R.id.chixu, R.id.item_jin));
            assertEquals("6 小时", pick("2 小时").get(5));
            CheckBox gps = in(zl, R.id.gps, R.id.item_check);
            gps.setChecked(true);
            click(zl.findViewById(R.id.confirm));
            click(button(ShadowDialog.getLatestDialog(), "确定"));
            done(run, zl, "保存成功");
            CarInfoInstruction.DataBean saved = instruction(run, WIRELESS);
            // Saved values are mode "1" (real-time), 1 minute as 60 s, 2 hours as 7200 s, and GPS
            // on.
            assertEquals(Arrays.asList("1", 60, 7200, true),
                    Arrays.<Object>asList(saved.getMonitorType(), saved.getUploadTime(), saved.getDurationTime(), saved.isOpenGps()));

            // Car 4's device is refused outright with a toast sending the user to the web page.
            AdvOptionZLActivity by = run.launch(open(run, hub(run, 4, "860000000000005"), "指令设置"));
            click(by.findViewById(R.id.confirm));
            assertEquals("标越设备请到网页端操作", toast());
        }
        try (AppRun run = login("newbie", "654321")) {
            AdvOptionZLActivity zl = run.launch(open(run, hub(run, 1, WIRELESS), "指令设置"));
            click(in(zl, R.id.msgQueren, R.id.item_unit));
            assertEquals("您还没有无线指令设置权限", toast());
            // Clearing toasts proves that the confirm raises its own refusal and the test is not
            // reading the earlier one.
            ShadowToast.reset();
            click(zl.findViewById(R.id.confirm));
            assertEquals("您还没有无线指令设置权限", toast());
        }
    }

    @Test
    public void followedCarAlarmsPerDevice() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionGZActivity gz = run.launch(open(run, hub(run, 1, WIRED), "关注设置"));
            CheckBox driving = in(gz, R.id.xingshi, R.id.item_check);
            CheckBox online = in(gz, R.id.shangxian, R.id.item_check);
            CheckBox stop = in(gz, R.id.tingche, R.id.item_check);
            run.await(() -> driving.isChecked() && !online.isChecked() && stop.isChecked(), 10000);
            click(in(gz, R.id.shebei, R.id.item_jin));
            pick(WIRELESS + " 无线");
            run.await(() -> !driving.isChecked() && online.isChecked() && !stop.isChecked(), 10000);
            driving.setChecked(true);
            click(gz.findViewById(R.id.confirm));
            done(run, gz, "保存成功");
            QueryAttentBean.DataBean saved = ApiClient.getInstance().getAttentionByImei(run.app, WIRELESS).toBlocking().first().getData();
            assertEquals(Arrays.asList("1", "1", "0"), Arrays.asList(saved.getDriverOpt(), saved.getOnlineOpt(), saved.getStopOpt()));
        }
    }

    @Test
    public void powerCutRowTappedBeforeTheRolesComeIsRefused() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            // While the server is held, the hub's roles have not arrived, so the cut row must
            // refuse. The server is released only when the block ends.
            synchronized (run.server) { // the platform holds its replies
                Intent intent = new Intent(run.app, AdvOptionActivity.class).putExtra("carid", 1).putExtra("imei", WIRED);
                AdvOptionActivity hub = Robolectric.buildActivity(AdvOptionActivity.class, intent).setup().get();
                click(row(hub, "断油断电").findViewById(R.id.item_jin));
                assertEquals("没有权限", toast());
                assertNull(shadowOf(hub).getNextStartedActivity());
            }
        }
    }

    @Test
    public void modeSwitchedWithoutAnIntervalIsNotSaved() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionZLActivity zl = run.launch(open(run, hub(run, 1, WIRELESS), "指令设置"));
            click(in(zl, R.id.msgQueren, R.id.item_unit));
            run.await(() -> "短信已发送".equals(toast()), 10000);
            verify(run, zl);
            CheckBox realTime = in(zl, R.id.shishi_kaiguan, R.id.item_check);
            realTime.setChecked(true); // both choices go back to 请选择
            click(in(zl, R.id.chixu, R.id.item_jin));
            pick("2 小时");
            // With only the duration picked after the switch, saving is refused for the missing
            // interval.
            click(zl.findViewById(R.id.confirm));
            assertEquals("请选择上传数据间隔", toast());
            assertFalse(zl.isFinishing());
        }
    }

    @Test
    public void attentionSaveThatFailsCanBeTriedAgain() throws Exception {
        try (AppRun run = login("demo", "123456")) {
            AdvOptionGZActivity gz = run.launch(open(run, hub(run, 1, WIRED), "关注设置"));
            CheckBox driving = in(gz, R.id.xingshi, R.id.item_check);
            run.await(driving::isChecked, 10000);
            // With the server stopped the save fails; the save button comes back enabled and the
            // screen stays open.
            run.server.stop(); // the network is gone
            View save = gz.findViewById(R.id.confirm);
            click(save);
            run.await(save::isEnabled, 10000);
            assertFalse(gz.isFinishing());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static AppRun login(String account, String password) {
        // The caller owns the returned run and must close it, as every test does with
        // try-with-resources.
        AppRun run = new AppRun();
        run.grantPermissions();
        run.login(account, password);
        return run;
    }

    /** From the home tile to the map, where a tap on car 1's marker opens its panel. */
    private static MonitorActivity panel(AppRun run) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The monitor tile is tapped only after AppState's string list holds "1100".
        run.await(() -> AppState.getInstance().getStringList().contains("1100"), 10000);
        click(home.findViewById(R.id.item_monitor));
        MonitorActivity map = run.launch(run.awaitStarted(home, 5000));
        // A one-slot array lets the polling lambda keep the marker found. When several markers
        // have car id 1, the last one wins.
        MarkerBean[] car = new MarkerBean[1];
        run.await(() -> {
            for (MarkerBean m : map.markers) {
                car[0] = m.getCarId() == 1 ? m : car[0];
            }
            return car[0] != null;
        }, 15000);
        ((MapView) map.findViewById(R.id.bmapView)).getMap().performMarkerClick(car[0].getMarker());
        run.await(() -> "1".equals(map.carId), 10000);
        return map;
    }

    /** The settings hub as the panel's 设置 button opens it, once its roles and devices have come. */
    private static AdvOptionActivity hub(AppRun run, int carId, String imei) throws Exception {
        Intent intent = new Intent(run.app, AdvOptionActivity.class).putExtra("carid", carId).putExtra("imei", imei);
        AdvOptionActivity hub = Robolectric.buildActivity(AdvOptionActivity.class, intent).setup().get();
        // The hub shows progress dialogs while its roles and devices load; it counts as ready when
        // none is showing.
        run.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ProgressDialog && d.isShowing()) {
                    return false;
                }
            }
            return true;
        }, 10000);
        return hub;
    }

    private static Intent open(AppRun run, Activity hub, String title) throws Exception {
        // The arrow of the row with that title is tapped, and the Intent it starts is awaited for
        // up to 5 seconds.
        click(row(hub, title).findViewById(R.id.item_jin));
        return run.awaitStarted(hub, 5000);
    }

    /** Passes the instruction screen's SMS check with the code sent, and waits for the settings. */
    private static void verify(AppRun run, AdvOptionZLActivity zl) throws Exception {
        // Uses the code the server last sent to demo; the 24 小时 interval appearing means the
        // settings have loaded after the check.
        EditText code = in(zl, R.id.msgQueren, R.id.item_et);
        code.setText(run.server.lastSmsCode("demo"));
        click(zl.findViewById(R.id.confirm));
        run.await(() -> "24 小时".equals(content(zl, R.id.shangchuan)), 10000);
    }

    /** A tap, then the main looper runs (the click handlers take one tap per frame). */
    private static void click(View view) {
        // performClick returns false when no click listener ran, so a dead row fails the test
        // here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void done(AppRun run, Activity screen, String toast) throws Exception {
        // Waits for both the toast and the screen finishing, so a toast alone does not count as a
        // save.
        run.await(() -> toast.equals(toast()) && screen.isFinishing(), 10000);
    }

    /** The option row with that title, in the screen's first or second list. */
    private static View row(Activity a, String title) {
        // Only rows now laid out are searched. A screen without one of the lists is skipped, and a
        // missing title fails the test.
        for (int id : new int[]{R.id.item_list, R.id.item_list2}) {
            ViewGroup list = a.findViewById(id);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (title.equals(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static CheckBox box(Activity a, String title) {
        return row(a, title).findViewById(R.id.item_check);
    }

    /**
     * Finds the row by its id, then the child by its id within that row.
     */
    private static <T extends View> T in(Activity a, int row, int child) {
        return a.findViewById(row).findViewById(child);
    }

    private static String content(Activity a, int row) {
        TextView content = in(a, row, R.id.item_content);
        return content.getText().toString();
    }

    /**
     * Counts the adapter's items, not the rows on screen, so it includes items that have been
     * loaded but not laid out.
     */
    private static int count(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.mFilterContentView)).getAdapter().getItemCount();
    }

    /** Picks the item in the picker dialog shown last and confirms; gives the items it offered. */
    private static List<String> pick(String item) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = all(dialog.getWindow().getDecorView(), NumberPicker.class).get(0);
        List<String> items = Arrays.asList(picker.getDisplayedValues());
        picker.setValue(items.indexOf(item));
        click(button(dialog, "确定"));
        return items;
    }

    private static View button(Dialog dialog, String label) {
        // The first view whose text equals the label wins; buttons match because Button is a
        // TextView.
        for (TextView view : all(dialog.getWindow().getDecorView(), TextView.class)) {
            if (label.equals(view.getText().toString())) {
                return view;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Depth-first, parent before children. A NumberPicker is not entered, so its inner text field
     * never matches a label.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && !(root instanceof NumberPicker) && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    private static String instructStatus(AppRun run) {
        // Status of the first device of car 1, as the server now reports it.
        return ApiClient.getInstance().getCarInfoWithEquipment(run.app, 1).toBlocking().first().getData().getEqs().get(0).getInstructStatus();
    }

    private static CarInfoInstruction.DataBean instruction(AppRun run, String imei) {
        // Instruction settings the server holds for car 1 and the given device.
        return ApiClient.getInstance().getCarInstruction(run.app, 1, imei).toBlocking().first().getData();
    }
}
