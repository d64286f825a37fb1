/*
 * Robolectric tests for the splash screen, home, the app and H5 bundle updates, the H5 shells and
 * their `app` bridge, and the web page viewer. Each test opens an AppRun in try-with-resources.
 * Server data is chosen with the system property lewei.data, which data() points at an edited copy
 * of stubs/server/platform.json; lewei.h5zip picks the bundle file. The bridges are taken from the
 * WebView's interface named "app" and called directly. Native code answers the page by loading
 * javascript: URLs, so js() runs the main looper and then reads the last loaded URL. fromPage
 * makes calls from a separate thread, the way a real WebView does.
 */
package com.garnera.lewei.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.*;


import com.baidu.location.LocationSetting;
import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.ui.equmgr.activity.EquMgrActivity;
import com.garnera.lewei.ui.installmgr.activity.InstallInfoActivity;
import com.garnera.lewei.ui.loanmgr.activity.LoanMgrActivity;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgMgrActivity;
import com.garnera.lewei.ui.other.activity.*;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.ui.other.presenter.WebHttpAppInterface;
import com.garnera.lewei.ui.removeequ.activity.RemoveEquActivity;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.util.FileUtil;
import com.garnera.lewei.widget.ConfirmDialog;
import com.garnera.lewei.widget.HttpDnsWebViewClient;
import com.jaydenxiao.common.commonutils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.*;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash's advert and H5 bundle, home, app and H5 updates, the H5 shell and its bridge `app` called as
 * the bundle's pages call it, the web page viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Becomes true once the latest dialog is a ConfirmDialog. The update prompts are shown this
     * way after an asynchronous version check.
     */
    private static final Callable<Boolean> DIALOG = () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog;
    /**
     * Becomes true once AppState holds a non-empty list of menu codes. Tests wait on it before
     * tapping tiles, so the tile checks see the codes that the login loaded.
     */
    private static final Callable<Boolean> MENUS = () -> !AppState.getInstance().getStringListOrEmpty().isEmpty();

    @After
    public void defaultData() {
        // Both properties are cleared after every test, so the next AppRun falls back to the
        // default data and bundle.
        System.clearProperty("lewei.data");
        System.clearProperty("lewei.h5zip");
    }

    /** The stand-in, started after this, answers from a copy of its data file with one text replaced. */
    private void data(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/platform.json")), "UTF-8");
        // Checks that the text really occurs. Without this, a mistyped search text would leave the
        // data unchanged and the test would run against the default data.
        assertTrue(json.contains(from));
        File copy = File.createTempFile("platform", ".json");
        // The edited copy stays in place for the whole test run and is removed when the JVM exits.
        copy.deleteOnExit();
        Files.write(copy.toPath(), json.replace(from, to).getBytes("UTF-8"));
        System.setProperty("lewei.data", copy.getPath());
    }

    /** A tap, then the main looper runs (bound views take one tap a frame). */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static Callable<Boolean> shown(View view) {
        // Returned as a Callable so run.await can poll it until the view becomes visible.
        return () -> view.getVisibility() == View.VISIBLE;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // reported once. Returns null when nothing was started.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, such as UI work posted from other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    private static WebAppInterface app(Activity activity) {
        // The page's script sees the bridge under the name "app"; the same name fetches the bridge
        // object here.
        return (WebAppInterface) web(activity).getJavascriptInterface("app");
    }

    /** What the page was last told: native code calls the page by loading javascript: URLs. */
    private static String js(Activity activity) {
        idle();
        return web(activity).getLastLoadedUrl();
    }

    private static String pages(AppRun run) {
        // The root the bundle is unpacked to, files dir + "/wx2/". The splash test checks a page
        // under it.
        return "file://" + run.app.getFilesDir().getAbsolutePath() + "/wx2/";
    }

    /** Logs demo in and taps a tile (or the "me" icon) on home; the intent of the screen it opens. */
    private static Intent tapOnHome(AppRun run, int tile) {
        run.login("demo", "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(tile));
        // The intent is returned without launching it, so each caller decides how far to take the
        // new screen through its lifecycle.
        return shadowOf(home).getNextStartedActivity();
    }

    private static OtherActivity opened(AppRun run, int tile) {
        return Robolectric.buildActivity(OtherActivity.class, tapOnHome(run, tile)).setup().get();
    }

    /** A page of the site, opened as home opens a linked banner; its bridge. */
    private static WebHttpAppInterface sitePage(AppRun run) throws Exception {
        HTTPActivity page = run.launch(new Intent(run.app, HTTPActivity.class)
                .putExtra("url", AppConfig.SERVER + "/img/banner1.png"));
        return (WebHttpAppInterface) web(page).getJavascriptInterface("app");
    }

    /** A bridge call as a page makes it: on the WebView's bridge thread, not the main one. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // The thread is named after the WebView's bridge thread. join waits for the call to
        // finish, then idle runs what it posted to the main thread, so a dialog or toast exists
        // before the assert.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        idle();
    }

    @Test
    public void splashShowsTheAdvertUnpacksTheBundleAndOpensHome() throws Exception {
        try (AppRun run = new AppRun()) {
            run.grantPermissions();
            run.login("demo", "123456");
            SplashActivity splash = run.launchSplash(true);
            // The advert shows only after it has loaded, so the test waits up to 10 s.
            run.await(shown(splash.findViewById(R.id.rel_adv)), 10000);
            click(splash.findViewById(R.id.tv_enteradv));
            // Tapping the advert opens the advert image address in a browser through an
            // ACTION_VIEW intent.
            Intent browser = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(AppConfig.SERVER + "/img/advert.png", browser.getDataString());
            click(splash.findViewById(R.id.tv_skip));
            // Skipping goes to home, and by then the bundled pages are unpacked under files/wx2.
            assertEquals(HomeActivity.class.getName(), run.awaitStarted(splash, 10000).getComponent().getClassName());
            assertTrue(new File(run.app.getFilesDir(), "wx2/view/user/userinfo.html").isFile());
        }
    }

    @Test
    public void allMenusOpenEveryTileAndMeOpensTheProfilePage() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            run.await(MENUS, 10000);
            int[] tiles = {R.id.item_monitor, R.id.item_installmgr, R.id.item_msgmgr, R.id.item_equmgr,
                    R.id.item_loanmgr, R.id.item_removeequ, R.id.but_action};
            // Index i of tiles opens screens[i]. The install tile and the "me" icon both open
            // OtherActivity, which shows H5 pages.
            Class<?>[] screens = {MonitorActivity.class, OtherActivity.class, MsgMgrActivity.class, EquMgrActivity.class,
                    LoanMgrActivity.class, RemoveEquActivity.class, OtherActivity.class};
            for (int i = 0; i < tiles.length; i++) {
                click(home.findViewById(tiles[i]));
                assertEquals(screens[i].getName(), started(home));
            }
        }
    }

    @Test
    public void aTileWithoutItsMenuCodeIsRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            // This account lacks the menu codes for four tiles.
            run.login("newbie", "654321");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            run.await(MENUS, 10000);
            for (int tile : new int[]{R.id.item_installmgr, R.id.item_equmgr, R.id.item_loanmgr, R.id.item_removeequ}) {
                // The toast record is reset before each tap, so the assert sees this tap's refusal
                // and not the one before it.
                ShadowToast.reset();
                click(home.findViewById(tile));
                assertNull(started(home));
                assertEquals("您没有权限哦！", ShadowToast.getTextOfLatestToast());
            }
            // Monitor and messages still open for an account without those codes.
            click(home.findViewById(R.id.item_monitor));
            assertEquals(MonitorActivity.class.getName(), started(home));
            click(home.findViewById(R.id.item_msgmgr));
            assertEquals(MsgMgrActivity.class.getName(), started(home));
        }
    }

    @Test
    public void bannersAdvanceAndALinkedBannerOpensTheWebPage() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            ViewPager pager = home.findViewById(R.id.viewpager);
            // Two banners load and the pager moves on to item 1 by itself. The indicator's checked
            // id follows the page index, here 1.
            run.await(() -> pager.getCurrentItem() == 1 && pager.getAdapter().getCount() == 2, 10000);
            assertEquals(1, ((RadioGroup) home.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
            // Banner 1 has no link, so tapping it starts nothing. Banner 0 opens HTTPActivity.
            pager.getChildAt(1).performClick();
            assertNull(started(home));
            pager.getChildAt(0).performClick();
            HTTPActivity page = run.launch(shadowOf(home).getNextStartedActivity());
            ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
            // The viewer adds "?requestfrom=app" to the address it loads.
            assertEquals(AppConfig.SERVER + "/img/banner1.png?requestfrom=app", web.getLastLoadedUrl());
            assertTrue(web.getWebViewClient() instanceof HttpDnsWebViewClient);
            WebHttpAppInterface app = (WebHttpAppInterface) web.getJavascriptInterface("app");
            app.toast("已收藏");
            assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
            app.showDialog("活动已结束");
            assertEquals("活动已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // goHome finishes only the web page; home stays open.
            app.goHome();
            assertTrue(page.isFinishing());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void aForcedAppUpgradeFromTheLoginScreenDownloadsAndInstalls() throws Exception {
        // Server version 1.1.0 with versionCode 2 and forceUpdate true. The check runs from the
        // login screen before any login.
        data("\"versionNo\": \"1.0.0\", \"versionCode\": \"1\", \"forceUpdate\": false",
                "\"versionNo\": \"1.1.0\", \"versionCode\": \"2\", \"forceUpdate\": true");
        try (AppRun run = new AppRun()) {
            Robolectric.buildActivity(CheckPwdActivity.class).setup();
            run.await(DIALOG, 10000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本，请更新后使用", text(dialog.findViewById(R.id.txt_content)));
            // A forced update hides the cancel button, so the prompt can't be dismissed.
            assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
            click(dialog.findViewById(R.id.confirm));
            Intent service;
            // Other services may start first, so started services are taken off the queue until
            // the UpdateService intent is found.
            do {
                service = shadowOf(run.app).getNextStartedService();
            } while (!service.getComponent().getClassName().equals(UpdateService.class.getName()));
            // started without the controller's looper run, so a fast download can't end before the check
            UpdateService updater = Robolectric.buildService(UpdateService.class, service).create().get();
            updater.onStartCommand(service, 0, 1);
            NotificationManager notes = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
            // A notification shows while the download runs and is gone once the install intent has
            // started.
            assertEquals(1, shadowOf(notes).size());
            run.await(() -> shadowOf(run.app).peekNextStartedActivity() != null, 10000);
            Intent install = shadowOf(run.app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            File apk = new File(install.getData().getPath());
            // The package file name ends in "_" plus the new versionCode, here "_2.apk", and must
            // not be empty.
            assertTrue(apk.getName().endsWith("_2.apk") && apk.length() > 0);
            assertEquals(0, shadowOf(notes).size());
            assertTrue(shadowOf(updater).isStoppedBySelf());
        }
    }

    @Test
    public void aNewerAppVersionCanBePutOff() throws Exception {
        // A newer version without forceUpdate gives a prompt with a cancel button, and cancel just
        // closes the dialog.
        data("\"versionNo\": \"1.0.0\"", "\"versionNo\": \"1.0.10\"");
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            Robolectric.buildActivity(HomeActivity.class).setup();
            run.await(DIALOG, 10000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本，是否立即更新？", text(dialog.findViewById(R.id.txt_content)));
            click(dialog.findViewById(R.id.cancel));
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aNewerH5BundleIsDownloadedUnpackedAndKeptAfterTheRestart() throws Exception {
        // The server's H5 versionCode goes from 0 to 5, so home offers the bundle update after the
        // splash.
        data("\"h5\": {\"versionCode\": \"0\"", "\"h5\": {\"versionCode\": \"5\"");
        try (AppRun run = new AppRun()) {
            run.grantPermissions();
            run.login("demo", "123456");
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            HomeActivity home = run.launch(run.awaitStarted(splash, 15000));
            run.await(DIALOG, 10000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("页面资源有更新，是否立即更新？", text(dialog.findViewById(R.id.txt_content)));
            click(dialog.findViewById(R.id.confirm));
            File page = new File(run.app.getFilesDir(), "wx2/index.html");
            // index.html is deleted before the update runs, so finding it again proves the new
            // bundle was unpacked.
            assertTrue(page.delete());
            UpdateActivity update = run.launch(shadowOf(home).getNextStartedActivity());
            TextView button = update.findViewById(R.id.btn_experience);
            run.await(shown(button), 15000);
            assertEquals("立即体验", text(button));
            assertTrue(page.isFile());
            // The stored zipCode becomes 5 once the unpack succeeds. It is still 5 after "立即体验"
            // restarts the app through the splash.
            assertEquals(5, SPUtils.getSharedIntData(run.app, "zipCode"));
            click(button);
            Activity again = run.launch(shadowOf(update).getNextStartedActivity());
            home = run.launch(run.awaitStarted(again, 15000));
            assertEquals(5, SPUtils.getSharedIntData(run.app, "zipCode"));
            // asked from the profile page, the same version is the latest
            click(home.findViewById(R.id.but_action));
            OtherActivity profile = run.launch(shadowOf(home).getNextStartedActivity());
            // The stored 5 equals the server's 5, so asking from the profile page answers
            // "当前已是最新版本".
            app(profile).getUpdate();
            run.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        }
    }

    @Test
    public void anAppUpdateAskedForAgainWhileItDownloadsKeepsThatDownload() throws Exception {
        try (AppRun run = new AppRun()) {
            // The service reads the file name and the download address from these two extras.
            Intent apk = new Intent().putExtra("Key_App_Name", "Lewei_3").putExtra("Key_Down_Url", AppConfig.SERVER + "/download/lewei.apk");
            ServiceController<UpdateService> updater = Robolectric.buildService(UpdateService.class, apk).create();
            updater.get().onStartCommand(apk, 0, 1);
            // 立即更新 is tapped again while the package comes in, before the app has heard it is whole
            File dir = new File(FileUtil.getDownloadPath("/updateApplication"));
            // Polls up to 500 times at 10 ms for a partly written Lewei_3 file, so the second
            // start arrives in the middle of the download.
            for (int i = 0; i < 500 && Arrays.stream(dir.listFiles()).noneMatch(f -> f.getName().startsWith("Lewei_3") && f.length() > 0); i++) {
                Thread.sleep(10);
            }
            // The second start, with startId 2, must neither launch an install early nor stop the
            // service. After the service stops itself, exactly one install intent exists, and it
            // points at a non-empty file.
            updater.get().onStartCommand(apk, 0, 2);
            assertNull(shadowOf(run.app).getNextStartedActivity());
            assertFalse(shadowOf(updater.get()).isStoppedBySelf());
            run.await(() -> shadowOf(updater.get()).isStoppedBySelf(), 10000);
            assertTrue(new File(shadowOf(run.app).getNextStartedActivity().getData().getPath()).length() > 0);
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    @Test
    public void theUpdateServiceRestartedBySystemWithoutItsIntentRuns() {
        // as after its process was killed: the system starts a sticky service again with no intent
        UpdateService updater = Robolectric.buildService(UpdateService.class).create().get();
        // The intent is null with START_FLAG_RETRY. The test passes if onStartCommand returns
        // without throwing.
        updater.onStartCommand(null, Service.START_FLAG_RETRY, 2);
    }

    @Test
    public void aCorruptH5BundleIsOfferedAgainNotShownDone() throws Exception {
        // The bundle built into target/aapt/assets is cut to its first half, so it can't be
        // unpacked.
        byte[] zip = Files.readAllBytes(Paths.get("target/aapt/assets/wx2.zip"));
        File cut = File.createTempFile("wx2", ".zip");
        cut.deleteOnExit();
        Files.write(cut.toPath(), Arrays.copyOf(zip, zip.length / 2));
        System.setProperty("lewei.h5zip", cut.getPath());
        try (AppRun run = new AppRun()) {
            UpdateActivity update = run.launch(new Intent(run.app, UpdateActivity.class)
                    .putExtra("downUrl", AppConfig.SERVER + "/download/wx2.zip").putExtra("zipCode", 6));
            TextView button = update.findViewById(R.id.btn_experience);
            run.await(shown(button), 10000);
            // The button offers "重新下载", and zipCode stays 0 instead of taking the requested 6.
            assertEquals("重新下载", text(button));
            assertEquals(0, SPUtils.getSharedIntData(run.app, "zipCode"));
        }
    }

    @Test
    public void aFailedDownloadOffersToDownloadAgain() throws Exception {
        try (AppRun run = new AppRun()) {
            String missing = AppConfig.SERVER + "/missing/wx2.zip";
            UpdateActivity update = run.launch(new Intent(run.app, UpdateActivity.class)
                    .putExtra("downUrl", missing).putExtra("zipCode", 6));
            TextView button = update.findViewById(R.id.btn_experience);
            run.await(shown(button), 10000);
            // A download from a path that doesn't exist fails, and the screen shows the failure
            // texts.
            assertEquals("下载失败", text(update.findViewById(R.id.txt_updateing)));
            assertEquals("请在网络情况较好下重试", text(update.findViewById(R.id.txt_down_speed)));
            assertEquals("重新下载", text(button));
            // Retrying hides the button while the download runs; it shows again when the download
            // fails once more.
            button.performClick();
            assertEquals(View.GONE, button.getVisibility());
            run.await(shown(button), 10000);

            Intent apk = new Intent().putExtra("Key_App_Name", "Lewei_9").putExtra("Key_Down_Url", missing + ".apk");
            // An APK download from a missing address also fails: the service stops itself, shows
            // the "下载失败" toast and starts no install.
            UpdateService updater = Robolectric.buildService(UpdateService.class, apk).create().startCommand(0, 1).get();
            run.await(() -> shadowOf(updater).isStoppedBySelf(), 10000);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }

    @Test
    public void theProfilePageGetsTitleCityVersionAndCache() throws Exception {
        try (AppRun run = new AppRun()) {
            ActivityController<OtherActivity> opening =
                    Robolectric.buildActivity(OtherActivity.class, tapOnHome(run, R.id.but_action));
            // Only create has run here, and the profile page is already loaded from the bundle
            // root. The rest of the lifecycle follows on the next line.
            OtherActivity page = opening.create().get();
            assertEquals(pages(run) + "view/user/userinfo.html", web(page).getLastLoadedUrl());
            opening.start().resume().visible();
            WebAppInterface app = app(page);
            app.setTitleBar("{\"title\":\"我的\"}");
            idle();
            assertEquals("我的", text(page.findViewById(R.id.head)));
            app.getCity();
            // The city is passed back quoted, from LocationSetting.city().
            assertEquals("javascript:getCityCallBack(\"" + LocationSetting.city() + "\")", js(page));
            app.getVersionName();
            assertTrue(js(page).startsWith("javascript:getVerNameCallBack("));
            // The version comes back as a JSON string inside the callback, so its quotes reach the
            // URL as \" (written \\\" in the Java literal).
            assertTrue(js(page).contains("app_version\\\":\\\"1.0.0"));
            File cached = new File(run.app.getCacheDir(), "page.bin");
            try (FileOutputStream out = new FileOutputStream(cached)) {
                // 2048 bytes in the cache dir make the reported size something other than "0B".
                out.write(new byte[2048]);
            }
            app.getDataSize();
            assertNotEquals("javascript:getDataSizeCallBack(\"0B\")", js(page));
            app.clearData();
            // clearData deletes the cache file, reports "0B" and shows a toast.
            assertEquals("javascript:getDataSizeCallBack(\"0B\")", js(page));
            assertEquals("清除成功！", ShadowToast.getTextOfLatestToast());
            assertFalse(cached.exists());
            app.showDialog("确定要退出吗？");
            assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            // goBack with "close" finishes the screen once the posted work has run.
            app.goBack("close", false);
            idle();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void theInstallPageSearchesLocatesAndShowsPhotos() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = opened(run, R.id.item_installmgr);
            WebAppInterface app = app(page);
            // The JSON gives the box's hint and the name of the callback that every search passes
            // back to the page.
            app.search("{\"placeholder\":\"搜索设备\",\"callback\":\"onSearch\"}");
            idle();
            EditText box = page.findViewById(R.id.et_search);
            assertEquals("搜索设备", box.getHint().toString());
            box.setText("8600");
            // Each change of text sends the text together with the callback name.
            assertEquals("javascript:worf.web.search({\"text\":\"8600\",\"callback\":\"onSearch\"});", js(page));
            click(page.findViewById(R.id.et_search_cancle));
            // Cancel sends an empty string and makes the search bar INVISIBLE.
            assertEquals("javascript:worf.web.search(\"\");", js(page));
            assertEquals(View.INVISIBLE, page.findViewById(R.id.search_view).getVisibility());

            app.getAddress("{\"longitude\":116.3975,\"latitude\":39.9087}");
            assertTrue(js(page).startsWith("javascript:getAddressCallback(\"" + LocationSetting.city()));
            // With both coordinates, the reply is the city followed by the coordinates at six
            // decimals, latitude first.
            assertTrue(js(page).endsWith("(39.908700,116.397500)\")"));
            app.getAddress("{\"latitude\":39.9087}");
            // Without a longitude the reply is '未知' in single quotes.
            assertEquals("javascript:getAddressCallback('未知')", js(page));

            app.goInstallInfo("{\"eqId\":\"A12\"}");
            idle();
            // A non-numeric eqId shows the "获取信息失败" toast and opens nothing. A numeric one opens
            // InstallInfoActivity with the id in extra "a".
            assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
            assertNull(started(page));
            app.goInstallInfo("{\"eqId\":12,\"canupdate\":true}");
            idle();
            Intent info = shadowOf(page).getNextStartedActivity();
            assertEquals(InstallInfoActivity.class.getName(), info.getComponent().getClassName());
            assertEquals(12, info.getIntExtra("a", 0));

            app.browsePhoto(AppConfig.SERVER + "/img/photo.png");
            idle();
            assertEquals(View.VISIBLE, page.photoView.getVisibility());
            // A tap on the photo view hides it again.
            click(page.photoView);
            assertEquals(View.GONE, page.photoView.getVisibility());
        }
    }

    /** Both bridges called from their own thread, as a WebView calls them: the dialog shows. */
    @Test
    public void dialogsThePagesAskForFromTheBridgeThreadShow() throws Exception {
        try (AppRun run = new AppRun()) {
            WebHttpAppInterface site = sitePage(run);
            fromPage(() -> site.showDialog("活动已结束"));
            assertEquals("活动已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            WebAppInterface app = app(opened(run, R.id.but_action));
            fromPage(() -> app.showDialog("确定要退出吗？"));
            assertEquals("确定要退出吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        }
    }

    /** Both bridges called from their own thread: the toast shows. */
    @Test
    public void toastsThePagesAskForFromTheBridgeThreadShow() throws Exception {
        try (AppRun run = new AppRun()) {
            WebHttpAppInterface site = sitePage(run);
            fromPage(() -> site.toast("已收藏"));
            assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
            WebAppInterface app = app(opened(run, R.id.but_action));
            fromPage(() -> app.toast("已保存"));
            assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The site's page goes home with a new token: later requests to the site carry it. */
    @Test
    public void goingHomeWithANewTokenGivesItToTheSitesPages() throws Exception {
        try (AppRun run = new AppRun()) {
            sitePage(run).goHome("token2");
            String cookies = CookieManager.getInstance().getCookie(AppConfig.SERVER + "/img/banner1.png");
            // goHome stores the new token as the session_token_dd cookie for the site's address,
            // so later requests to the site carry it.
            assertTrue(cookies, cookies.contains("session_token_dd=token2"));
        }
    }

    /** The page asks for the search bar a second time: a keystroke then searches with the second callback only. */
    @Test
    public void aSecondSearchBarReplacesTheFirst() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = opened(run, R.id.item_installmgr);
            app(page).search("{\"placeholder\":\"搜索设备\",\"callback\":\"first\"}");
            idle();
            EditText box = page.findViewById(R.id.et_search);
            List<String> told = new ArrayList<>();
            // Listeners run in the order they were added, and the first bar's watcher was added
            // before this one. If that watcher were still attached, it would already have loaded a
            // "first" search when this one records the URL.
            box.addTextChangedListener(new TextWatcher() { // what the page was told before the second bar's search
                public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                public void onTextChanged(CharSequence s, int start, int before, int count) { told.add(web(page).getLastLoadedUrl()); }
                public void afterTextChanged(Editable s) { }
            });
            app(page).search("{\"placeholder\":\"搜索车辆\",\"callback\":\"second\"}");
            idle();
            box.setText("8600");
            assertFalse(told.get(0), told.get(0).contains("first"));
            assertEquals("javascript:worf.web.search({\"text\":\"8600\",\"callback\":\"second\"});", js(page));
        }
    }

    @Test
    public void goToHrefReadsItsOptions() throws Exception {
        try (AppRun run = new AppRun()) {
            OtherActivity page = opened(run, R.id.but_action);
            WebAppInterface app = app(page);
            app.goToHref("{\"url\":\"" + pages(run) + "view/car/add_car.html\",\"titleColor\":\"#ff0000\","
                    + "\"backHide\":true,\"phoneNum\":\"13700000000\"}");
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("view/car/add_car.html", next.getStringExtra("url"));
            assertEquals(Color.RED, next.getIntExtra("titleColor", 0));
            assertTrue(next.getBooleanExtra("backHide", false));
            assertEquals("13700000000", SPUtils.getSharedStringData(run.app, "phoneNum"));

            // An http address opens HTTPActivity, and an empty title is passed as a single space.
            app.goToHref("{\"url\":\"http://127.0.0.1/news\",\"title\":\"\"}");
            next = shadowOf(page).getNextStartedActivity();
            assertEquals(HTTPActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(" ", next.getStringExtra("title"));

            // The login page opens CheckPwdActivity. The same path as a bare string, not JSON,
            // starts nothing.
            app.goToHref("{\"url\":\"view/user/login.html\"}");
            assertEquals(CheckPwdActivity.class.getName(), started(page));
            app.goToHref("view/user/login.html");
            assertNull(started(page));

            // isHome while logged out opens home, finishes the page and marks the app logged in
            // again.
            AppState.setLoggedIn(false);
            app.goToHref("{\"url\":\"index.html\",\"isHome\":true}");
            assertEquals(HomeActivity.class.getName(), started(page));
            assertTrue(page.isFinishing());
            assertTrue(AppState.isLoggedIn());
        }
    }

    @Test
    public void theMainShellOpensIndexSetsItsBarAndHandlesBack() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            ActivityController<MainActivity> opened = Robolectric.buildActivity(MainActivity.class).create();
            MainActivity main = opened.get();
            // The shell loads index.html from the bundle root during create.
            assertEquals(pages(run) + "index.html", web(main).getLastLoadedUrl());
            opened.start().resume().visible();
            // backHide makes the back button INVISIBLE, and icon "me" shows the action button.
            app(main).setTitleBar("{\"backHide\":true,\"title\":\"首页\",\"icon\":\"me\"}");
            idle();
            assertEquals("首页", text(main.findViewById(R.id.head)));
            assertEquals(View.INVISIBLE, main.findViewById(R.id.but_back).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.but_action).getVisibility());

            // A history entry lets the WebView go back. A back press then asks the page through
            // worf.app.goBack() instead of closing the shell.
            web(main).pushEntryToHistory(pages(run) + "index.html");
            main.onBackPressed();
            assertEquals("javascript:worf.app.goBack()", js(main));
            // The first canGoBack(true) answer only shows the exit toast; a second one within the
            // exit window finishes the shell.
            app(main).canGoBack(true);
            idle();
            assertEquals(main.getString(R.string.exit_info), ShadowToast.getTextOfLatestToast());
            assertFalse(main.isFinishing());
            app(main).canGoBack(true);
            idle();
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void theMainShellsBackButtonGoesBackInThePage() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            web(main).pushEntryToHistory(pages(run) + "index.html");
            click(main.findViewById(R.id.but_back));
            assertEquals("javascript:worf.app.goBack()", js(main));
        }
    }

    @Test
    public void offlineThePageShowsTheErrorLayoutAndRetries() throws Exception {
        try (AppRun run = new AppRun()) {
            Intent profile = tapOnHome(run, R.id.but_action);
            ConnectivityManager network = (ConnectivityManager) run.app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo online = network.getActiveNetworkInfo();
            // The active network is removed before the page opens and put back later with the same
            // NetworkInfo.
            shadowOf(network).setActiveNetworkInfo(null);
            // the page opens while offline
            OtherActivity page = Robolectric.buildActivity(OtherActivity.class, profile).setup().get();
            idle();
            View error = page.findViewById(R.id.error_layout);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.webView).getVisibility());
            // A retry while still offline only shows the toast and keeps the error layout.
            click(page.findViewById(R.id.error_linearlayout));
            assertEquals("网络出错,请稍后重试", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, error.getVisibility());

            shadowOf(network).setActiveNetworkInfo(online);
            click(page.findViewById(R.id.error_linearlayout));
            // Once online, a retry hides the error layout, shows the WebView and reloads it
            // exactly once.
            assertEquals(View.GONE, error.getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.webView).getVisibility());
            assertEquals(1, web(page).getReloadInvocations());
        }
    }
}
