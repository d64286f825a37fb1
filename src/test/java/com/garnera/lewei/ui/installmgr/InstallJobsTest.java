/*
 * Robolectric tests drive the install-management screens through AppRun: each test logs in,
 * reaches a screen by clicking a home tile or calling the page's "app" JavaScript interface, then
 * plays the other side of every started activity itself, launching its intent and feeding the
 * outcome back with receiveResult. Results are checked on toasts, view state, the last URL loaded
 * into a WebView, and by reading back through ApiClient what the server stored. The shared helpers
 * open the home and install pages, fake gallery picks by writing JPEGs to external storage, and
 * find views in a picker by type or text. PictureCamera replaces Camera.takePicture so every shot
 * yields the same 640x480 JPEG.
 */
package com.garnera.lewei.ui.installmgr;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.api.ApiClient;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.bean.gbean.CarTypeBean;
import com.garnera.lewei.bean.gbean.HarnessBean;
import com.garnera.lewei.ui.equmgr.EquJobsTest;
import com.garnera.lewei.ui.installmgr.activity.ErrorCorrectionActivity;
import com.garnera.lewei.ui.installmgr.activity.InstallInfoActivity;
import com.garnera.lewei.ui.installmgr.activity.LineLocationQueryActivity;
import com.garnera.lewei.ui.other.activity.CameraActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.ui.removeequ.activity.RemoveEquActivity;
import com.garnera.lewei.util.AppState;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Installation, plate scan, harness lookup and device removal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp", shadows = InstallJobsTest.PictureCamera.class)
public class InstallJobsTest {
    /**
     * The upload tests expect stored photo URLs to start with this prefix, which is built from
     * AppConfig.SERVER.
     */
    private static final String SERVER_FILES = AppConfig.SERVER + "/files/";

