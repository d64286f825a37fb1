/*
 * Drives the login flow end to end under Robolectric: CheckPwdActivity takes the account and
 * password, LoginActivity takes the six-box SMS code, and the result is HomeActivity, the
 * change-password page, or a notice. Other tests cover expiry of the session, logout through the
 * page's "app" JavaScript interface, the cookies set for the site, the SMS countdown and push
 * notifications. The helpers click a view and then idle the main looper, so work posted by
 * handlers has run before each assertion. They also fill the code boxes one character each and
 * read an account's fields from the run's server through reflection. Each test closes its AppRun
 * through try-with-resources.
 */
package com.garnera.lewei.ui.other.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.garnera.lewei.AppRun;
import com.garnera.lewei.R;
import com.garnera.lewei.app.AppConfig;
import com.garnera.lewei.ui.msgmgr.activity.MsgAlarmActivity;
import com.garnera.lewei.ui.msgmgr.activity.MsgInstallActivity;
import com.garnera.lewei.ui.other.presenter.WebAppInterface;
import com.garnera.lewei.util.AppState;
import com.garnera.lewei.widget.ConfirmDialog;
import com.garnera.lewei.widget.DialogToast;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, forced re-login, log out and push, from the login screen on. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** Account and password, the SMS code sent on open, the six boxes filled → logged in, bound, home. */
    @Test
    public void logsInWithTheSmsCodeAndBindsThePushId() throws Exception {
        try (final AppRun run = new AppRun()) {
            run.grantPermissions();
            final LoginActivity login = openLogin(run, "demo", "123456");
            // The code is sent without blocking the caller, so lastSmsCode stays null until the
            // server has recorded it; typing before then would use a null code.
            run.await(() -> run.server.lastSmsCode("demo") != null, 5000);
            typeCode(login, run.server.lastSmsCode("demo"));
            Intent next = run.awaitStarted(login, 5000);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(AppState.isLoggedIn());
            assertFalse(AppState.getInstance().getSessionToken().isEmpty());
            final String cid = PushManager.getInstance().getClientid(run.app);
            // cid is captured as a final local for the lambda. The wait ends once the server's
            // record of the account has a clientId equal to the push client id.
            run.await(() -> cid.equals(platformString(run, "demo", "clientId")), 5000);
        }
    }

    /** The login's session token and account reach the site's pages as cookies. */
    @Test
    public void theLoginGoesToTheSitesPagesAsCookies() throws Exception {
        try (final AppRun run = new AppRun()) {
            run.login("demo", "123456");
            String cookies = siteCookies();
            assertTrue(cookies, cookies.contains("session_token_dd=" + AppState.getInstance().getSessionToken()));
            assertTrue(cookies, cookies.contains("userAccount=demo"));
        }
    }

    /** Input checks: empty account, empty password, and the platform's word on a wrong password. */
    @Test
    public void checksAccountAndPassword() throws Exception {
        try (final AppRun run = new AppRun()) {
            final CheckPwdActivity check = Robolectric.buildActivity(CheckPwdActivity.class).setup().get();
            submit(check, "", "123456");
            assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
            submit(check, "demo", "");
            assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
            submit(check, "demo", "000000");
            run.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertNull(shadowOf(check).getNextStartedActivity());
        }
    }

    /** A wrong code: the 验证失败 notice, the boxes emptied, still logged out; the right code then logs in. */
    @Test
    public void wrongCodeShowsTheNoticeAndClearsTheBoxes() throws Exception {
        try (final AppRun run = new AppRun()) {
            final LoginActivity login = openLogin(run, "demo", "123456");
            run.await(() -> run.server.lastSmsCode("demo") != null, 5000);
            String code = run.server.lastSmsCode("demo");
            // A wrong code is picked so that it always differs from the real one: for a real code
            // of 482913 the boxes get 000000, and only a real 000000 gets 111111.
            typeCode(login, code.equals("000000") ? "111111" : "000000");
            run.await(() -> dialog(DialogToast.class) != null, 5000);
            assertEquals("验证失败", ((TextView) dialog(DialogToast.class).findViewById(R.id.tv_title)).getText().toString());
            ViewGroup boxes = login.findViewById(R.id.et_smscode);
            for (int i = 0; i < boxes.getChildCount(); i++) {
                assertEquals(0, ((TextView) boxes.getChildAt(i)).length());
            }
            assertFalse(AppState.isLoggedIn());
            // The same LoginActivity is reused, so this also shows that the screen still accepts a
            // code after the failure emptied the boxes.
            typeCode(login, code);
            assertEquals(HomeActivity.class.getName(), run.awaitStarted(login, 5000).getComponent().getClassName());
        }
    }

    /** The SMS buttons: 60 s countdown; one voice code may be asked for in it, a second is refused; at 0 both send again. */
    @Test
    public void countsDownThenLetsTheCodeBeSentAgain() throws Exception {
        // The TestScheduler replaces the computation scheduler, so the countdown moves only when
        // tick advances it. IO work runs immediately on the calling thread, so sends finish before
        // the toast is read. The hooks are reset in finally so they do not leak into other tests.
        final TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate());
        try (final AppRun run = new AppRun()) {
            final LoginActivity login = openLogin(run, "demo", "123456");
            final TextView resend = login.findViewById(R.id.btn_sendsms);
            // One second after opening, the 60 s countdown shows 59 and the resend button is
            // disabled.
            tick(clock, 1);
            assertEquals("59 S", resend.getText().toString());
            assertFalse(resend.isEnabled());
            click(login.findViewById(R.id.tv_sendVoiceSmsCode));
            assertEquals("获取语音验证码成功", ShadowToast.getTextOfLatestToast());
            click(login.findViewById(R.id.tv_sendVoiceSmsCode));
            assertEquals("验证码一分钟内不能重复发送", ShadowToast.getTextOfLatestToast());
            // Sixty more seconds brings the total to 61, past zero, so the countdown has ended and
            // the button shows its idle label again.
            tick(clock, 60);
            assertEquals("点击获取", resend.getText().toString());
            click(resend);
            assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
            click(login.findViewById(R.id.tv_sendVoiceSmsCode));
            assertEquals("获取语音验证码成功", ShadowToast.getTextOfLatestToast());
        } finally {
            RxJavaHooks.reset();
        }
    }

    /** A first login: the account marked first goes to the change-password page instead of home. */
    @Test
    public void firstLoginOpensTheChangePasswordPage() throws Exception {
        try (final AppRun run = new AppRun()) {
            final LoginActivity login = openLogin(run, "newbie", "654321");
            run.await(() -> run.server.lastSmsCode("newbie") != null, 5000);
            typeCode(login, run.server.lastSmsCode("newbie"));
            Intent next = run.awaitStarted(login, 5000);
            assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("view/user/changepwd.html", next.getStringExtra("url"));
            assertTrue(next.getBooleanExtra("backHide", false));
        }
    }

    /** The session lapses on the platform; Home's next call gets 1001 → dialog → back to the login screen. */
    @Test
    public void expiredSessionLeadsBackToLogin() throws Exception {
        try (final AppRun run = new AppRun()) {
            run.login("demo", "123456");
            final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The test waits up to 8000 here, longer than the other steps, because the dialog only
            // appears once Home makes a call after the reset.
            run.server.reset();
            run.await(() -> dialog(ConfirmDialog.class) != null, 8000);
            click(dialog(ConfirmDialog.class).findViewById(R.id.confirm));
            assertEquals(CheckPwdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertFalse(AppState.isLoggedIn());
        }
    }

    /** userinfo.html's 退出登录 (signOutAndUnbind, then logout) unbinds, logs out and opens the login screen. */
    @Test
    public void logoutFromTheUserPage() throws Exception {
        try (final AppRun run = new AppRun()) {
            run.login("demo", "123456");
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // but_action starts the user page; its intent is taken from the shadow and launched by
            // hand, since Robolectric does not start it by itself.
            click(home.findViewById(R.id.but_action));
            OtherActivity page = run.launch(shadowOf(home).getNextStartedActivity());
            assertEquals("view/user/userinfo.html", page.getIntent().getStringExtra("url"));
            final String cid = PushManager.getInstance().getClientid(run.app);
            // The test waits for the bind first, so the later wait for a null clientId shows a
            // real change from bound to unbound and not a bind that never happened.
            run.await(() -> cid.equals(platformString(run, "demo", "clientId")), 8000);
            WebView web = page.findViewById(R.id.webView);
            WebAppInterface app = (WebAppInterface) shadowOf(web).getJavascriptInterface("app");
            app.signOutAndUnbind();
            app.logout("{\"isGoHome\":false,\"callback\":\"loggedOut\"}");
            // The interface's work is posted to the main thread; idling runs it before the checks.
            shadowOf(Looper.getMainLooper()).idle();
            run.await(() -> platformString(run, "demo", "clientId") == null, 5000);
            assertFalse(AppState.isLoggedIn());
            assertEquals(CheckPwdActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
            // The callback named in the JSON is called on the page with the push client id as its
            // quoted argument.
            assertEquals("javascript:loggedOut(\"" + cid + "\");", shadowOf(web).getLastLoadedUrl());
            // With isGoHome true only the page finishes; the Home activity under it stays.
            app.logout("{\"isGoHome\":true}");
            assertTrue(page.isFinishing());
            assertFalse(home.isFinishing());
        }
    }

    /** A page's logout empties the session cookie of the site's pages. */
    @Test
    public void logoutEmptiesTheSitesSessionCookie() throws Exception {
        try (final AppRun run = new AppRun()) {
            run.login("demo", "123456");
            OtherActivity page = run.launch(new Intent(run.app, OtherActivity.class).putExtra("url", "view/user/userinfo.html"));
            String token = AppState.getInstance().getSessionToken();
            ((WebAppInterface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("app")).logout("");
            // The cookie string is passed as the assertion message, so a failure shows what was
            // left.
            assertFalse(siteCookies(), siteCookies().contains(token));
        }
    }

    /** A push shows a notification only when logged in; its type picks the screen it opens, home for a type it doesn't know. */
    @Test
    public void pushOpensTheScreenOfItsType() throws Exception {
        try (final AppRun run = new AppRun()) {
            NotificationManager nm = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Delivered before login, so the next line expects no notification at all.
            PushManager.deliver(run.app, "{\"type\":\"21\"}".getBytes("UTF-8"));
            assertEquals(0, shadowOf(nm).size());
            run.login("demo", "123456");
            // Each row pairs a push type with the screen its notification should open; types 0 and
            // 31 have no screen of their own and fall back to home.
            String[][] types = {{"0", HomeActivity.class.getName()}, {"11", MsgInstallActivity.class.getName()},
                    {"12", MsgInstallActivity.class.getName()}, {"21", MsgAlarmActivity.class.getName()},
                    {"31", HomeActivity.class.getName()}};
            for (String[] type : types) {
                PushManager.deliver(run.app, ("{\"title\":\"报警\",\"content\":\"车辆超速\",\"type\":\"" + type[0] + "\"}").getBytes("UTF-8"));
                // The notification is read under id 0 right after each delivery, so every row is
                // checked against its own push.
                Notification n = shadowOf(nm).getNotification(0);
                assertEquals("车辆超速", shadowOf(n).getContentText().toString());
                assertEquals(type[1], shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    private static void tick(TestScheduler clock, int seconds) {
        // Time moves one second at a time, and the main looper is idled after each second. That
        // way every countdown update posted to the main thread runs in order, instead of all of
        // them running together after one big jump.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String siteCookies() {
        return CookieManager.getInstance().getCookie(AppConfig.SERVER + "/img/banner1.png");
    }

    private static void click(View view) {
        // Idling after the click runs the handlers it posted, so toasts and started activities are
        // in place when the caller checks them.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(CheckPwdActivity check, String account, String password) {
        ((EditText) check.findViewById(R.id.et_useraccount)).setText(account);
        ((EditText) check.findViewById(R.id.et_pwd)).setText(password);
        click(check.findViewById(R.id.btn_login));
    }

    /**
     * The intent CheckPwdActivity starts after a valid submit is launched and returned. An invalid
     * account or password starts nothing, and awaitStarted then gets no intent within 5000.
     */
    private static LoginActivity openLogin(AppRun run, String account, String password) throws Exception {
        CheckPwdActivity check = Robolectric.buildActivity(CheckPwdActivity.class).setup().get();
        submit(check, account, password);
        return run.launch(run.awaitStarted(check, 5000));
    }

    /**
     * One character goes into each child box in order. A code longer than the number of boxes
     * reaches a null child and throws; a shorter one leaves the remaining boxes as they were.
     * Nothing is clicked, and the callers wait for the next screen straight after typing.
     */
    private static void typeCode(Activity login, String code) {
        ViewGroup boxes = login.findViewById(R.id.et_smscode);
        for (int i = 0; i < code.length(); i++) {
            ((TextView) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    private static Dialog dialog(Class<? extends Dialog> type) {
        // getShownDialogs also keeps dialogs that have been dismissed, so isShowing filters them
        // out. The first showing match is returned, and null when there is none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    /** A field of an account in the platform stand-in's state (null when absent). */
    private static String platformString(AppRun run, String account, String field) throws Exception {
        // getDeclaredMethod finds "account" only on the server's own class, not on a superclass;
        // setAccessible lets it be called even when it is not public.
        Method find = run.server.getClass().getDeclaredMethod("account", String.class);
        find.setAccessible(true);
        // The read holds the server's monitor, so it does not interleave with other code that
        // locks the same object.
        synchronized (run.server) {
            JsonObject user = (JsonObject) find.invoke(run.server, account);
            // getAsString turns the field into text; a missing field gives null, which lets the
            // logout test wait for the clientId to be removed.
            return user.has(field) ? user.get(field).getAsString() : null;
        }
    }
}
