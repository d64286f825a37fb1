package com.garnera.lewei.ui.other;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.ui.equmgr.activity.EquMgrActivity;
import com.garnera.lewei.ui.loanmgr.activity.LoanMgrActivity;
import com.garnera.lewei.ui.monitor.activity.MonitorActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgMgrActivity;
import com.garnera.lewei.ui.other.activity.CheckPwdActivity;
import com.garnera.lewei.ui.other.activity.HTTPActivity;
import com.garnera.lewei.ui.other.activity.HomeActivity;
import com.garnera.lewei.ui.other.activity.OtherActivity;
import com.garnera.lewei.ui.other.activity.SplashActivity;
import com.garnera.lewei.ui.other.activity.UpdateActivity;
import com.garnera.lewei.ui.other.activity.UpdateService;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.ui.other.presenter.WebHttpAppInterface;
import com.garnera.lewei.ui.removeequ.activity.RemoveEquActivity;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.widget.HttpDnsWebViewClient;
import com.jaydenxiao.common.baseapp.AppManager;
import com.jaydenxiao.common.commonutils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the splash's advert and H5 bundle (J2), home (J6), app and H5 updates (J7), the web page viewer (J48). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The app's singletons and the click guard outlive each test's application in the test JVM. */
    @Before
    public void freshStatics() throws Exception {
        for (Class<?> c : new Class<?>[]{AppState.class, AppManager.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A tap, then the main looper runs (the bound views take one tap a frame). */
    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void defaultData() {
        System.clearProperty("lewei.data");
    }

    /** The stand-in, once started, answers from a copy of its data file with one text replaced. */
    private void data(String from, String to) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/platform.json")), StandardCharsets.UTF_8);
        assertTrue(json.contains(from));
        File copy = tmp.newFile();
        Files.write(copy.toPath(), json.replace(from, to).getBytes(StandardCharsets.UTF_8));
        System.setProperty("lewei.data", copy.getPath());
    }

    private static Callable<Boolean> shown(final View view) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        };
    }

    private static final Callable<Boolean> DIALOG = new Callable<Boolean>() {
        public Boolean call() {
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }
    };

    private static final Callable<Boolean> MENUS = new Callable<Boolean>() {
        public Boolean call() {
            return !AppState.getInstance().getStringListOrEmpty().isEmpty();
        }
    };

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashShowsTheAdvertUnpacksTheBundleAndOpensHome() throws Exception {
        try (AppRun run = new AppRun()) {
            run.grantPermissions();
            run.login("demo", "123456");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // the advert shows when it came before the splash animation ended: the clock waits for it
            View advert = splash.findViewById(R.id.iv_adv);
            for (long end = System.currentTimeMillis() + 10000; advert.getTag() == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            run.await(shown(splash.findViewById(R.id.rel_adv)), 10000);
            click(splash, R.id.tv_enteradv);
            Intent browser = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(AppConfig.SERVER + "/img/advert.png", browser.getDataString());
            click(splash, R.id.tv_skip);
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
            Class<?>[] screens = {MonitorActivity.class, OtherActivity.class, MsgMgrActivity.class, EquMgrActivity.class,
                    LoanMgrActivity.class, RemoveEquActivity.class, OtherActivity.class};
            for (int i = 0; i < tiles.length; i++) {
                click(home, tiles[i]);
                Intent next = shadowOf(home).getNextStartedActivity();
                assertEquals(screens[i].getName(), next.getComponent().getClassName());
                if (i == 1 || i == 6) {
                    assertEquals(i == 1 ? "view/device/install.html" : "view/user/userinfo.html", next.getStringExtra("url"));
                }
            }
        }
    }

    @Test
    public void aTileWithoutItsMenuCodeIsRefused() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("newbie", "654321");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            run.await(MENUS, 10000);
            for (int tile : new int[]{R.id.item_installmgr, R.id.item_equmgr, R.id.item_loanmgr, R.id.item_removeequ}) {
                ShadowToast.reset();
                click(home, tile);
                assertNull(started(home));
                assertEquals("您没有权限哦！", ShadowToast.getTextOfLatestToast());
            }
            click(home, R.id.item_monitor);
            assertEquals(MonitorActivity.class.getName(), started(home));
            click(home, R.id.item_msgmgr);
            assertEquals(MsgMgrActivity.class.getName(), started(home));
        }
    }

    @Test
    public void bannersAdvanceAndALinkedBannerOpensTheWebPage() throws Exception {
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            final ViewPager pager = home.findViewById(R.id.viewpager);
            final RadioGroup dots = home.findViewById(R.id.radioGroup);
            run.await(new Callable<Boolean>() {
                public Boolean call() {
                    return pager.getCurrentItem() == 1 && pager.getAdapter().getCount() == 2;
                }
            }, 10000);
            assertEquals(1, dots.getCheckedRadioButtonId());
            pager.getChildAt(1).performClick();
            assertNull(started(home));
            pager.getChildAt(0).performClick();
            HTTPActivity page = run.launch(shadowOf(home).getNextStartedActivity());
            ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
            assertEquals(AppConfig.SERVER + "/img/banner1.png?requestfrom=app", web.getLastLoadedUrl());
            assertTrue(web.getWebViewClient() instanceof HttpDnsWebViewClient);
            WebHttpAppInterface app = (WebHttpAppInterface) web.getJavascriptInterface("app");
            app.toast("已收藏");
            assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
            app.showDialog("活动已结束");
            assertEquals("活动已结束", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            app.goHome();
            assertTrue(page.isFinishing());
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void aForcedAppUpgradeFromTheLoginScreenDownloadsAndInstalls() throws Exception {
        data("\"versionNo\": \"1.0.0\", \"versionCode\": \"1\", \"forceUpdate\": false",
                "\"versionNo\": \"1.1.0\", \"versionCode\": \"2\", \"forceUpdate\": true");
        try (final AppRun run = new AppRun()) {
            Robolectric.buildActivity(CheckPwdActivity.class).setup();
            run.await(DIALOG, 10000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本，请更新后使用", text(dialog, R.id.txt_content));
            assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
            click(dialog.findViewById(R.id.confirm));
            Intent service = shadowOf(run.app).getNextStartedService();
            while (!service.getComponent().getClassName().equals(UpdateService.class.getName())) {
                service = shadowOf(run.app).getNextStartedService();
            }
            UpdateService updater = Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1).get();
            NotificationManager notes = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(notes).size());
            run.await(new Callable<Boolean>() {
                public Boolean call() {
                    return shadowOf(run.app).peekNextStartedActivity() != null;
                }
            }, 10000);
            Intent install = shadowOf(run.app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(new File(install.getData().getPath()).getName().endsWith("_2.apk"));
            assertTrue(new File(install.getData().getPath()).length() > 0);
            assertEquals(0, shadowOf(notes).size());
            assertTrue(shadowOf(updater).isStoppedBySelf());
        }
    }

    @Test
    public void aNewerAppVersionCanBePutOff() throws Exception {
        data("\"versionNo\": \"1.0.0\"", "\"versionNo\": \"1.0.10\"");
        try (AppRun run = new AppRun()) {
            run.login("demo", "123456");
            Robolectric.buildActivity(HomeActivity.class).setup();
            run.await(DIALOG, 10000);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本，是否立即更新？", text(dialog, R.id.txt_content));
            assertEquals("以后再说", text(dialog, R.id.cancel));
            click(dialog.findViewById(R.id.cancel));
            assertFalse(dialog.isShowing());
            Intent service;
            while ((service = shadowOf(run.app).getNextStartedService()) != null) {
                assertFalse(service.getComponent().getClassName().equals(UpdateService.class.getName()));
            }
        }
    }

    @Test
    public void aNewerH5BundleIsDownloadedUnpackedAndKeptAfterTheRestart() throws Exception {
        data("\"h5\": {\"versionCode\": \"0\"", "\"h5\": {\"versionCode\": \"5\"");
        try (final AppRun run = new AppRun()) {
            run.grantPermissions();
            run.login("demo", "123456");
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            HomeActivity home = run.launch(run.awaitStarted(splash, 15000));
            run.await(DIALOG, 10000);
            assertEquals("页面资源有更新，是否立即更新？", text(ShadowDialog.getLatestDialog(), R.id.txt_content));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(5, next.getIntExtra("zipCode", 0));
            File page = new File(run.app.getFilesDir(), "wx2/index.html");
            assertTrue(page.delete());
            UpdateActivity update = run.launch(next);
            final TextView button = update.findViewById(R.id.btn_experience);
            run.await(shown(button), 15000);
            assertEquals("立即体验", button.getText().toString());
            assertTrue(page.isFile());
            assertEquals(5, SPUtils.getSharedIntData(run.app, "zipCode"));
            click(button);
            Activity again = run.launch(shadowOf(update).getNextStartedActivity());
            home = run.launch(run.awaitStarted(again, 15000));
            assertEquals(5, SPUtils.getSharedIntData(run.app, "zipCode"));
            // asked from the profile page, the same version is the latest
            click(home, R.id.but_action);
            OtherActivity profile = run.launch(shadowOf(home).getNextStartedActivity());
            ((WebAppInterface) shadowOf((WebView) profile.findViewById(R.id.webView)).getJavascriptInterface("app")).getUpdate();
            run.await(new Callable<Boolean>() {
                public Boolean call() {
                    return "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast());
                }
            }, 10000);
        }
    }

    @Test
    public void aFailedDownloadOffersToDownloadAgain() throws Exception {
        try (final AppRun run = new AppRun()) {
            String missing = AppConfig.SERVER + "/missing/wx2.zip";
            UpdateActivity update = run.launch(new Intent(run.app, UpdateActivity.class)
                    .putExtra("downUrl", missing).putExtra("zipCode", 6));
            final TextView button = update.findViewById(R.id.btn_experience);
            run.await(shown(button), 10000);
            assertEquals("下载失败", ((TextView) update.findViewById(R.id.txt_updateing)).getText().toString());
            assertEquals("请在网络情况较好下重试", ((TextView) update.findViewById(R.id.txt_down_speed)).getText().toString());
            assertEquals("重新下载", button.getText().toString());
            button.performClick();
            assertEquals(View.GONE, button.getVisibility());
            run.await(shown(button), 10000);
            assertEquals("重新下载", button.getText().toString());
            assertEquals(0, SPUtils.getSharedIntData(run.app, "zipCode"));

            UpdateService updater = Robolectric.buildService(UpdateService.class, new Intent()
                    .putExtra("Key_App_Name", "Lewei_9").putExtra("Key_Down_Url", missing.replace("zip", "apk"))).create().startCommand(0, 1).get();
            final UpdateService service = updater;
            run.await(new Callable<Boolean>() {
                public Boolean call() {
                    return shadowOf(service).isStoppedBySelf();
                }
            }, 10000);
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(run.app).getNextStartedActivity());
        }
    }
}