    /** The 安装 tile opens install.html; its file chooser gets the camera's picture, then a gallery pick. */
    @Test
    public void installPageFileChooser() throws Exception {
        // AppRun is closed by try-with-resources at the end of every test, whether its assertions
        // pass or throw.
        try (AppRun run = new AppRun()) {
            // Registers EquJobsTest.MediaScanner as the provider for MediaStore.AUTHORITY, so
            // MediaStore calls made while the page handles pictures reach it during this test.
            Robolectric.setupContentProvider(EquJobsTest.MediaScanner.class, MediaStore.AUTHORITY);
            OtherActivity page = openInstallPage(run);
            assertEquals("view/device/install.html", page.getIntent().getStringExtra("url"));
            WebView web = page.findViewById(R.id.webView);
            // A one-element array lets the lambda store the chooser's answer, because locals
            // captured by a lambda must be effectively final; both rounds below write into the
            // same slot.
            final Object[] answer = new Object[1];
            ValueCallback<Uri[]> input = value -> answer[0] = value;

            // The chooser is opened through the WebView's chrome client as the page would open it,
            // and the activity must answer by starting an activity for result with request code
            // 102.
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
            ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
            assertEquals(102, chooser.requestCode);
            // The camera app writes the picture it was asked for and answers OK without data.
            Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            // The picture is written to exactly the path the camera intent asked for in
            // EXTRA_OUTPUT, because the null-data answer below leaves the page only that path to
            // go on.
            File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            writePicture(photo);
            // Null result data is the camera case: the callback must then receive the Uri of the
            // file prepared earlier.
            shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, null);
            assertEquals(Uri.fromFile(photo), ((Uri[]) answer[0])[0]);

            shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, null);
            chooser = shadowOf(page).getNextStartedActivityForResult();
            // Second round: a gallery pick, given as a content Uri in the result data instead of a
            // file.
            Uri picked = Uri.parse("content://media/external/images/media/7");
            // The shadow resolver serves the JPEG bytes for this Uri; the page copies them to a
            // local file, and the copy must have exactly as many bytes as a fresh jpeg() call.
            shadowOf(run.app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
            shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
            File copy = new File(((Uri[]) answer[0])[0].getPath());
            assertEquals(jpeg().length, copy.length());
        }
    }

    /** openCarScan → CameraActivity takes and crops a picture → SCAN_IMAGE → carScanCallBack('<plate>'). */
    @Test
    public void plateScan() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = openInstallPage(run);
            WebView web = page.findViewById(R.id.webView);
            ((WebAppInterface) shadowOf(web).getJavascriptInterface("app")).openCarScan("");
            // openCarScan starts CameraActivity for result; the test launches that intent itself,
            // since Robolectric does not start it.
            ShadowActivity.IntentForResult start = shadowOf(page).getNextStartedActivityForResult();
            CameraActivity camera = run.launch(start.intent);
            SurfaceView surface = camera.findViewById(R.id.surfaceview);
            // Fires surfaceCreated on every callback registered on the fake holder, as a real
            // surface would, before the capture button is pressed.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            // Through PictureCamera the capture hands its JPEG back inside takePicture itself, so
            // the activity can already be finishing right after this click.
            camera.findViewById(R.id.bt_ensure).performClick();
            assertTrue(camera.isFinishing());
            Bitmap cropped = BitmapFactory.decodeFile(shadowOf(camera).getResultIntent().getStringExtra("filepath"));
            // The file handed back is smaller than the 640x480 source in both dimensions, which
            // shows a crop was applied before saving.
            assertTrue(cropped.getWidth() < 640 && cropped.getHeight() < 480);
            shadowOf(page).receiveResult(start.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            // The plate comes back to the page as a javascript: URL; await polls for up to 10000
            // ms until the last loaded URL is exactly this call.
            run.await(() -> "javascript:carScanCallBack('粤B10001')".equals(shadowOf(web).getLastLoadedUrl()), 10000);
        }
    }

    /** A plate scan with no storage to keep the picture on: the camera answers cancelled, and the page asks for another. */
    @Test
    public void plateScanWithoutStorageAsksForAnotherPicture() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = openInstallPage(run);
            ((WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("app")).openCarScan("");
            // Same setup as plateScan up to the moment the picture is taken.
            ShadowActivity.IntentForResult start = shadowOf(page).getNextStartedActivityForResult();
            CameraActivity camera = run.launch(start.intent);
            SurfaceView surface = camera.findViewById(R.id.surfaceview);
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            // Deletes the whole external storage tree; reverse order puts each child path before
            // its parent, so directories are empty by the time they are deleted.
            try (Stream<Path> files = Files.walk(Environment.getExternalStorageDirectory().toPath())) { // the card is gone
                files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
            camera.findViewById(R.id.bt_ensure).performClick();
            // With nowhere to save, the camera finishes with RESULT_CANCELED, and the page answers
            // that result with a toast asking for a new picture.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
            shadowOf(page).receiveResult(start.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
            assertEquals("请对准车牌重新拍照", ShadowToast.getTextOfLatestToast());
        }
    }

    /** goInstallInfo → the position and photo; a new photo is compressed and uploaded, then the position is saved with it. */
    @Test
    public void installPositionUploadThenSave() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = openInstallPage(run);
            WebView web = page.findViewById(R.id.webView);
            ((WebAppInterface) shadowOf(web).getJavascriptInterface("app")).goInstallInfo("{\"eqId\":102,\"canupdate\":true}");
            // The JSON names device 102 with canupdate true, and the info screen that
            // goInstallInfo starts is awaited for up to 5000 ms and then launched.
            InstallInfoActivity info = run.launch(run.awaitStarted(page, 5000));
            EditText remark = info.findViewById(R.id.et_remark);
            // The remark is filled from the device's stored position, so the test waits until the
            // load has finished before clicking save.
            run.await(() -> "后备箱左侧".contentEquals(remark.getText()), 10000);
            // With a remark but no new photo, saving is refused with the upload prompt.
            info.findViewById(R.id.but_right).performClick();
            assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());
            // Lets the main looper run so the click guard accepts the next click; without it the
            // next performClick would be ignored.
            idle();
            // With both the remark and the photo missing, the position message is the one shown,
            // so the remark is checked before the photo.
            remark.setText("");
            info.findViewById(R.id.but_right).performClick();
            assertEquals("请填写正确的设备安装位置", ShadowToast.getTextOfLatestToast());
            idle();

            info.findViewById(R.id.tv_upload).performClick();
            // tv_upload must open a picker for request code 101; one gallery picture is picked and
            // returned.
            pickPictures(run, info, 101, 1);
            // tv_reupload turns visible once the picked photo has been handled, and only then is
            // the save tried again.
            run.await(() -> info.findViewById(R.id.tv_reupload).getVisibility() == View.VISIBLE, 10000);
            remark.setText("副驾驶座椅下方");
            info.findViewById(R.id.but_right).performClick();
            run.await(info::isFinishing, 10000);
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // Reads the saved position back through ApiClient; toBlocking().first() waits for the
            // first emission, and the URL must point into the server's files.
            String saved = ApiClient.getInstance().getEquipmentPosition(run.app, 102).toBlocking().first().getData().getPositionUrl();
            assertTrue(saved, saved.startsWith(SERVER_FILES));
        }
    }

    /** The 拆机 tile searches installs by IMEI and opens a device's install position read-only. */
    @Test
    public void removalSearchByImei() throws Exception {
        try (AppRun run = new AppRun()) {
            // The wait is for menu id 1700 to appear in AppState's list before the tile is
            // clicked.
            HomeActivity home = openHome(run, "1700");
            home.findViewById(R.id.item_removeequ).performClick();
            RemoveEquActivity remove = run.launch(run.awaitStarted(home, 5000));
            EditText imei = remove.findViewById(R.id.et_imei);
            RecyclerView list = remove.findViewById(R.id.recyclerview);
            // Search runs on text change alone; an IMEI with no match shows the empty view with
            // 设备号查询失败.
            imei.setText("999");
            run.await(() -> remove.findViewById(R.id.iv_noSearch).getVisibility() == View.VISIBLE, 10000);
            assertEquals("设备号查询失败", ((TextView) remove.findViewById(R.id.tv_noSearch)).getText().toString());
            imei.setText("0000000001");
            // A matching IMEI must lay out exactly two children in the RecyclerView before the
            // first one is clicked.
            run.await(() -> list.getChildCount() == 2, 10000);
            list.getChildAt(0).performClick();
            // Clicking the row shows a confirm dialog; confirming starts InstallInfoActivity,
            // awaited for up to 5000 ms.
            confirmDialog().findViewById(R.id.confirm).performClick();
            InstallInfoActivity info = run.launch(run.awaitStarted(remove, 5000));
            EditText remark = info.findViewById(R.id.et_remark);
            // Opened from removal, the screen still loads the remark, but it stays disabled and
            // the save button is gone.
            run.await(() -> remark.getText().length() > 0, 10000);
            assertFalse(remark.isEnabled());
            assertEquals(View.GONE, info.findViewById(R.id.but_right).getVisibility());
        }
    }

    /**
     * goLineLocationQuery → 筛选 picks the car type on carTypes.html → QUERY_HARNESS_LIST; a status-1 row opens 纠错
     * (its photos already on the server), after which the row shows the old text as 纠错中 and opens nothing.
     */
    @Test
    public void harnessLookupStatusBranches() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = openInstallPage(run);
            WebView web = page.findViewById(R.id.webView);
            WebAppInterface app = (WebAppInterface) shadowOf(web).getJavascriptInterface("app");
            // With car type 10102, openLineLocation must make the page load the goBack script and
            // start an activity carrying a carTypeBean extra.
            app.openLineLocation(carType("10102"));
            // The loadUrl is posted to the main looper, so it runs only after idle().
            idle();
            assertEquals("javascript:worf.app.goBack();", shadowOf(web).getLastLoadedUrl());
            assertNotNull(shadowOf(page).getNextStartedActivity().getSerializableExtra("carTypeBean"));
            // goLineLocationQuery starts the query screen with no car type; the test launches the
            // started intent itself.
            app.goLineLocationQuery();
            LineLocationQueryActivity query = run.launch(shadowOf(page).getNextStartedActivity());
            ListView list = query.findViewById(R.id.line_listview);

            query.findViewById(R.id.but_right).performClick();
            ShadowActivity.IntentForResult pickStart = shadowOf(query).getNextStartedActivityForResult();
            // 筛选 opens carTypes.html with linelocation=2; setLineLocationData there sets that
            // page's result, which is then handed back to the query screen.
            OtherActivity types = run.launch(pickStart.intent);
            assertEquals("view/car/carTypes.html?linelocation=2", types.getIntent().getStringExtra("url"));
            ((WebAppInterface) shadowOf((WebView) types.findViewById(R.id.webView)).getJavascriptInterface("app"))
                    .setLineLocationData(carType("10101"));
            shadowOf(query).receiveResult(pickStart.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
            String before = "常电取保险盒F23，ACC取点烟器线";
            // Picking 10101 must lay out two children, with the harness text in child 1 and the
            // 我要纠错 button beside it.
            run.await(() -> list.getChildCount() == 2 && before.equals(text(list, 1, R.id.txt_content)), 10000);
            assertEquals("我要纠错", text(list, 1, R.id.btn_correction));

            list.getChildAt(1).findViewById(R.id.btn_correction).performClick();
            ShadowActivity.IntentForResult correct = shadowOf(query).getNextStartedActivityForResult();
            // The correction screen opens with the row's current text, which is replaced and saved
            // below.
            ErrorCorrectionActivity edit = run.launch(correct.intent);
            assertEquals(before, ((EditText) edit.findViewById(R.id.edit_msg)).getText().toString());
            ((EditText) edit.findViewById(R.id.edit_msg)).setText("常电取保险盒F25");
            edit.findViewById(R.id.but_right).performClick();
            run.await(edit::isFinishing, 10000);
            assertEquals("纠错成功", ShadowToast.getTextOfLatestToast());
            // Only the result code is passed back; the data is null.
            shadowOf(query).receiveResult(correct.intent, shadowOf(edit).getResultCode(), null);
            // After the correction the row label changes to 纠错中 while its text keeps the old
            // wording, even though the server now holds the new one.
            run.await(() -> "纠错中".equals(text(list, 1, R.id.btn_correction)), 10000);
            assertEquals(before, text(list, 1, R.id.txt_content));
            // Clearing the started-activity queue makes sure the null check below sees only what
            // the next click starts, which must be nothing.
            shadowOf(query).clearNextStartedActivities();
            list.getChildAt(1).findViewById(R.id.btn_correction).performClick();
            assertEquals(null, shadowOf(query).getNextStartedActivity());
            // The arguments 1, 101 and 10101 match brandId, seriesId and modelId in carType; the
            // row holds the corrected text and the image string that was already stored, each URL
            // ending with a semicolon.
            HarnessBean.DataBean row = ApiClient.getInstance().getHarnessList(run.app, "1", "101", "10101", "0", "")
                    .toBlocking().first().getData().get(0);
            assertEquals("常电取保险盒F25 " + AppConfig.SERVER + "/img/harness1.png;" + AppConfig.SERVER + "/img/harness2.png;",
                    row.getHarnessInfo() + " " + row.getAtrImgStr());
        }
    }

    /** The supplement: the text checks, then each photo is uploaded before SAVE_HARNESS_INFO takes their URLs. */
    @Test
    public void harnessSupplementChecksAndUploadsFirst() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            // The query screen is opened directly with a CarTypeBean for 10102, skipping the web
            // page that would normally supply it.
            LineLocationQueryActivity query = run.launch(new Intent(run.app, LineLocationQueryActivity.class)
                    .putExtra("carTypeBean", carTypeBean("10102")));
            // confirm starts the supplement screen for result, and saving with empty text is
            // refused.
            query.findViewById(R.id.confirm).performClick();
            ShadowActivity.IntentForResult start = shadowOf(query).getNextStartedActivityForResult();
            ErrorCorrectionActivity edit = run.launch(start.intent);
            edit.findViewById(R.id.but_right).performClick();
            assertEquals("补充内容不能为空", ShadowToast.getTextOfLatestToast());
            idle();
            EditText text = edit.findViewById(R.id.edit_msg);
            // new char[501] is 501 NUL characters; replacing them with 'x' gives a 501-character
            // string, one over the 500-character limit.
            text.setText(new String(new char[501]).replace('\0', 'x'));
            edit.findViewById(R.id.but_right).performClick();
            assertEquals("补充内容不能超过500字符", ShadowToast.getTextOfLatestToast());
            idle();

            AdapterView<?> photos = (AdapterView<?>) edit.findViewById(R.id.gridView);
            // The grid starts with one tile, whose img_add opens the picker for request code 101.
            run.await(() -> photos.getChildCount() == 1, 5000);
            photos.getChildAt(0).findViewById(R.id.img_add).performClick();
            pickPictures(run, edit, 101, 2);
            // Two picked photos grow the grid from 1 to 3 children.
            run.await(() -> photos.getChildCount() == 3, 5000);
            text.setText("常电取主驾脚下红线，ACC取钥匙门");
            edit.findViewById(R.id.but_right).performClick();
            // The wait is 15000 ms because both photos are uploaded before the save request is
            // sent.
            run.await(edit::isFinishing, 15000);
            assertEquals("补充成功", ShadowToast.getTextOfLatestToast());
            List<HarnessBean.DataBean> rows = ApiClient.getInstance().getHarnessList(run.app, "1", "101", "10102", "0", "")
                    .toBlocking().first().getData();
            // The new supplement is taken to be the last row; split drops the trailing empty
            // string, so "a;b;" counts 2.
            String images = rows.get(rows.size() - 1).getAtrImgStr();
            assertEquals(2, images.split(";").length);
            assertTrue(images, images.startsWith(SERVER_FILES));
        }
    }

    /** From the query screen opened without a car type (goLineLocationQuery): the supplement is still sent. */
    @Test
    public void harnessSupplementWithoutACarType() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            // No carTypeBean extra, so the screen has no car type, yet the supplement is still
            // sent and confirmed with 补充成功.
            LineLocationQueryActivity query = run.launch(new Intent(run.app, LineLocationQueryActivity.class));
            query.findViewById(R.id.confirm).performClick();
            ErrorCorrectionActivity edit = run.launch(shadowOf(query).getNextStartedActivityForResult().intent);
            ((EditText) edit.findViewById(R.id.edit_msg)).setText("常电取主驾脚下红线");
            edit.findViewById(R.id.but_right).performClick();
            run.await(edit::isFinishing, 10000);
            assertEquals("补充成功", ShadowToast.getTextOfLatestToast());
        }
    }

    /** A lookup without a car type: the supplement page coming back OK leaves the empty list as it is. */
    @Test
    public void aSupplementBackOnAQueryWithoutACarType() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            LineLocationQueryActivity query = run.launch(new Intent(run.app, LineLocationQueryActivity.class));
            query.findViewById(R.id.confirm).performClick();
            // RESULT_OK with null data is fed back without launching the supplement screen; the
            // query screen must neither finish nor add rows.
            shadowOf(query).receiveResult(shadowOf(query).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
            assertFalse(query.isFinishing());
            assertEquals(1, ((ListView) query.findViewById(R.id.line_listview)).getCount()); // its header
        }
    }

    // ------------------------------------------------------------------ helpers

    private static HomeActivity openHome(AppRun run, String menu) throws Exception {
        // Permissions are granted and the login done before HomeActivity is built, since the home
        // screen starts with setup().
        run.grantPermissions();
        run.login("demo", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Returns once AppState's menu list contains the given id, so the tile clicked next is in
        // place.
        run.await(() -> AppState.getInstance().getStringListOrEmpty().contains(menu), 10000);
        return home;
    }

    private static OtherActivity openInstallPage(AppRun run) throws Exception {
        HomeActivity home = openHome(run, "1200");
        // The click only starts an activity; awaitStarted waits up to 5000 ms for the intent,
        // which launch then runs.
        home.findViewById(R.id.item_installmgr).performClick();
        return run.launch(run.awaitStarted(home, 5000));
    }

    /** In the picker the activity opened: the user picks the first count pictures of the gallery and confirms. */
    private static void pickPictures(AppRun run, Activity from, int requestCode, int count) throws Exception {
        // The activity must have started the picker for result with the given request code.
        ShadowActivity.IntentForResult start = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, start.requestCode);
        // The pictures are written to the public Pictures directory before the picker launches, so
        // its grid lists them when built.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < count; i++) {
            writePicture(new File(dir, "pick" + i + ".jpg"));
        }
        Activity picker = run.launch(start.intent);
        AdapterView<?> grid = find(picker.getWindow().getDecorView(), AdapterView.class);
        // Positions 1 to count are clicked, each with id equal to its position; the picker's
        // result is then handed back to the activity that started it.
        for (int i = 1; i <= count; i++) { // tile 0 is the camera
            grid.performItemClick(null, i, i);
        }
        // The confirm control is found by its 确定 text rather than by id.
        findText(picker.getWindow().getDecorView(), "确定").performClick();
        shadowOf(from).receiveResult(start.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle(); // lets the click guard take the next click
    }

    private static String text(ListView list, int child, int id) {
        return ((TextView) list.getChildAt(child).findViewById(id)).getText().toString();
    }

    private static String carType(String modelId) {
        return "{\"brandId\":\"1\",\"seriesId\":\"101\",\"modelId\":\"" + modelId + "\",\"brand\":\"大众\",\"series\":\"朗逸\",\"model\":\"" + modelId + "\"}";
    }

    private static CarTypeBean carTypeBean(String modelId) {
        return new Gson().fromJson(carType(modelId), CarTypeBean.class);
    }

    /**
     * Searches from the most recently shown dialog backwards, so the latest dialog holding
     * R.id.confirm wins; throws AssertionError when none has one.
     */
    private static Dialog confirmDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.confirm) != null) {
                return shown.get(i);
            }
        }
        throw new AssertionError("no confirm dialog");
    }

    /**
     * Depth-first and pre-order: the root is tested first, then each child subtree in order, and
     * the first match is returned; null when nothing in the tree matches.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same walk as find, matching a TextView whose text equals the given string character by
     * character; contentEquals accepts any CharSequence, including styled text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a 640x480 bitmap of one colour and compresses it to JPEG at quality 90; plateScan's
     * crop check compares against these dimensions.
     */
    private static byte[] jpeg() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void writePicture(File file) throws Exception {
        // Creates any missing parent directories, so callers may pass a path in a directory that
        // does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg());
        }
    }

    /** The camera device: a picture taken hands its JPEG to the picture callback. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * The shutter and raw callbacks are never called; the jpeg callback receives a fresh
         * jpeg() at once, on the caller's thread, with a null Camera.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(jpeg(), null);
        }
    }
}
