/*
 * Drives the alarm settings, push settings and feedback screens that the 我的 web page opens through
 * its JavaScript bridge, with Robolectric and an AppRun holding a local server. Every test goes
 * through started(): it logs in, opens the page from home, calls the named bridge method by
 * reflection and captures the Intent it starts. open() then launches that Intent, waits for any
 * loading dialog to close and lays the window out so list rows exist. Checks read back what the
 * server stored, either through ApiClient's blocking calls or from the server's private state.
 * Each AppRun is closed by try-with-resources.
 */
package com.garnera.lewei.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryPerBean;
import com.garnera.lewei.bean.gbean.QueryPushInfoBean;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.widget.ConfirmDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.jaydenxiao.common.commonwidget.pickerutil.picker.PickerDialog;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.filter.a.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Alarm and push preferences and feedback, from userinfo.html's bridge calls. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesJobsTest {

    /** Alarm settings: the stored options show as labels; one picked anew and a new speed are saved, the rest sent back unchanged. */
    @Test
    public void alarmSettingsAreShownPickedAndSaved() throws Exception {
        // Closing the run at the end of the block keeps this test's server and login away from the
        // next test.
        try (AppRun run = new AppRun()) {
            final AlarmOptActivity alarms = open(run, "goAlarmSetting");
            // Rows are bound from the stored option codes, so the labels here show that loading
            // worked.
            assertEquals("消息推送+短信报警", row(alarms, 1, R.id.item_content));
            assertEquals("不报警", row(alarms, 4, R.id.item_content));
            // Row 3's arrow opens a picker dialog, and pick(2) turns it to item 2 and confirms.
            click(rowView(alarms, 3).findViewById(R.id.item_jin));
            pick(2);
            ((EditText) rowView(alarms, 0).findViewById(R.id.item_et)).setText("90");
            click(alarms.findViewById(R.id.confirm));
            // Saving finishes the screen, and await polls for that for up to 5 seconds.
            run.await(() -> alarms.isFinishing(), 5000);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // Reads the settings back from the server, so the check covers what was sent and not
            // just what the screen shows.
            QueryPerBean.DataBean saved = ApiClient.getInstance().getPersonalInfo(run.app).toBlocking().first().getData();
            assertEquals("90", saved.getOverSpeed());
            assertEquals("13800138000", saved.getTelephone());
            // The eight option codes are joined into one string, so a single assertion shows which
            // one differs.
            assertEquals("2 1 2 0 1 0 1 0", saved.getWireOutageOpt() + " " + saved.getWirelessFallOffOpt() + " " + saved.getOfflineOpt()
                    + " " + saved.getLeaveProvinceOpt() + " " + saved.getOnlineOpt() + " " + saved.getDriverOpt()
                    + " " + saved.getOverSpeedOpt() + " " + saved.getStopOpt());
        }
    }

    /** Alarm settings' speed checks (empty, 0, over 200) keep the screen; leaving asks whether to save, and 不保存 leaves unsaved. */
    @Test
    public void speedIsCheckedAndLeavingAsksToSave() throws Exception {
        try (AppRun run = new AppRun()) {
            AlarmOptActivity alarms = open(run, "goAlarmSetting");
            EditText speed = (EditText) rowView(alarms, 0).findViewById(R.id.item_et);
            // Each pair is an input and the toast it must raise; none of them may save or finish
            // the screen.
            String[][] cases = {{"", "请输入速度"}, {"0", "请输入大于0数值"}, {"201", "请输入0-200数值"}};
            for (String[] c : cases) {
                speed.setText(c[0]);
                click(alarms.findViewById(R.id.confirm));
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
            // The field still holds 201, so going back asks whether to save.
            click(alarms.findViewById(R.id.but_back));
            ConfirmDialog ask = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertEquals("是否保存当前设置", ((TextView) ask.findViewById(R.id.txt_content)).getText().toString());
            // The cancel button leaves without saving, so the server still holds the earlier speed
            // of 120.
            click(ask.findViewById(R.id.cancel));
            assertTrue(alarms.isFinishing());
            assertEquals("120", ApiClient.getInstance().getPersonalInfo(run.app).toBlocking().first().getData().getOverSpeed());
        }
    }

    /** Alarm settings: confirm tapped while the settings are still on their way does nothing; they come, and the screen stays. */
    @Test
    public void confirmBeforeTheSettingsHaveComeKeepsTheScreen() throws Exception {
        try (AppRun run = new AppRun()) {
            Intent intent = started(run, "goAlarmSetting");
            final AlarmOptActivity alarms;
            // Both the launch and the tap must happen inside this block; a tap made after the lock
            // is released could race with the reply.
            synchronized (run.server) { // the platform answers the settings query after the tap
                alarms = run.launch(intent);
                click(alarms.findViewById(R.id.confirm));
            }
            // A set adapter shows that the settings have arrived. The screen must still be open,
            // so the early confirm did nothing.
            run.await(() -> ((RecyclerView) alarms.findViewById(R.id.item_list)).getAdapter() != null, 5000);
            assertFalse(alarms.isFinishing());
        }
    }

    /** Both push switches show the stored flags; one turned off is saved as "0". */
    @Test
    public void pushSwitchesAreShownAndSaved() throws Exception {
        try (AppRun run = new AppRun()) {
            final GetuiOptActivity push = open(run, "goGetuiSetting");
            // Both switches are fetched before the flags arrive. The alarm switch is then awaited,
            // because the same row view is checked once the flags are bound.
            CompoundButton alarm = toggle(push, R.id.item_list);
            CompoundButton install = toggle(push, R.id.item_list2);
            run.await(() -> toggle(push, R.id.item_list).isChecked(), 5000);
            assertTrue(install.isChecked());
            // Only the install switch changes, so the saved flags must be alarm "1" and install
            // "0".
            install.setChecked(false);
            click(push.findViewById(R.id.confirm));
            run.await(() -> push.isFinishing(), 5000);
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
            assertTrue(alarm.isChecked());
            QueryPushInfoBean.DataBean flags = ApiClient.getInstance().getPushInfo(run.app).toBlocking().first().getData();
            assertEquals("1", flags.getAlarmFlag());
            assertEquals("0", flags.getInsFlag());
        }
    }

    /** Feedback: text is required; sent without a photo, the feedback reaches the platform with an empty picture. */
    @Test
    public void feedbackNeedsTextAndGoesWithoutPhoto() throws Exception {
        try (AppRun run = new AppRun()) {
            final SuggestActivity suggest = open(run, "goSuggest");
            // An empty remark is rejected with a toast.
            click(suggest.findViewById(R.id.but_right));
            assertEquals("请给出最宝贵的意见", ShadowToast.getTextOfLatestToast());
            ((EditText) suggest.findViewById(R.id.et_remark)).setText("地图加载慢");
            // The five characters typed leave 95, so the counter counts down from 100.
            assertEquals("95", ((TextView) suggest.findViewById(R.id.tv_remain)).getText().toString());
            click(suggest.findViewById(R.id.but_right));
            run.await(() -> suggest.isFinishing(), 5000);
            assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
            JsonObject sent = lastFeedback(run);
            assertEquals("地图加载慢", sent.get("suggestion").getAsString());
            // With no photo picked, pic is sent as an empty string and not left out.
            assertEquals("", sent.get("pic").getAsString());
        }
    }

    /** Feedback with a photo: a picked picture is compressed and sent with the text; the platform keeps it. */
    @Test
    public void feedbackCarriesThePickedPhoto() throws Exception {
        try (AppRun run = new AppRun()) {
            final SuggestActivity suggest = open(run, "goSuggest");
            // The upload button starts the image picker for a result, which the test answers
            // itself below.
            click(suggest.findViewById(R.id.tv_upload));
            Intent pick = shadowOf(suggest).getNextStartedActivityForResult().intent;
            assertEquals(ImagePickActivity.class.getName(), pick.getComponent().getClassName());
            File photo = new File(run.app.getCacheDir(), "photo.jpg");
            // Writes a real 1200×900 JPEG, so the screen has an actual file to compress.
            ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            ArrayList<d> picked = new ArrayList<>();
            picked.add(new d(photo.getAbsolutePath()));
            // Hands the picked list back under the ResultPickImage extra with RESULT_OK, as the
            // picker would.
            shadowOf(suggest).receiveResult(pick, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickImage", picked));
            // The re-upload button appearing shows that the screen accepted the photo.
            assertEquals(View.VISIBLE, suggest.findViewById(R.id.tv_reupload).getVisibility());
            ((EditText) suggest.findViewById(R.id.et_remark)).setText("安装位置照片");
            click(suggest.findViewById(R.id.but_right));
            // The longer timeout allows time for compressing and uploading the photo before the
            // screen finishes.
            run.await(() -> suggest.isFinishing(), 10000);
            JsonObject sent = lastFeedback(run);
            assertEquals("安装位置照片", sent.get("suggestion").getAsString());
            // The stored pic is a path under /files/, so the server kept the uploaded file.
            assertTrue(sent.get("pic").getAsString().contains("/files/"));
        }
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in, opens 我的 (userinfo.html) from home, calls the bridge method as the page does, and opens what it starts. */
    private static <T extends Activity> T open(final AppRun run, String bridgeMethod) throws Exception {
        final T screen = run.launch(started(run, bridgeMethod));
        // Waits until no dialog has been shown, or the last one is hidden, meaning the screen's
        // loading has ended.
        run.await(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Without a measure and layout pass, the RecyclerView creates no rows and
        // findViewHolderForAdapterPosition returns null.
        layout(screen);
        return screen;
    }

    /** Logs in, opens 我的 (userinfo.html) from home and calls the bridge method as the page does; what it starts. */
    private static Intent started(final AppRun run, String bridgeMethod) throws Exception {
        run.login("demo", "123456");
        // setup() drives HomeActivity through create, start and resume, so its buttons are live.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.but_action));
        OtherActivity page = run.launch(shadowOf(home).getNextStartedActivity());
        assertEquals("view/user/userinfo.html", page.getIntent().getStringExtra("url"));
        // Gets the object the WebView exposes to scripts under the name "app", the same one the
        // page calls.
        WebAppInterface app = (WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("app");
        // The bridge method is found by name and must be public and take no arguments. An unknown
        // name throws NoSuchMethodException.
        WebAppInterface.class.getMethod(bridgeMethod).invoke(app);
        // Returns the Intent the page started, or null if the bridge method started nothing.
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * Measures and lays out the window at exactly 480×1600 px, enough height for every settings
     * row to be bound.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    /**
     * Throws NullPointerException if the row at that position has not been laid out.
     */
    private static View rowView(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.item_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String row(Activity activity, int position, int id) {
        return ((TextView) rowView(activity, position).findViewById(id)).getText().toString();
    }

    /**
     * The switch sits in the first row of the given list.
     */
    private static CompoundButton toggle(Activity activity, int list) {
        return (CompoundButton) ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.item_check);
    }

    /** Turns the open picker to the item and confirms it. */
    private static void pick(int index) {
        PickerDialog dialog = (PickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup root = dialog.findViewById(android.R.id.content);
        ViewGroup column = (ViewGroup) root.getChildAt(0);
        ((NumberPicker) column.getChildAt(0)).setValue(index);
        ViewGroup buttons = (ViewGroup) column.getChildAt(1);
        ((Button) buttons.getChildAt(1)).performClick();
    }

    /**
     * Idling the main looper runs what the click posted before the test goes on.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last feedback the platform stand-in has stored. */
    private static JsonObject lastFeedback(AppRun run) throws Exception {
        // The server's private state field holds a JsonObject whose feedback array the test reads
        // by reflection.
        Field state = run.server.getClass().getDeclaredField("state");
        state.setAccessible(true);
        // Reading under the server's monitor keeps the read from overlapping the server's own
        // updates. An empty array would throw here.
        synchronized (run.server) {
            JsonArray list = ((JsonObject) state.get(run.server)).getAsJsonArray("feedback");
            return list.get(list.size() - 1).getAsJsonObject();
        }
    }
}
