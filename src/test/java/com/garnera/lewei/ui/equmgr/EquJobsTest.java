package com.garnera.lewei.ui.equmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baiiu.filter.typeview.SingleListView;
import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.bean.gbean.QueryEqptListBean;
import com.garnera.lewei.ui.equmgr.activity.EquDisAssembleActivity;
import com.garnera.lewei.ui.equmgr.activity.EquMgrActivity;
import com.garnera.lewei.ui.equmgr.activity.EquMoveHandleS1Activity;
import com.garnera.lewei.ui.equmgr.activity.EquMoveHandleS2Activity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.ui.other.activity.OtherEquScanActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.util.AppState;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Equipment management from the home screen against the platform stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class EquJobsTest {
    /**
     * The devices' IMEIs. Rows are told apart by the start of their tv_shebei text.
     */
    private static final String D1 = "860000000000001", D6 = "860000000000006", D7 = "860000000000007", D8 = "860000000000008",
            D9 = "860000000000009", D10 = "860000000000010";

    /** The 设备 tile lists the devices with a button by status, filters them, 启用 re-enables one, and searches. */
    @Test
    public void listFilterEnableAndSearch() throws Exception {
        try (AppRun run = new AppRun()) {
            EquMgrActivity equ = openList(run);
            // Each row reads as "IMEI button", so a row shows both the device and which action its
            // status offers.
            List<String> all = rows(equ, R.id.mFilterContentView);
            assertEquals(10, all.size());
            assertTrue(all.containsAll(Arrays.asList(D1 + " 拆机", D9 + " 迁移", D10 + " 启用")));
            // Column 0 is the group filter. Picking 全部分组 afterwards clears it, so the next filters
            // start from every device.
            pick(equ, 0, "广州一组");
            awaitRows(run, equ, R.id.mFilterContentView, D7 + " 拆机", D8 + " 拆机", D10 + " 启用");
            pick(equ, 0, "全部分组");
            // status 待寄存 is "2": only the devices with no car
            pick(equ, 1, "待寄存");
            awaitRows(run, equ, R.id.mFilterContentView, D9 + " 迁移", D10 + " 启用");
            // status 租赁 ("1") with device state 离线 ("3")
            pick(equ, 1, "租赁");
            pick(equ, 2, "离线");
            awaitRows(run, equ, R.id.mFilterContentView, D6 + " 拆机");
            pick(equ, 2, "全部设备");
            pick(equ, 1, "全部状态");
            // Clearing every filter must bring back all ten rows before a row is acted on.
            run.await(() -> rows(equ, R.id.mFilterContentView).size() == 10, 10000);
            // 启用 → UNBIND_EQUIPMENT, and the list shows the device as not related
            row(equ, R.id.mFilterContentView, D10).findViewById(R.id.relate_jin).performClick();
            awaitRow(run, equ, R.id.mFilterContentView, D10 + " 迁移");
            assertEquals("启用成功", ShadowToast.getTextOfLatestToast());

            equ.findViewById(R.id.but_action).performClick();
            // but_action starts the search screen. The search runs on the tap of et_search_cancle
            // after the text is set.
            Activity search = run.launch(run.awaitStarted(equ, 5000));
            ((EditText) search.findViewById(R.id.et_search)).setText("粤A20002");
            search.findViewById(R.id.et_search_cancle).performClick();
            awaitRow(run, search, R.id.xrcv, D8 + " 拆机");
            assertEquals(1, rows(search, R.id.xrcv).size());
        }
    }

    /** A fast scroll to the end: the device with no location shows 未知, not an address its row's view got on the way. */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void fastScrollKeepsEachRowsAddress() throws Exception {
        // The smaller screen lays out only some rows. Scrolling by 100000 pixels reaches the end,
        // so rows are drawn in recycled views that have already shown other devices' addresses.
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            EquMgrActivity equ = Robolectric.buildActivity(EquMgrActivity.class).setup().get();
            run.await(() -> !rows(equ, R.id.mFilterContentView).isEmpty(), 10000);
            ((RecyclerView) equ.findViewById(R.id.mFilterContentView)).scrollBy(0, 100000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("未知", ((TextView) row(equ, R.id.mFilterContentView, D9).findViewById(R.id.tv_loc)).getText().toString());
        }
    }

    /** The row buttons follow the menu codes: 140030 alone shows only 启用. */
    @Test
    public void rowButtonsFollowMenuCodes() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            // Set after login and before the screen is built, so the rows read only these two
            // codes.
            AppState.getInstance().setStringList(Arrays.asList("1400", "140030"));
            EquMgrActivity equ = Robolectric.buildActivity(EquMgrActivity.class).setup().get();
            awaitRow(run, equ, R.id.mFilterContentView, D10 + " 启用");
            List<String> rows = rows(equ, R.id.mFilterContentView);
            // Without a code for their action, the rows of D1 and D9 hide the button, which rows()
            // shows as "-".
            assertTrue(rows.contains(D1 + " -"));
            assertTrue(rows.contains(D9 + " -"));
        }
    }

    /** 拆机 asks for a reason, then REPORT_EQUIPMENT_FAULT, and the device shows as dismantled. */
    @Test
    public void dismantleWithReason() throws Exception {
        try (AppRun run = new AppRun()) {
            EquMgrActivity equ = openList(run);
            row(equ, R.id.mFilterContentView, D1).findViewById(R.id.relate_jin).performClick();
            EquDisAssembleActivity dis = run.launch(run.awaitStarted(equ, 5000));
            // The first tap, made with no reason checked, is refused with a toast.
            dis.findViewById(R.id.but_right).performClick();
            assertEquals("请选择拆机原因", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idle(); // the click guard lets the next click through
            RecyclerView reasons = dis.findViewById(R.id.item_list);
            // Only the laid-out reason rows are searched for 更换设备.
            for (int i = 0; i < reasons.getChildCount(); i++) {
                View item = reasons.getChildAt(i);
                if ("更换设备".contentEquals(((TextView) item.findViewById(R.id.item_title)).getText())) {
                    item.findViewById(R.id.item_check).performClick();
                }
            }
            dis.findViewById(R.id.but_right).performClick();
            run.await(dis::isFinishing, 10000);
            assertEquals("拆机成功", ShadowToast.getTextOfLatestToast());
            // The platform is asked for the device again, so the status it reports comes from the
            // server, not from the screen.
            assertEquals("DISASSEMBLE", device(run, D1).getStatus());
        }
    }

    /** One device: 迁移 → corporation → group → confirm → UPGRADE_EQUIPMENT; both steps close. */
    @Test
    public void moveDeviceToAnotherGroup() throws Exception {
        try (AppRun run = new AppRun()) {
            EquMgrActivity equ = openList(run);
            row(equ, R.id.mFilterContentView, D9).findViewById(R.id.relate_jin).performClick();
            EquMoveHandleS1Activity s1 = run.launch(run.awaitStarted(equ, 5000));
            EquMoveHandleS2Activity s2 = pickCorpAndGroup(run, s1);
            // The newest dialog holding a confirm view is the move confirmation shown after the
            // group pick.
            confirmDialog().findViewById(R.id.confirm).performClick();
            run.await(s2::isFinishing, 10000);
            assertEquals("移机成功", ShadowToast.getTextOfLatestToast());
            // S1 receives S2's result and must then be finishing.
            returnResult(s2, s1);
            assertTrue(s1.isFinishing());
            assertEquals("广州一组", device(run, D9).getGroupName());
        }
    }

    /**
     * In a batch: 批量分配 gathers the devices of the typed IMEIs (an unknown one gets the platform's word) →
     * corporation → group → months (checked) → ACTIVATE_EQUIPMENTS; back on the list, both are in that group.
     */
    @Test
    public void allocateDevicesInBatch() throws Exception {
        try (AppRun run = new AppRun()) {
            EquMgrActivity equ = openList(run);
            // An unknown IMEI only brings the platform's message as a toast.
            typeImeis(equ, "860000000000099");
            run.await(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()), 10000);
            typeImeis(equ, D1 + ", " + D9);
            ShadowActivity.IntentForResult s1Start = awaitStartedForResult(run, equ, EquMoveHandleS1Activity.class);
            // Waits for the start of S1 specifically. Starts of other screens are passed over, and
            // 111 must not be the request code used.
            assertNotEquals(111, s1Start.requestCode);
            EquMoveHandleS1Activity s1 = run.launch(s1Start.intent);
            EquMoveHandleS2Activity s2 = pickCorpAndGroup(run, s1);
            // Picking the group opens the months dialog, which is the latest one shown.
            Dialog months = ShadowDialog.getLatestDialog();
            ((EditText) months.findViewById(R.id.et_time)).setText("0");
            months.findViewById(R.id.tv_ensure).performClick();
            // refused on the spot, before any request
            assertEquals("输入格式有误", ShadowToast.getTextOfLatestToast());
            // After the refusal, picking the group again opens a new months dialog.
            pickItem(s2.findViewById(R.id.item_list), "广州一组");
            months = ShadowDialog.getLatestDialog();
            ((EditText) months.findViewById(R.id.et_time)).setText("6");
            months.findViewById(R.id.tv_ensure).performClick();
            run.await(s2::isFinishing, 10000);
            assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
            returnResult(s2, s1);
            returnResult(s1, equ);
            // The list reloads after both results have come back, until both rows show the new
            // group.
            run.await(() -> "广州一组".contentEquals(group(equ, D1)) && "广州一组".contentEquals(group(equ, D9)), 10000);
            assertEquals(6, platformDevice(run, D1).get("renewalMonths").getAsInt());
            assertEquals(6, platformDevice(run, D9).get("renewalMonths").getAsInt());
        }
    }

    /** openDeviceScan → the scanner reads the photo's code → deviceScanCallBack without the S/N: or ID: label. */
    @Test
    public void deviceScanStripsLabels() throws Exception {
        try (AppRun run = new AppRun()) {
            run.grantPermissions();
            run.login("demo", "123456");
            // Registers MediaScanner under the MediaStore authority, so the camera intent's
            // picture place resolves to a file.
            Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The tile needs menu code 1200, so the test waits for the codes before tapping.
            run.await(() -> AppState.getInstance().getStringListOrEmpty().contains("1200"), 10000);
            home.findViewById(R.id.item_installmgr).performClick();
            OtherActivity other = run.launch(run.awaitStarted(home, 5000));
            WebView web = other.findViewById(R.id.webView);
            ((WebAppInterface) shadowOf(web).getJavascriptInterface("app")).openDeviceScan("");
            ShadowActivity.IntentForResult scanStart = shadowOf(other).getNextStartedActivityForResult();
            assertEquals(OtherEquScanActivity.class.getName(), scanStart.intent.getComponent().getClassName());

            OtherEquScanActivity scan = run.launch(scanStart.intent);
            scan.findViewById(R.id.btn_camera).performClick();
            Intent camera = shadowOf(scan).getNextStartedActivity();
            // The camera app writes its picture where it was asked to, and answers OK.
            writeQrCode("S/N:" + D9, (Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
            // The scan screen reads the code from the file and finishes.
            shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, null);
            assertTrue(scan.isFinishing());
            // The scan's result is handed to OtherActivity, which answers the page with the IMEI
            // alone.
            shadowOf(other).receiveResult(scanStart.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
            assertEquals("javascript:deviceScanCallBack('" + D9 + "')", shadowOf(web).getLastLoadedUrl());

            // A result given directly with "ID: 12345" loses both the label and the space after
            // it.
            shadowOf(other).receiveResult(scanStart.intent, Activity.RESULT_OK, new Intent().putExtra("result", "ID: 12345"));
            assertEquals("javascript:deviceScanCallBack('12345')", shadowOf(web).getLastLoadedUrl());
        }
    }

    /**
     * The system's media provider as far as a camera intent needs it: the platform asks it to scan the file a
     * target-23 app names as the picture's place (Intent.migrateExtraStreamToClipData), and it answers with that
     * file's Uri, which the camera then writes.
     */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device as the platform now lists it. */
    private static QueryEqptListBean.DataBean.ListBean device(AppRun run, String imei) {
        // Blank filters plus the IMEI at page 0, taking the first item. If the list is empty,
        // get(0) throws.
        return ApiClient.getInstance().getEquipmentList(run.app, "", "", "", imei, 0).toBlocking().first().getData().getList().get(0);
    }

    private EquMgrActivity openList(AppRun run) throws Exception {
        // Grants permissions and logs in, then waits for menu code 1400 before tapping the tile.
        // Returns once all ten rows are shown.
        run.grantPermissions();
        run.login("demo", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        run.await(() -> AppState.getInstance().getStringListOrEmpty().contains("1400"), 10000);
        home.findViewById(R.id.item_equmgr).performClick();
        final EquMgrActivity equ = run.launch(run.awaitStarted(home, 5000));
        run.await(() -> rows(equ, R.id.mFilterContentView).size() == 10, 10000);
        return equ;
    }

    /** Waits until the activity starts one of the type for its result (passing the starts of other types). */
    private static ShadowActivity.IntentForResult awaitStartedForResult(AppRun run, Activity from, Class<?> type) throws Exception {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        run.await(() -> {
            // Each poll takes one recorded start and drops it if its class does not match. Starts
            // of other screens are therefore used up.
            started[0] = shadowOf(from).getNextStartedActivityForResult();
            return started[0] != null && type.getName().equals(started[0].intent.getComponent().getClassName());
        }, 10000);
        return started[0];
    }

    /** Taps 批量分配 and enters the IMEIs. */
    private static void typeImeis(EquMgrActivity equ, String imeis) {
        equ.findViewById(R.id.but_right).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> boxes = new ArrayList<>();
        // The IMEIs go into the first EditText found in the latest dialog, and the positive button
        // sends them.
        collect(dialog.getWindow().getDecorView(), EditText.class, boxes);
        boxes.get(0).setText(imeis);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static CharSequence group(Activity activity, String imei) {
        return ((TextView) row(activity, R.id.mFilterContentView, imei).findViewById(R.id.tv_fenzu)).getText();
    }

    /** The device as the platform stand-in keeps it. */
    private static JsonObject platformDevice(AppRun run, String imei) throws Exception {
        Field state = run.server.getClass().getDeclaredField("state");
        state.setAccessible(true);
        synchronized (run.server) {
            for (JsonElement dev : ((JsonObject) state.get(run.server)).getAsJsonArray("devices")) {
                if (imei.equals(dev.getAsJsonObject().get("imei").getAsString())) {
                    return dev.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no device " + imei);
    }

    /** Picks S1's 广州分公司, launches S2 as S1 started it, and picks 广州一组 there. */
    private static EquMoveHandleS2Activity pickCorpAndGroup(AppRun run, EquMoveHandleS1Activity s1) throws Exception {
        ListView corps = s1.findViewById(R.id.item_list);
        // Waits for exactly two corporations, and then for exactly one group in S2.
        run.await(() -> corps.getAdapter().getCount() == 2, 10000);
        pickItem(corps, "广州分公司");
        ShadowActivity.IntentForResult s2Start = shadowOf(s1).getNextStartedActivityForResult();
        // S1 must start S2 for result with request code 979.
        assertEquals(979, s2Start.requestCode);
        EquMoveHandleS2Activity s2 = run.launch(s2Start.intent);
        ListView groups = s2.findViewById(R.id.item_list);
        run.await(() -> groups.getAdapter().getCount() == 1, 10000);
        pickItem(groups, "广州一组");
        return s2;
    }

    /** Hands a finished screen's result to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // The intent given here names only the finished screen's class. The code and data come
        // from what that screen set as its result.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    private static Dialog confirmDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches newest first, so the latest dialog with a confirm view wins.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.confirm) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    private static void pickItem(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter items are compared with the text by String.equals, and the first match
            // is clicked, passing its index as position and id.
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** Picks the text in a column of the list's drop-down filter menu. */
    private static void pick(EquMgrActivity equ, int column, String text) {
        List<SingleListView> lists = new ArrayList<>();
        // Columns are counted in the order the SingleListViews are found under the drop-down menu.
        collect(equ.findViewById(R.id.dropDownMenu), SingleListView.class, lists);
        pickItem(lists.get(column), text);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        // Unlike ScreenSteps.collect, the walk stops at a matching view and does not look inside
        // it.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    private static void awaitRow(AppRun run, Activity activity, int list, String row) throws Exception {
        run.await(() -> rows(activity, list).contains(row), 10000);
    }

    private static void awaitRows(AppRun run, Activity activity, int list, String... rows) throws Exception {
        // The rows must match in content and in order, so an extra or missing row fails the wait.
        run.await(() -> rows(activity, list).equals(Arrays.asList(rows)), 10000);
    }

    private static View row(Activity activity, int list, String imei) {
        RecyclerView view = activity.findViewById(list);
        for (int i = 0; i < view.getChildCount(); i++) {
            // Matches the start of tv_shebei, so that text must begin with the IMEI.
            if (((TextView) view.getChildAt(i).findViewById(R.id.tv_shebei)).getText().toString().startsWith(imei)) {
                return view.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + imei);
    }

    /** The shown rows as "imei button", the button "-" when hidden. */
    private static List<String> rows(Activity activity, int list) {
        RecyclerView view = activity.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i);
            String device = ((TextView) row.findViewById(R.id.tv_shebei)).getText().toString();
            boolean shown = row.findViewById(R.id.relate_jin).getVisibility() == View.VISIBLE;
            // Example: a row whose tv_shebei starts with "860000000000001 ", with a visible button
            // labelled 拆机, reads "860000000000001 拆机". The same row with the button hidden reads
            // "860000000000001 -".
            out.add(device.split(" ")[0] + " " + (shown ? ((TextView) row.findViewById(R.id.btn_handle)).getText() : "-"));
        }
        return out;
    }

    private static void writeQrCode(String text, Uri where) throws Exception {
        // Each of the 300 by 300 cells becomes a black or white pixel. The PNG is written to the
        // Uri's path, so only a file Uri points at the right place.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(where.getPath()))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
