/*
 * Robolectric tests that drive the message centre through the ScreenSteps helpers. Each test loads
 * the server data with some extra copies of the first alarm, logs in, opens the centre from home's
 * tile and waits until both badges hold a value. From there the tests move to the alarm list, its
 * search, the alarm detail and handle screens, and the install message list. The lists fill
 * asynchronously, so every check waits on a RecyclerView column or a row count rather than reading
 * the list at once. A returned result is handed back by hand with receiveResult, and a return to a
 * screen is acted out as a pause and a resume so the screen reloads its data.
 */
package com.garnera.lewei.ui.msgmgr;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garnera.lewei.ScreenSteps;
import com.garnera.lewei.R;
import com.garnera.lewei.ui.msgmgr.activity.MsgInstallActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgMgrActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre, alarms and install messages against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MsgJobsTest extends ScreenSteps {

    @Test
    public void messageCentreShowsUnhandledAlarmsAndUnreadInstallMessages() throws Exception {
        MsgMgrActivity mgr = messageCentre(0);
        // With no extra alarms the alarm badge reads "1": of the four alarms, only one has the
        // status "未处理" (see statusValuesDecideTheRowIconAndTheDetail).
        assertEquals("1", badge(mgr, R.id.item_1));
        // showAlarmCount caps what it shows. A count of 150 is shown as "99+", and a count of 0
        // clears the badge to an empty string instead of showing "0".
        mgr.showAlarmCount(150);
        assertEquals("99+", badge(mgr, R.id.item_1));
        mgr.showAlarmCount(0);
        assertEquals("", badge(mgr, R.id.item_1));
    }

    @Test
    public void alarmListFiltersByTypeStatusAndGroup() throws Exception {
        Activity alarms = follow(messageCentre(0), R.id.item_1);
        RecyclerView list = alarms.findViewById(R.id.mFilterContentView);
        awaitColumn(list, R.id.tv_chepai, "粤A20002", "粤B10004", "粤B10001", "粤B10005");
        // Picking item 2 in filter tab 1 leaves only the "未处理" row, and the tab's caption changes
        // to the label that was picked.
        pick(alarms, 1, 2);
        awaitColumn(list, R.id.tv_statu, "未处理");
        assertEquals("未处理", tab(alarms, 1).getText().toString());
        // Later picks in other tabs narrow the list that earlier picks left. Item 1 of tab 1 gives
        // three plates, and tab 2 then cuts them to one.
        pick(alarms, 1, 1);
        awaitColumn(list, R.id.tv_chepai, "粤A20002", "粤B10001", "粤B10005");
        pick(alarms, 2, 2);
        awaitColumn(list, R.id.tv_chepai, "粤A20002");
        // This pick leaves no rows, and the empty list does not get a ColorDrawable background. A
        // non-empty result after the next pick does get one.
        pick(alarms, 0, 2);
        awaitColumn(list, R.id.tv_chepai);
        assertFalse(list.getBackground() instanceof ColorDrawable);
        pick(alarms, 0, 4);
        awaitColumn(list, R.id.tv_alarmtype, "防拆报警");
        assertTrue(list.getBackground() instanceof ColorDrawable);
    }

    @Test
    public void alarmListPagesToItsEndAndRefreshesToPageOne() throws Exception {
        // Eight copies of the first alarm are added, and the badge shows 9: the one original
        // unhandled alarm plus 8 unhandled copies.
        MsgMgrActivity mgr = messageCentre(8);
        assertEquals("9", badge(mgr, R.id.item_1));
        Activity alarms = follow(mgr, R.id.item_1);
        // The list holds 4 + 8 = 12 alarms, so paging has more than the first load to fetch.
        pagesToItsEndAndRefreshesToPageOne(alarms.findViewById(R.id.mFilterContentView));
    }

    @Test
    public void filterPicksEndWithTheirScreen() throws Exception {
        MsgMgrActivity mgr = messageCentre(0);
        Activity first = follow(mgr, R.id.item_1);
        RecyclerView list = first.findViewById(R.id.mFilterContentView);
        awaitCount(list, 4);
        pick(first, 1, 2);
        awaitColumn(list, R.id.tv_chepai, "粤B10004");
        // The first list screen is destroyed before a second one opens from the same centre. The
        // new screen must start unfiltered with 4 rows, and its own pick at tab 2 filters without
        // the tab 1 pick made on the destroyed screen.
        screens.remove(first).pause().stop().destroy();
        Activity second = follow(mgr, R.id.item_1);
        list = second.findViewById(R.id.mFilterContentView);
        awaitCount(list, 4);
        pick(second, 2, 1);
        awaitColumn(list, R.id.tv_chepai, "粤B10004", "粤B10001", "粤B10005");
    }

    @Test
    public void alarmSearchByPlateOrOwnerKeepsHistory() throws Exception {
        Activity search = follow(follow(messageCentre(0), R.id.item_1), R.id.but_action);
        RecyclerView results = search.findViewById(R.id.xrcv);
        // Tapping the search key with an empty box only shows a toast and runs no search.
        tap(search.findViewById(R.id.et_search_cancle));
        assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
        search(search, "赵敏");
        awaitColumn(results, R.id.tv_chepai, "粤B10004");
        search(search, "粤A");
        awaitColumn(results, R.id.tv_chepai, "粤A20002");
        // "粤C" matches nothing. The screen shows the "无相关记录" toast, hides the results, and lists
        // its history newest first.
        search(search, "粤C");
        RecyclerView history = search.findViewById(R.id.rcv_item_list);
        awaitColumn(history, R.id.item_title, "粤C", "粤A", "赵敏");
        assertEquals("无相关记录", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, results.getVisibility());
        // History row index 2 is the oldest query, "赵敏". Tapping it runs that search again, so the
        // results show its plate once more.
        tap(history.getChildAt(2).findViewById(R.id.item_jin));
        awaitColumn(results, R.id.tv_chepai, "粤B10004");
    }

    @Test
    public void alarmSearchPagedComesBackToItsFirstPage() throws Exception {
        pagedSearchComesBackToItsFirstPage(follow(follow(messageCentre(8), R.id.item_1), R.id.but_action));
    }

    @Test
    public void alarmDetailIsHandledAndComesBackHandled() throws Exception {
        MsgMgrActivity mgr = messageCentre(0);
        Activity alarms = follow(mgr, R.id.item_1);
        RecyclerView list = alarms.findViewById(R.id.mFilterContentView);
        awaitCount(list, 4);
        final Activity detail = followRow(alarms, list, "1");
        // The detail loads its location after it opens, so the test waits for the coordinate text
        // before checking the confirm button.
        run.await(() -> text(detail, R.id.tv_alarmLoc).contains("(22.609400,114.025400)"), 5000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.confirm).getVisibility());
        // tapFor returns the intent it started, so the same intent can be matched when the result
        // is delivered back further down.
        Intent handleIntent = tapFor(detail, R.id.confirm);
        final Activity handle = open(handleIntent);
        tap(handle.findViewById(R.id.confirm));
        // Confirming before any opinion is chosen only shows a toast. The first list in the handle
        // screen's view tree then gets position 1 clicked, and the record later shows that choice
        // as "误报".
        assertEquals("请选择处理意见", ShadowToast.getTextOfLatestToast());
        lists(handle.getWindow().getDecorView()).get(0).performItemClick(null, 1, 1);
        ((EditText) handle.findViewById(R.id.et_remark)).setText("线路松动");
        tap(handle.findViewById(R.id.confirm));
        run.await(handle::isFinishing, 5000);
        assertEquals("报警处理完成", ShadowToast.getTextOfLatestToast());
        // Robolectric does not pass a finished activity's result back on its own. The handle
        // screen's result code and intent are delivered to the detail here.
        shadowOf(detail).receiveResult(handleIntent, shadowOf(handle).getResultCode(), shadowOf(handle).getResultIntent());
        RecyclerView record = detail.findViewById(R.id.rcv_handlemsg);
        awaitColumn(record, R.id.item_content, "误报", "线路松动");
        assertEquals(View.GONE, detail.findViewById(R.id.confirm).getVisibility());
        // After the handle screen closes, the list pauses and resumes and so reloads. All four
        // rows now read "已处理", because the three copies are the same alarm.
        back(alarms);
        awaitColumn(list, R.id.tv_statu, "已处理", "已处理", "已处理", "已处理");
        back(mgr);
        run.await(() -> badge(mgr, R.id.item_1).isEmpty(), 5000);
    }

    @Test
    public void statusValuesDecideTheRowIconAndTheDetail() throws Exception {
        Activity alarms = follow(messageCentre(0), R.id.item_1);
        RecyclerView list = alarms.findViewById(R.id.mFilterContentView);
        awaitColumn(list, R.id.tv_statu, "已处理", "未处理", "已处理", "已处理");
        for (int i = 0; i < 4; i++) {
            // Only the row at index 1, the one unhandled alarm, shows the status icon.
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, list.getChildAt(i).findViewById(R.id.iv_statu).getVisibility());
        }
        // Alarm "3" is already handled: its detail hides the confirm button and lists the record
        // it already has.
        Activity detail = followRow(alarms, list, "3");
        assertEquals(View.GONE, detail.findViewById(R.id.confirm).getVisibility());
        awaitColumn(detail.findViewById(R.id.rcv_handlemsg), R.id.item_content, "其他", "车主已联系");
    }

    @Test
    public void installMessagesListByTypeAndAreMarkedRead() throws Exception {
        final MsgMgrActivity mgr = messageCentre(0);
        assertEquals("2", badge(mgr, R.id.item_2));
        Activity install = follow(mgr, R.id.item_2);
        RecyclerView list = install.findViewById(R.id.xrcv_content);
        awaitColumn(list, R.id.tv_zhuangtai, "安装成功", "安装失败", "安装成功");
        back(mgr);
        // The install list marks the messages read, so once the centre resumes its install badge
        // empties.
        run.await(() -> badge(mgr, R.id.item_2).isEmpty(), 5000);
        // but_right opens a dialog with a NumberPicker. Setting it to value 2 and pressing "确定"
        // filters the list to the single failure row, and the button's caption changes to "失败".
        tap(install.findViewById(R.id.but_right));
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), NumberPicker.class, null).setValue(2);
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        awaitColumn(list, R.id.tv_shibai, "设备未上线");
        assertEquals("", text(install, R.id.tv_chepai));
        assertEquals("失败", text(install, R.id.but_right));
    }

    @Test
    public void pushMessagesOpenTheAlarmAndInstallLists() throws Exception {
        // Only the data and login are set up, with no screen open, so each push is opened from the
        // notification alone.
        start(0);
        // Push type "21" opens the alarm list and type "12" opens the install message list.
        Activity alarms = open(pushed("21"));
        assertEquals("报警消息", text(alarms, R.id.head));
        awaitCount(alarms.findViewById(R.id.mFilterContentView), 4);
        Activity install = open(pushed("12"));
        assertEquals(MsgInstallActivity.class, install.getClass());
        awaitCount(install.findViewById(R.id.xrcv_content), 3);
    }

    // ---- helpers

    /** The stand-in (with copies of the first alarm added), a login, and home's 消息 tile. */
    private MsgMgrActivity messageCentre(int extraAlarms) throws Exception {
        start(extraAlarms);
        final MsgMgrActivity mgr = (MsgMgrActivity) follow(home(), R.id.item_msgmgr);
        // The badges are filled by an asynchronous load, so a badge read before this wait would
        // still be empty.
        run.await(() -> !badge(mgr, R.id.item_1).isEmpty() && !badge(mgr, R.id.item_2).isEmpty(), 5000);
        return mgr;
    }

    private void start(int extraAlarms) throws Exception {
        startWithCopies("alarms", extraAlarms, true);
    }

    /** Delivers a push of the type, and gives the intent its notification opens. */
    private Intent pushed(String type) {
        // The push body is JSON with fixed title and content around the given type, delivered as
        // UTF-8 bytes.
        PushManager.deliver(run.app, ("{\"title\":\"t\",\"content\":\"c\",\"type\":\"" + type + "\"}").getBytes(StandardCharsets.UTF_8));
        NotificationManager nm = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent comes from notification 0, the first one posted, by reading the intent saved
        // inside its PendingIntent.
        return shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
    }

    private static String badge(Activity mgr, int row) {
        return ((TextView) mgr.findViewById(row).findViewById(R.id.item_content)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Intent tapFor(Activity from, int id) throws Exception {
        tap(from.findViewById(id));
        // Waits up to 5 s for the screen to start another activity and returns that intent without
        // opening it.
        return run.awaitStarted(from, 5000);
    }

    /** The user comes back to the screen: it pauses and resumes. */
    private void back(Activity a) {
        screens.get(a).pause().resume();
    }

    /**
     * Taps every visible row whose relate_jin view has a tag equal to alarmId. Only rows that are
     * currently child views are checked, and if none matches, nothing is tapped before the wait.
     */
    private Activity followRow(Activity from, RecyclerView list, String alarmId) throws Exception {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.relate_jin);
            if (alarmId.equals(String.valueOf(row.getTag()))) {
                tap(row);
            }
        }
        return open(run.awaitStarted(from, 5000));
    }

    /**
     * Gathers every view of the given type under v with collect. A null text returns the first one
     * found; otherwise each view is cast to TextView and compared by its text. Throws
     * AssertionError when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        List<T> views = new ArrayList<>();
        collect(v, type, views);
        for (T t : views) {
            if (text == null || text.equals(((TextView) t).getText().toString())) {
                return t;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " " + text);
    }
}
